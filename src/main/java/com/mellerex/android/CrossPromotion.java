/*
 * Fills a grid of promoted apps inside OpenActivity's collapsing app bar, or stretches and locks
 * the bar when there is nothing to show. crossPromotion is the entry point and must run first,
 * because it looks up the views, sizes the bar by connectivity and creates the three-column layout
 * manager the other methods use. It then either fetches the list through Retrofit or, when stored
 * version numbers allow, renders the JSON cached in the "user" preferences. The fetch callback
 * writes that cache and then renders from it, so both paths end in getSavedCrossPrmtList.
 */
package com.mellerex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellerex.android.api.RetroClient;

import java.util.List;

import d5.CrossPromoAdapter;
import d5.CrossPromoItem;
import d5.CrossPromoResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrossPromotion {

    private Context context;
    private RecyclerView recycler_view_crosspromtionl;
    private RecyclerView.LayoutManager layoutManager;
    private List<CrossPromoItem> appsLists;
    private View toolbarView;
    DisplayMetrics display;
    Toolbar toolbar;

    private AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView cross_promo_heading;
    /**
     * Holds the last value read from the fbOutDoingVersion preference, which is compared with
     * server versions to decide whether to fetch.
     */
    int fbphotoVersion;

    public CrossPromotion(Context context) {
        this.context = context;
    }


    /**
     * Fetches the list and caches it as JSON under "json_string" in the "user" preferences, then
     * renders from that cache. On failure or an error status it renders whatever was cached
     * earlier.
     */
    private void LoadCross() {

        RetroClient.getApiService().getMyJSON().enqueue(new Callback<CrossPromoResponse>() {
            @Override
            public void onResponse(Call<CrossPromoResponse> call, Response<CrossPromoResponse> response) {
                if (response.isSuccessful()) {
                    Log.e("Success", "Success");
                    int serverVersionPhoto = response.body().getVersion();
                    appsLists = response.body().getItems();

                    Gson gson = new Gson();
                    String arraylistUTAToString = gson.toJson(appsLists);

                    SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putString("json_string", arraylistUTAToString);

                    fbphotoVersion = sp.getInt("fbOutDoingVersion", 0);

                    // server_version_photo is written only when the server's version is no newer
                    // than fbOutDoingVersion, and then it takes the local value. With server 3 and
                    // local 5 it stores 5, so the next launch reads the cache. With server 7 and
                    // local 5 nothing is stored, the key stays 0, and the next launch fetches
                    // again.
                    if (serverVersionPhoto <= fbphotoVersion) {
                        editor.putInt("server_version_photo", fbphotoVersion);
                    }
                    editor.apply();
                    recycler_view_crosspromtionl.setVisibility(View.VISIBLE);
                }
                getSavedCrossPrmtList();
            }

            @Override
            public void onFailure(Call<CrossPromoResponse> call, Throwable t) {
                getSavedCrossPrmtList();
                Log.d("FAiledToLoadCrossPro", "onFailure: " + t.getMessage());
            }
        });
    }

    // Drops this app itself from the promoted apps list
    private void ReomveExistingAppsListPkgName(List<CrossPromoItem> apppackagelist) {
        // Backwards, so a removal does not skip the entry after it.
        for (int i = apppackagelist.size() - 1; i >= 0; i--) {
            // The comparison ignores case; an entry with a null package name throws here, and the
            // caller's inner try block catches it.
            if (apppackagelist.get(i).getPackageName().equalsIgnoreCase(context.getPackageName())) {
                apppackagelist.remove(i);
            }
        }

    }

    private void getSavedCrossPrmtList() {

        SharedPreferences defaultPreference = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String listFromShaedPref = sp.getString("json_string", "");
        String promoEnabled = defaultPreference.getString("crosspromotion_home", "0");

        // The on/off switch is read from the default preferences, not from "user". A missing key
        // counts as "0", and "0" discards the cached list so the empty branch runs.
        switch (promoEnabled) {
            case "0":
                listFromShaedPref = "";
                break;
        }


        try {
            // With nothing to promote, the heading and grid are hidden and the collapsing toolbar
            // is stretched to the full screen height with the plain background.
            if (listFromShaedPref.isEmpty()) {

                cross_promo_heading.setVisibility(View.GONE);
                recycler_view_crosspromtionl.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = collapsingToolbarLayout.getLayoutParams();
                lp.height = context.getResources().getDisplayMetrics().heightPixels;
                collapsingToolbarLayout.setLayoutParams(lp);
                collapsingToolbarLayout.setTitleEnabled(false);


                collapsingToolbarLayout.setBackgroundResource(R.drawable.background);


                CoordinatorLayout.LayoutParams appBarLayoutParams =
                        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

                // A fresh behavior is installed and then read back, so the drag callback below
                // attaches to the one actually in use; the empty anonymous subclass changes
                // nothing from the stock Behavior.
                AppBarLayout.Behavior behavior = new AppBarLayout.Behavior() {

                };
                appBarLayoutParams.setBehavior(behavior);

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) layoutParams.getBehavior();

                // Keep the app bar from being dragged when there is nothing to promote
                if (appBarLayoutBehaviour != null) {
                    appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
                }
            } else {

                // Malformed cached JSON makes Gson throw; the outer catch logs it and leaves the
                // views as they were.
                appsLists = gson.fromJson(listFromShaedPref,
                        new TypeToken<List<CrossPromoItem>>() {
                        }.getType());

                try {
                    ReomveExistingAppsListPkgName(appsLists);
                    CrossPromoAdapter advAdapter = new CrossPromoAdapter(context, appsLists);
                    recycler_view_crosspromtionl.setAdapter(advAdapter);
                    // layoutManager comes from crossPromotion, so this path depends on that method
                    // having run first.
                    recycler_view_crosspromtionl.setLayoutManager(layoutManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("getSavedCrossPrmtList", "getSavedCrossPrmtList: " + e.getMessage());
        }
    }

    public void crossPromotion() {

        // Each cast requires the context to be an OpenActivity; any other Context throws
        // ClassCastException here.
        appBarLayout = ((OpenActivity) context).findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = ((OpenActivity) context).findViewById(R.id.collapsingLayout);
        cross_promo_heading = ((OpenActivity) context).findViewById(R.id.trMorerelative);
        toolbar = ((OpenActivity) context).findViewById(R.id.toolbar);

        display = new DisplayMetrics();
        ((OpenActivity) context).getWindowManager().getDefaultDisplay().getMetrics(display);

        recycler_view_crosspromtionl = ((OpenActivity) context).findViewById(R.id.recycler_view_crosspromtion);

        // Offline, the app bar is sized to the screen height divided by 1.7, for example 1700 px
        // to 1000 px. Online, only the collapsing title is turned off, and the height stays as
        // laid out unless the empty branch later stretches it.
        if (!((OpenActivity) context).isConnectedToInternet()) {

            recycler_view_crosspromtionl.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = collapsingToolbarLayout.getLayoutParams();
            lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels / 1.7F);

            collapsingToolbarLayout.setLayoutParams(lp);
            collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);

        } else {
            collapsingToolbarLayout.setTitleEnabled(false);

        }

        // Created before either branch below because getSavedCrossPrmtList attaches it, possibly
        // later from the network callback.
        layoutManager = new GridLayoutManager(context, 3);


        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);

        int serverVersionPhoto = sp.getInt("server_version_photo", 0);
        fbphotoVersion = sp.getInt("fbOutDoingVersion", 0);
        // A stored server version of 0 (also the default for a missing key), or one below
        // fbOutDoingVersion, triggers a fetch; any other value renders the cache directly.
        if (serverVersionPhoto == 0 || serverVersionPhoto < fbphotoVersion) {
            LoadCross();
        } else {
            getSavedCrossPrmtList();
        }

    }

}
