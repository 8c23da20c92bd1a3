/*
 * Loads native ads through the Google Mobile Ads SDK and fills the layout views that display them,
 * in two ways. loadAd requests an ad and, when it arrives, inflates a card, fills it with
 * populateAdView and appends it to the container given to the three-argument constructor.
 * requestNativeAd only stores the loaded ad in nativeAd and sets adLoaded. A later showDialogAd
 * call then inflates the dialog layout, fills it with populateDialogAdView and adds it to a layout
 * the caller supplies. Both request paths run only when isConnected finds a connected network, and
 * both send a new request after a failed load.
 */
package d5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoader {
    public Context context;
    /**
     * Set only by the three-argument constructor, and loadAd appends ad views to it, so loadAd
     * needs that constructor.
     */
    public LinearLayout container;
    /**
     * Written by requestNativeAd's load listener, replacing any earlier ad, and read by
     * showDialogAd. It stays null until a requested load succeeds.
     */
    public NativeAd nativeAd;
    public String adUnitId;
    /**
     * Set true when a requested ad arrives and false when a requested load fails. No other code
     * changes it.
     */
    public boolean adLoaded;

    public NativeAdLoader(Context context,LinearLayout container,String adUnitId){
        this.context = context;
        this.container =container;
        this.adUnitId = adUnitId;
        // SDK initialization is started with a listener that does nothing, so no step here waits
        // for it to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
    }

    /**
     * Leaves container null. Use this constructor with requestNativeAd and showDialogAd, which
     * never touch container.
     */
    public NativeAdLoader(Context context,String adUnitId){
        this.context = context;
        this.adUnitId = adUnitId;
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
    }

    /**
     * Expects nativeAd to hold an ad from an earlier successful requestNativeAd. Each call adds
     * one more ad view to the given layout and removes none.
     */
    public void showDialogAd(LinearLayout linearLayout){
        linearLayout.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so it stays detached until addView below, and layout
        // attributes on the XML root are not applied.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(
                Layouts.ad_unified_dialog, null);
        populateDialogAdView(nativeAd, adView);
        linearLayout.addView(adView);

    }


    /**
     * Returns true on the first network found in the CONNECTED state. It returns false when the
     * service or the array is missing, or when any exception is thrown.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();

                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            connected = true;
                            break;
                        }
                    }
                }
            }

            return connected;
        } catch (Exception e) {

            return connected;
        }
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    public void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // The video callback only passes onVideoEnd to the base class and adds no behaviour of its
        // own.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        int height = context.getResources().getDisplayMetrics().heightPixels;
        MediaView mediaView = adView.findViewById(Ids.popup_appinstall_image);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // The media view is a quarter of the screen height in pixels, so a display 2000 pixels
        // tall gives 500.
        params.height = (int) (height/4f);
        mediaView.setLayoutParams(params);

        // Set other ad assets.
        adView.setMediaView(mediaView);
        // Headline and body are later cast to TextView and the call to action to Button, so the
        // layout must use those widget types or the casts throw.
        adView.setHeadlineView(adView.findViewById(Ids.popup_appinstall_headline));
        adView.setBodyView(adView.findViewById(Ids.popup_appinstall_body));
        adView.setCallToActionView(adView.findViewById(Ids.popup_appinstall_call_to_action));
        adView.setIconView(adView.findViewById(Ids.popup_appinstall_app_icon));
        View imClose = adView.findViewById(Ids.close_ad_popup);
        // INVISIBLE hides the close control but keeps its space in the layout, unlike GONE.
        imClose.setVisibility(View.INVISIBLE);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // Hide the icon view when the ad has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Fills the view with the same steps as populateAdView, but it uses the dialog layout's view
     * ids and has no close control to hide.
     */
    public void populateDialogAdView(NativeAd nativeAd, NativeAdView adView) {
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        int height = context.getResources().getDisplayMetrics().heightPixels;
        MediaView mediaView = adView.findViewById(Ids.popup_appinstall_image_dialog);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // The dialog media view is a third of the screen height, so a display 1800 pixels tall
        // gives 600.
        params.height = (int) (height/3f);
        mediaView.setLayoutParams(params);

        // Set other ad assets.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(Ids.popup_appinstall_headline_dialog));
        adView.setBodyView(adView.findViewById(Ids.popup_appinstall_body_dialog));
        adView.setCallToActionView(adView.findViewById(Ids.popup_appinstall_call_to_action_dialog));
        adView.setIconView(adView.findViewById(Ids.popup_appinstall_app_icon_dialog));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // Hide the icon view when the ad has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Does nothing when offline. Each failed load calls loadAd again, which checks connectivity
     * again, so retrying stops once no network is connected.
     */
    public void loadAd(){
        if(isConnected()) {
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(
                                    Layouts.ad_unified, null);
                            populateAdView(unifiedNativeAd, adView);
                            // The container is shown and given a rounded white background only
                            // after an ad arrives. Each loaded ad is appended, so repeated calls
                            // stack ads.
                            container.setVisibility(View.VISIBLE);
                            container.setBackgroundResource(Drawables.shape_roundedwhite);
                            container.addView(adView);
                        }

                    });

            // Video creatives start muted. The option is passed to the loader through
            // NativeAdOptions.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Retry on failure.
                    loadAd();
                }
            })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The load finishes later through the listeners, so the value returned is adLoaded as it
     * stands when the request is sent, not the result of this request. When offline, no request is
     * sent and the current flag is returned.
     */
    public boolean requestNativeAd(){
        if(isConnected()) {
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            adLoaded = true;
                            nativeAd = unifiedNativeAd;
                        }

                    });

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Retry on failure.
                    adLoaded = false;
                    // Clears the flag and requests again. The value returned by the nested call is
                    // not used.
                    requestNativeAd();
                }
            })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
        return adLoaded;
    }
}
