/*
 * Shows a RecyclerView list of languages, each row holding a name, a flag image and a radio
 * button. Row i takes its text from the string array and its flag from the TypedArray at the same
 * index, so the TypedArray needs a flag at every index of the array. The item count is the array's
 * length. The checked button is the row whose position equals the int saved under
 * "radiobtnposition" in the default shared preferences, or row 0 if nothing is saved.
 */
package com.mellerex.android.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellerex.android.R;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private String[] arr;
    private Context context;
    private String languageToLoad;
    private TypedArray lang_flag;
    private SharedPreferences launchDataPreferences1;

    public LanguageAdapter(String[] arr, TypedArray lang_flag, Context context) {
        this.arr = arr;
        this.context = context;
        this.lang_flag = lang_flag;
        // The application context's default preferences are the same store the saved position is
        // written to elsewhere, so any screen's write is seen here.
        launchDataPreferences1 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        return arr.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(arr[i]);
        // The preference is read on every bind, so saving a new position and refreshing the rows
        // moves the check without rebuilding the adapter.
        viewHolder.img_flag.setImageDrawable(lang_flag.getDrawable(i));

        // Only the saved language position is checked
        viewHolder.radioButton.setChecked(i == launchDataPreferences1.getInt("radiobtnposition", 0));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.language_row, viewGroup, false);
        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RadioButton radioButton;
        RelativeLayout langrl;
        private ImageView img_flag;

        /**
         * Looks up the row's views once so that each bind only sets their contents.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name =  itemView.findViewById(R.id.language_name);
            radioButton =  itemView.findViewById(R.id.radio_button);
            langrl =  itemView.findViewById(R.id.langrl);
            img_flag =  itemView.findViewById(R.id.img_flag);


        }
    }
}
