/*
 * Binds a list of cross-promotion items to RecyclerView rows. Each row shows the item's name and a
 * remote icon loaded through Picasso. Row views are inflated in onCreateViewHolder and filled by
 * position in onBindViewHolder. Tapping a row's link area calls openUrl with the item's store
 * details address. openUrl asks isNetworkAvailable first and shows a toast instead of launching a
 * view intent when no network is connected.
 */
package d5;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CrossPromoAdapter extends RecyclerView.Adapter<CrossPromoAdapter.CrossPromoViewHolder> {

    /**
     * Finds the three row views once, when the row is created, so binding does not search the
     * layout again.
     */
    public class CrossPromoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout urlLayout;
        public ImageView image;

        public CrossPromoViewHolder(View view) {
            super(view);
            image = view.findViewById(Ids.imageCrossPromoFirst);
            title = view.findViewById(Ids.tvCrossPromoFirst);
            urlLayout = view.findViewById(Ids.urlLayout);
        }
    }

    /**
     * The list passed to the constructor is kept, not copied. Its size is the row count, and it is
     * read on every bind and every click.
     */
    public List<CrossPromoItem> items;
    public Context context;

    public CrossPromoAdapter(Context context, List<CrossPromoItem> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Any exception from parsing the address or starting the activity, such as no app handling the
     * intent, is printed and swallowed, so a tap can end with nothing shown.
     */
    public final void openUrl(String url) {
        if (isNetworkAvailable()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Walks every network the system reports and returns true at the first one in the CONNECTED
     * state. A missing service, a null array or any exception gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cManager == null) {
                return false;
            }
            NetworkInfo[] allNInfo = cManager.getAllNetworkInfo();
            if (allNInfo == null) {
                return false;
            }
            for (NetworkInfo anAllNInfo : allNInfo) {
                if (anAllNInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void onBindViewHolder(@NonNull final CrossPromoViewHolder holder, final int position) {

        holder.title.setText(items.get(position).getName());
        // Icons are scaled to 280 by 280 pixels before they are set into the image view.
        Picasso.with(context).load(items.get(position).getIconUrl()).resize(280, 280).into(holder.image);

        holder.urlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound, so the click reads the
                // item that was at that index then.
                String url = items.get(position).getPackageName();
                // The package name becomes the id parameter of the store link.
                openUrl("https://play.google.com/store/apps/details?id="+url);
            }
        });

    }

    @Override
    public CrossPromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(Layouts.row_firstscreen_crosspromo, parent, false);
        return new CrossPromoViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
