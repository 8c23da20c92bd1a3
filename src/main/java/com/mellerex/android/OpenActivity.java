/*
 * Runs the launch screen: it gathers ad consent, then drives a startup sequence of notification
 * permission, a first-run terms screen, an interstitial ad raced against a countdown, and a
 * language picker, before the Start button checks storage or media permission and opens
 * FirstActivity. The consent callbacks and initializeMobileAdsSdk all lead into loadAdsWithTimer,
 * which an AtomicBoolean limits to one run per instance. Shared preferences carry the step flags
 * between steps and across launches, such as termsncondonce, privacy_start_clicked and
 * languageOnce. The countdownStart field lets the interstitial callbacks stop the timer. Back goes
 * through an exit dialog, and notification extras open a promotion dialog.
 */
package com.mellerex.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mellerex.android.adapters.LanguageAdapter;
import com.mellerex.android.adapters.ListPopupWindowAdapter;
import com.mellerex.android.api.RetroClient;
import com.mellerex.android.api.VersionList;
import com.mellerex.android.fcm.AppInstalledReciever;
import com.mellerex.android.firebase.FirebaseRemote;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import d5.NativeAdLoader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate registers it as the click listener only for btnStart, so onClick sees just that view.
 */
public class OpenActivity extends Activity implements View.OnClickListener {
    AppBarLayout appBarLayout;
    private int width;
    private int height;
    private RelativeLayout rlSetting;
    LinearLayout langLay;
    public Typeface typeface;
    private Library library;
    AlertDialog termsconditionalertDialog;
    /**
     * Set true when the interstitial loads or fails to load; the countdown's next tick then
     * cancels the timer, so onFinish never runs.
     */
    public boolean countdownStart = false;
    /**
     * Set only in onFinish, when the loading time ran out before the ad resolved.
     */
    public boolean countDownFinished = false;
    /**
     * Shared with the READ_MEDIA_IMAGES requests.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Order matters: onClick checks index 0 (write) and index 1 (read) separately.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private SharedPreferences preferences;
    private Context context;
    CountDownTimer countDownTimer;
    String launchad;
    /**
     * Reused for two different flags: languageOnce in setLanguageOnAdClosed and LANG_SHOWN in the
     * offline terms path.
     */
    boolean showLangDialoOnce;
    Display display;
    /**
     * Static, so it outlives this instance within the process; this class only ever sets it to
     * true, in loadAdsWithTimer.
     */
    public static boolean consent_overlap = false;
    private CrossPromotion crossPromoMain;
    private SharedPreferences notificationprefs;
    private FirebaseAnalytics mFirebaseAnalytics;
    public ConsentInformation consentInformation;
    ImageView start;


    /**
     * Language code picked in setLanguageDialog; the tap handler also saves it under
     * languageToLoad.
     */
    private String languageToLoad;

    private static String READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;

    /**
     * Holds only the most recent loading dialog; dismissLoadingDialog can close only that one,
     * which is why setAdmodAds avoids opening a second.
     */
    Dialog loadingdialog;

    /**
     * The promotion dialog opens only when both extras are present; the URL is the banner image,
     * and the package name builds the store link and is saved to prefs.
     */
    String appPackageNameFromFCM = null;
    String appPackageUrlFromFCM = null;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    AppInstalledReciever br = null;


    /**
     * Cleared to null after the ad is dismissed, fails to show or fails to load.
     */
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private FirebaseRemote remoteConifg;
    /**
     * While visible, Start and back are ignored; every exit from the ad flow sets it to GONE.
     */
    private RelativeLayout adLoadingLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Must be set before anything below uses it, including the Retrofit callback in
        // LoadVersionFirebase and the Library and CrossPromotion helpers.
        context = this;
        LoadVersionFirebase();


        notificationprefs = PreferenceManager.getDefaultSharedPreferences(this);
        display = getWindowManager().getDefaultDisplay();
        // Pixel size of the default display; width later sizes the popup menu and the promotion
        // image, so it must be read before controlPopupMenu runs.
        width = display.getWidth();
        height = display.getHeight();

        remoteConifg = new FirebaseRemote(this);
        remoteConifg.fetchRemoteConfig_loadingad();
        appBarLayout = findViewById(R.id.appBarLayout);
        rlSetting = findViewById(R.id.rl_setting);
        adLoadingLayout = findViewById(R.id.ad_loading_layout);

        crossPromoMain = new CrossPromotion(context);
        crossPromoMain.crossPromotion();

        library = new Library(context);

        // Default prefs hold the ad and step flags that loadAdsWithTimer reads once a consent
        // callback starts the flow.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        ConsentRequestParameters parameters = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Success loads the consent form if needed and failure falls back to loading ads anyway,
        // so the startup flow starts in both outcomes except when the form succeeds but ads still
        // cannot be requested.
        consentInformation.requestConsentInfoUpdate(
                this,
                parameters,
                (ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> {
                    Log.e("TAG", UserMessagingPlatform.getConsentInformation(this) + " infor");
                    Log.e("TAG", consentInformation.getConsentStatus() + " consentstatus");

                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // After a form error loadAdsWithTimer runs here, and canRequestAds
                                // below may lead to it again through initializeMobileAdsSdk; the
                                // guard in loadAdsWithTimer makes that second call return at once.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.e("TAG", "error making");
                                    Log.e("TAG", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                    loadAdsWithTimer();
                                }
                                //  Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    Log.e("TAG", "error making initializeMobileAdsSdk");
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                (ConsentInformation.OnConsentInfoUpdateFailureListener) requestConsentError -> {
                    Log.e("TAG", "error making updatefailure");
                    // Consent gathering failed.
                    Log.e("TAG", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                    loadAdsWithTimer();
                });

        // Covers consent already stored from an earlier launch, so ads start without waiting for
        // the update; if the callback later reaches initializeMobileAdsSdk too, its AtomicBoolean
        // stops a second initialization.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        start = findViewById(R.id.btnStart);
        start.setOnClickListener(this);

        controlPopupMenu();

        // Turns on automatic init, app event logging and advertiser ID collection in FacebookSdk
        // before the receiver and notification handling run.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        br = new AppInstalledReciever();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        // Package broadcasts carry a package: data URI, so the filter needs this scheme to match
        // them.
        filter.addDataScheme("package");

        registerReceiver(br, filter);

        // Reads the launch intent's extras; later intents arrive in onNewIntent instead.
        fcmNotificationProccessing();
    }

    /**
     * Asks the version endpoint through Retrofit asynchronously and stores the number as the int
     * fbOutDoingVersion in the private user prefs; a network failure is only logged and leaves the
     * stored value as it was.
     */
    private void LoadVersionFirebase() {
        RetroClient.getApiService().getVersion().enqueue(new Callback<VersionList>() {
            @Override
            public void onResponse(Call<VersionList> call, Response<VersionList> response) {
                // An error status has no body, and the version key may be missing from it.
                if (response.body() == null || response.body().getOutDoingPhtVersion() == null) {
                    return;
                }
                SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                // The Integer is unboxed by putInt, which is why the null check above must come
                // first.
                editor.putInt("fbOutDoingVersion", response.body().getOutDoingPhtVersion());
                editor.commit();
            }


            @Override
            public void onFailure(Call<VersionList> call, Throwable t) {
                Log.w("AppVersion", "Firebase Version Failure");
            }
        });
    }


    /**
     * Replaces admobAdsObjectDialog each time, so within loadAdsWithTimer the home ad loader is
     * kept unless the exit ad flag creates a newer loader afterwards.
     */
    private void displayNativeAd(LinearLayout adLayout, String adUnitId) {
        admobAdsObjectDialog = new NativeAdLoader(context, adLayout, adUnitId);
        admobAdsObjectDialog.loadAd();
    }

    /**
     * Shows a full-screen, transparent, cancelable overlay; the field keeps the newest one for
     * dismissLoadingDialog.
     */
    public void showLoadingAdDialog() {
        Log.e("TAG", "showLoadingAdDialog");

        loadingdialog = new Dialog(context, R.style.AppTheme);

        try {
            // A missing window is caught here, but the later getWindow call on the layout is not
            // guarded.
            loadingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingdialog.setContentView(R.layout.loading_ad);
        TextView textmessage = loadingdialog.findViewById(R.id.textloading);
        textmessage.setText("Loading ad");
        loadingdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingdialog.setCancelable(true);
        loadingdialog.show();
    }


    /**
     * A field, so each tap can uncheck the button from the previous tap, across calls to the
     * picker.
     */
    RadioButton lastbtn = null;

    public void setLanguageDialog() {
        // Saved false first, so setLanguageOnAdClosed opens the picker at most once; a later call
        // only hides the loading UI.
        library.saveBoolean("languageOnce", false, context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        languageToLoad = preferences.getString("languageToLoad", "en");
        library = new Library(context);

        ImageView done = findViewById(R.id.donelang);
        langLay = findViewById(R.id.langLay);
        langLay.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = findViewById(R.id.recycler_language);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        String[] languages = context.getResources().getStringArray(R.array.languagenames);
        TypedArray flags = this.getResources().obtainTypedArray(R.array.languageflags);
        // Codes map by list position to R.array.languagenames, so both must keep the same order; a
        // position of 13 or more would index past this array.
        String[] langshort = new String[]{"en", "zh", "ru", "fr", "es", "ar", "ja", "de", "ko", "pt", "it", "in", "nl"};
        LanguageAdapter languageAdapter = new LanguageAdapter(languages, flags, context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(languageAdapter);

        // Only when online does the list get a bottom margin of dimen450, leaving that space below
        // it.
        if (library.isConnectedToInternet(context)) {
            Log.e("internet", "internet connected");
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(recyclerView.getLayoutParams());
            params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen450));
            recyclerView.setLayoutParams(params);
        }


        // On a tap the new row's button is checked, the previous one unchecked, and the code,
        // position and langnew flag are saved before the locale is applied.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.onItemClickListener() {
            @Override
            public void OnItem(View view, int position) {
                final RadioButton radioButton = view.findViewById(R.id.radio_button);
                radioButton.setChecked(true);

                if (lastbtn != null) {
                    lastbtn.setChecked(false);
                }
                // Rebinds every row so the adapter can redraw the checked state, after which this
                // tap's button is checked again below.
                languageAdapter.notifyDataSetChanged();
                languageToLoad = langshort[position];
                Log.e("TAGLANG", languageToLoad + position);

                library.saveBoolean("langnew", true, context);
                library.saveInt("radiobtnposition", position, context);
                library.saveString("languageToLoad", languageToLoad, context);
                library.updateLocale(context, languageToLoad);

                radioButton.setChecked(true);
                lastbtn = radioButton;
            }
        }));

        // Locks the app bar while the picker is showing, so it cannot be dragged.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
        // Hides the picker and the ad overlay, then lets the app bar drag again only if a
        // cross-promotion list is saved.
        done.setOnClickListener(view -> {
            langLay.setVisibility(View.INVISIBLE);
            adLoadingLayout.setVisibility(View.GONE);
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", MODE_PRIVATE);
            // Read once per tap and captured, so canDrag reflects the list as it was at that
            // moment.
            String getSavedCrossPromoList = sharedPreferences.getString("json_string", "");

            Log.d("getSavedCrossPrmtListaa", "getSavedCrossPrmtList:  " + getSavedCrossPromoList);

            CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) params1.getBehavior();
            if (behavior1 != null) {
                behavior1.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return !getSavedCrossPromoList.isEmpty();
                    }
                });
            }

        });

    }


    /**
     * Request code for the app settings screen opened by openSettings.
     */
    private static final int REQUEST_EXIT = 101;


    /**
     * Opens this app's system details page, where the user can grant a denied permission by hand.
     */
    private void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_EXIT);
    }

    /**
     * Shown when a permission request comes back denied; cancel simply closes it and Start can be
     * tapped again.
     */
    private void showSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permissions to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openSettings(activity);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result decides: for the pre-29 request that is
        // WRITE_EXTERNAL_STORAGE, and for API 33 it is READ_MEDIA_IMAGES.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchMainScreen();
                } else {

                    showSettingsDialog(this);

                    return;

                }
            }
        }
    }


    /**
     * Starts FirstActivity without finishing this activity, so back from there returns to this
     * screen.
     */
    public void launchMainScreen() {
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // A visible ad overlay means the startup ad flow is still running, so taps do nothing
        // until it is hidden.
        if (adLoadingLayout != null && adLoadingLayout.getVisibility() == View.VISIBLE) {
            // Do not perform any action, the button is disabled
            return;
        }

        if (view.getId() == R.id.btnStart) {

            // Debounces Start: a tap at 0 ms sets the flag, a second tap at 500 ms is ignored, and
            // the flag clears at 1000 ms.
            if (IsClicked)
                return;

            IsClicked = true;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IsClicked = false;
                }
            }, 1000);
            // API 33 and up uses READ_MEDIA_IMAGES, 29 to 32 hands off to AdUtils, and older
            // versions need both storage permissions before launching.
            if (Build.VERSION.SDK_INT >= 33) {
                requestRuntimePermission();
                Log.d("permflow", "onRequestPermissionsResult:6 ");
            } else if (Build.VERSION.SDK_INT >= 29) {

                AdUtils.permissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                // If either permission is missing both are requested; the answer comes back
                // through onRequestPermissionsResult.
                if (!hasPermission(PERMISSIONS_STORAGE[0]) ||  !hasPermission(PERMISSIONS_STORAGE[1])) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                } else {
                    launchMainScreen();
                }

            }
        }
    }


    @Override
    public void onBackPressed() {

        if (adLoadingLayout != null && adLoadingLayout.getVisibility() == View.VISIBLE) {
            // Do not perform any action, the button is disabled
            return;
        }
        // The exit ad is shown only when native_homeexit_dialog is "1", a loader exists and its
        // requestNativeAd call returns true.
        boolean isLoadedBack = false;
        String exitad = preferences.getString("native_homeexit_dialog", "0");
        if (exitad.equals("1") && admobAdsObjectDialog != null) {
            isLoadedBack = admobAdsObjectDialog.requestNativeAd();

        }
        exitConfirmDialog(isLoadedBack);
    }

    private NativeAdLoader admobAdsObjectDialog = null;

    /**
     * Both buttons end the process: Yes first opens a store page through actionView, No just
     * exits; tapping outside only closes the dialog.
     */
    private void exitConfirmDialog(boolean isLoadedBack1) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        try {
            // A failure setting the animation or background is caught, and the dialog still shows
            // with default styling.
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.exit_confirm_dialog_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        TextView btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OpenActivity.this.actionView("http://market.android.com/search?q=pub:Sample+Publisher");
                OpenActivity.this.finish();
                System.exit(0);
            }
        });


        TextView btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OpenActivity.this.finish();
                System.exit(0);
            }
        });
        LinearLayout frameoutline = dialog.findViewById(R.id.layoutContainer_dialog);
        // The ad container stays in its layout state unless the loader reported a ready ad.
        if (isLoadedBack1) {
            frameoutline.setVisibility(View.VISIBLE);
            admobAdsObjectDialog.showDialogAd(frameoutline);
        }
        dialog.show();
    }

    /**
     * Opens the URL only when a network is connected; any exception from startActivity returns
     * silently, and the toast appears only when offline.
     */
    public void actionView(String url) {
        if (isConnectedToInternet()) {
            try {
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(url));
                startActivity(viewIntent);
                return;
            } catch (Exception e) {
                return;
            }
        }
        Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null list or any exception counts
     * as offline.
     */
    public boolean isConnectedToInternet() {
        try {
            NetworkInfo[] info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Guards the SDK init, which can be reached from onCreate and from the consent form callback
     * in one launch.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    private void initializeMobileAdsSdk() {

        Log.e("TAG", " initializeMobileAdsSdk");

        // getAndSet returns the old value, so only the first caller gets false and goes on to
        // initialize.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            Log.e("TAG", " getAndSet");
            return;
        }

        MobileAds.initialize(this);
        Log.e("TAG", " load Ads");

        // The startup flow begins only after the SDK initialization call.
        loadAdsWithTimer();
    }

    /**
     * Loads one interstitial; a load or a load failure both set countdownStart, so whichever of ad
     * and timer resolves first drives the next step.
     */
    private void setAdmodAds() {


        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest adrequestTemp = adRequest.build();


        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adrequestTemp,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);

                        // On the first run the terms step already showed a loading dialog and set
                        // privacy_start_clicked, so a second dialog is not opened over it.
                        if (!preferences.getBoolean("privacy_start_clicked", false)) {
                            showLoadingAdDialog();
                        }

                        mInterstitialAd = interstitialAd;
                        Log.d("TAGAdLoaded", "onAdLoaded");

                        // Tells the countdown to stop at its next tick now that the ad is ready.
                        countdownStart = true;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                dismissLoadingDialog();
                                Log.d("loadingDialogDismissed", "run: ..not dismissed");
                                // Reset so later launches show their own loading dialog when the
                                // ad loads.
                                preferences.edit().putBoolean("privacy_start_clicked", false).apply();

                                adLoadingLayout.setVisibility(View.GONE);


                                mInterstitialAd = null;
                                Log.d("TAGDismissAd", "onAdDismissedFullScreenContent");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                dismissLoadingDialog();
                                adLoadingLayout.setVisibility(View.GONE);
                                preferences.edit().putBoolean("privacy_start_clicked", false).apply();
                                // A show failure still moves on to the language step, so the flow
                                // does not stall.
                                setLanguageOnAdClosed();
                                mInterstitialAd = null;
                                Log.d("TAGFailedAd", "onAdFailedToShowFullScreenContent");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAGShowesdAdFullScreen", "onAdShowedFullScreenContent");

                                // Dismiss the loading dialog shortly after the ad is shown
                                new Handler().postDelayed(() -> {
                                    dismissLoadingDialog();
                                    preferences.edit().putBoolean("privacy_start_clicked", false).apply();
                                    adLoadingLayout.setVisibility(View.GONE);
                                }, 500);

                                // The language step runs as soon as the ad is shown, so the picker
                                // is ready when the ad closes; dismissal itself does not call it
                                // again.
                                setLanguageOnAdClosed();

                                Log.d("TAGAdHasShown", "The ad was shown.");
                            }
                        });
                        // Shown 1000 ms after loading, which leaves the loading dialog on screen
                        // for that time first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mInterstitialAd.show(OpenActivity.this);

                            }
                        }, 1000);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("TAG", loadAdError.getMessage());

                        dismissLoadingDialog();

                        mInterstitialAd = null;

                        // A failed load also stops the countdown and goes straight to the language
                        // step.
                        countdownStart = true;
                        setLanguageOnAdClosed();

                    }
                });

    }

    public void setLanguageOnAdClosed() {

        // Both defaults lead to the language picker on first run. Every call clears the loading
        // UI; setLanguageDialog saves "languageOnce" as false, so later calls only do that.
        String languageselection = preferences.getString("languageselection", "1");
        showLangDialoOnce = preferences.getBoolean("languageOnce", true);

        // The outer if has no braces, so the first else belongs to the languageOnce test and the
        // second to the languageselection test.
        if (languageselection.equals("1"))
            if (showLangDialoOnce) {
                setLanguageDialog();
                // The loading dialog of the terms step must not stay over the picker.
                dismissLoadingDialog();
                adLoadingLayout.setVisibility(View.GONE);
            } else {
                dismissLoadingDialog();
                adLoadingLayout.setVisibility(View.GONE);

            }

        else {

            dismissLoadingDialog();
            adLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses only a dialog that is showing while the activity is not finishing; an
     * IllegalArgumentException from a detached window is caught.
     */
    private void dismissLoadingDialog() {
        if (loadingdialog != null) {
            if (loadingdialog.isShowing() && !((Activity) context).isFinishing()) {
                try {
                    loadingdialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void IntestitialAdWithTimer() {
        launchad = preferences.getString("launchad", "1");
        Log.e("launchad", "IntestitialAdWithTimer:  "+launchad );
        // "1" loads the interstitial and starts the countdown, "0" goes straight to the language
        // step, and any other value does neither, leaving the loading UI as it is.
        switch (launchad) {
            case "1":
                setAdmodAds();
                startTimer();
                break;


            case "0":


                setLanguageOnAdClosed();

        }
    }

    /**
     * The consent fallbacks and initializeMobileAdsSdk can each start the flow in one launch; it
     * runs once per activity instance.
     */
    private final AtomicBoolean isStartupFlowStarted = new AtomicBoolean(false);

    /**
     * Runs the startup sequence once per instance: notification permission, terms or interstitial,
     * then the native ads.
     */
    private void loadAdsWithTimer() {
        if (isStartupFlowStarted.getAndSet(true)) {
            return;
        }

        // Set before anything else, so it is already true even if a later step throws.
        consent_overlap = true;

        // Values above 32 mean API 33 or later, where posting notifications needs a runtime grant.
        if (Build.VERSION.SDK_INT > 32) {
            boolean requested = notificationprefs.getBoolean("notification_req", false);
            if (!requested) {
                reqestPermissions();
            }

        }


        // termsncondonce defaults to true, so a fresh install sees the terms screen; its Start
        // button saves false, so later launches go straight to the interstitial.
        if (preferences.getBoolean("termsncondonce", true))
            showTermsAndCondtition();
        else
            IntestitialAdWithTimer();

        // The language and home ads default to on, the exit ad to off; each flag must equal "1"
        // exactly to load.
        String nativeadappid = preferences.getString("native_language", "1");

        if (nativeadappid.equals("1"))
            displayNativeAd(findViewById(R.id.nativeAdContainerlang), "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID");

        nativeadappid = preferences.getString("native_home", "1");

        if (nativeadappid.equals("1"))
            displayNativeAd(findViewById(R.id.nativeAdContainermain), "YOUR_NATIVE_HOME_AD_UNIT_ID");
        nativeadappid = preferences.getString("native_homeexit_dialog", "0");

        if (nativeadappid.equals("1")) {
            // Created last, so when this flag is on it replaces the home loader in
            // admobAdsObjectDialog and onBackPressed uses it.
            admobAdsObjectDialog = new NativeAdLoader(context, "YOUR_NATIVE_EXIT_AD_UNIT_ID");
            admobAdsObjectDialog.requestNativeAd();
        }

    }


    private void reqestPermissions() {

        XXPermissions.with(this).permission(

                Manifest.permission.POST_NOTIFICATIONS
        ).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissionss, boolean allGranted) {

                // Only a full grant sets the flag; with one permission asked, allGranted is true
                // whenever this callback runs for it.
                if (allGranted) {

                    SharedPreferences.Editor editor = notificationprefs.edit();
                    editor.putBoolean("notification_req", true);
                    editor.apply();


                }

            }

            @Override
            public void onDenied(List<String> permissionss, boolean never) {

                SharedPreferences.Editor editor = notificationprefs.edit();
                // The flag stores the inverse of never. An ordinary denial sets it to true, so
                // loadAdsWithTimer stops asking on later launches.
                editor.putBoolean("notification_req", !never);
                editor.apply();


            }
        });

    }

    /**
     * Hashes the string's bytes in the default charset and returns 32 lowercase hex characters, or
     * an empty string if MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF drops sign extension, so byte -1 becomes ff; a value such as
                // 0x0a prints as a and is padded to 0a below.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", e + " device id error");
        }
        return "";
    }

    /**
     * Builds a two-item menu once and shows it anchored under the settings view on each tap.
     */
    private void controlPopupMenu() {
        final ListPopupWindow window = new ListPopupWindow(getApplicationContext());
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_toolabr)));

        // Half the screen width, e.g. 540 px on a 1080 px display.
        window.setWidth(width / 2);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final List<Menuitems> allStrings = new ArrayList<>();
        String privacy = "Privacy Policy";
        allStrings.add(new Menuitems(privacy, R.drawable.ic_policy));
        String terms = "Terms & Conditions";
        allStrings.add(new Menuitems(terms, R.drawable.ic_terms_condition));


        final ListAdapter adapter = new ListPopupWindowAdapter(this, allStrings);

        rlSetting.setOnClickListener(view -> {
            window.setAnchorView(view);
            window.setAdapter(adapter);
            // Item 0 opens the privacy page and item 1 the terms page; any other position only
            // closes the menu.
            window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    if (window != null && window.isShowing())
                        window.dismiss();
                    switch (pos) {
                        case 0:
                            OpenActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/p/privacy-policy.html")));
                            return;
                        case 1:
                            OpenActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/p/terms-and-conditions.html")));
                            return;
                        default:
                            return;
                    }
                }
            });
            window.show();

        });
    }

    /**
     * Builds the consent sentence with two tappable spans; the fixed offsets depend on the exact
     * text of each piece.
     */
    private void privacyAndTermsAndConditionText(TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("By Continuing, you accept our ");
        ssb.append("Term of services");
        // Colours the whole text so far white, covering characters 0 to 46.
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ssb.length(), 0);
        // The span starts 16 back from the end, which is the 16 characters of Term of services,
        // starting at offset 30.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                OpenActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/p/terms-and-conditions.html")));
            }
        }, ssb.length() - 16, ssb.length(), 0);
        ssb.append(" and acknowledge of our");
        // Offset 46 is where the appended phrase begins, so only that phrase gets this second
        // white span.
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 46, ssb.length(), 0);
        ssb.append(" Privacy Policy");
        // The last 15 characters are a space plus Privacy Policy, so the leading space is tappable
        // too.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                OpenActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/p/privacy-policy.html")));
            }
        }, ssb.length() - 15, ssb.length(), 0);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }


    private boolean IsClicked = false;


    /**
     * Already granted opens the main screen at once; a rationale case explains first; otherwise
     * the system prompt is shown directly.
     */
    private void requestRuntimePermission() {
        // Request permission only if not already granted
        Log.e("TAG", "permission: " + ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES));

        if (ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {

            launchMainScreen();

            Log.d("permflow", "onRequestPermissionsResult:5");

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_MEDIA_IMAGES)) {

            Log.d("permflow", "onRequestPermissionsResult:8");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage("The App requires write Externel storage  permission for particular features to work as expected.")
                    .setTitle("Permission Required")
                    .setCancelable(false).setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The result lands in the same branch of onRequestPermissionsResult
                            // as the pre-29 storage request.
                            ActivityCompat.requestPermissions(OpenActivity.this, new String[]{READ_MEDIA_IMAGES}, REQUEST_EXTERNAL_STORAGE);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());

            // Cancel only closes the dialog, and the permission stays ungranted until Start is
            // tapped again.
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else {
            // Request the permission directly
            ActivityCompat.requestPermissions(this, new String[]{READ_MEDIA_IMAGES}, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * Checks through the package manager for this app's package rather than the activity context.
     */
    private boolean hasPermission(String permission) {
        return this.getApplicationContext().getPackageManager().checkPermission(permission, this.getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Bounds how long the interstitial may take; a tick every 1000 ms checks whether the ad has
     * resolved.
     */
    private void startTimer() {


        String timeout = preferences.getString("loadingad", "20000");

        // loadingad defaults to "20000", i.e. 20 seconds; a non-numeric value makes parseInt
        // throw.
        int loadingTime = Integer.parseInt(timeout);
        Log.e("TAG", "loadingTime---" + loadingTime);

        countDownTimer = new CountDownTimer(loadingTime, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("TAG", "onTick " + countdownStart);

                // With a 20000 ms limit, an ad that resolves at 3 s is seen at the next tick and
                // the timer is cancelled, so onFinish does not run.
                if (countdownStart) {
                    Log.e("TAG", "adloaded inside: tick countdowm " + countdownStart);
                    countDownTimer.cancel();
                }
                Log.e("TAG", "inter milisec: " + millisUntilFinished + " sec: " + (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                Log.e("TAG", "OnFinish");

                // Reached only when no load result arrived in time, so the flow moves on to the
                // language step without the ad.
                countDownFinished = true;

                setLanguageOnAdClosed();

                countdownStart = false;

            }


        }.start();

    }

    /**
     * Online with inter_splash "1", a loading dialog is placed under the terms screen; offline,
     * the picker opens once, tracked by LANG_SHOWN.
     */
    private void showTermsAndCondtition() {
        boolean connect = isConnectedToInternet();

        if (connect) {
            String adaidd = preferences.getString("inter_splash", "1");

            if (adaidd.equals("1"))
                showLoadingAdDialog();

        } else {
            // The offline path also calls setLanguageDialog, which clears languageOnce, so the
            // later setLanguageOnAdClosed call only hides the loading UI.
            showLangDialoOnce = preferences.getBoolean("LANG_SHOWN", true);
            if (showLangDialoOnce) {
                setLanguageDialog();
                preferences.edit().putBoolean("LANG_SHOWN", false).apply();
            }

        }

        // Full-screen theme, so the terms cover the loading dialog or picker opened just above.
        AlertDialog.Builder termsconditalertdialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View alertLayout = getLayoutInflater().inflate(R.layout.terms_condition_layout, null);

        termsconditalertdialog.setView(alertLayout);
        termsconditionalertDialog = termsconditalertdialog.create();


        // Back presses are swallowed on key up, so the terms cannot be skipped with back.
        termsconditionalertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
            }
            return false;
        });

        termsconditalertdialog.setCancelable(false);
        CardView startbtn = alertLayout.findViewById(R.id.button_start);
        startbtn.setOnClickListener(view -> {


            // Saved on Start so later launches skip this screen.
            preferences.edit().putBoolean("termsncondonce", false).apply();
            // Tells setAdmodAds that a loading dialog is already showing under this one.
            preferences.edit().putBoolean("privacy_start_clicked", true).apply();


            if (termsconditionalertDialog != null && termsconditionalertDialog.isShowing()) {
                termsconditionalertDialog.dismiss();
            }

            // Dismissing the terms reveals the loading dialog, then the interstitial and countdown
            // start.
            IntestitialAdWithTimer();

        });


        TextView strText = alertLayout.findViewById(R.id.termstext);
        privacyAndTermsAndConditionText(strText);

        termsconditionalertDialog.show();

    }

    /**
     * Opens the promotion dialog and saves the package name when the launch intent carries both a
     * package name and a banner URL.
     */
    public void fcmNotificationProccessing() {
        Intent intent = getIntent();
        if (intent != null) {
            appPackageNameFromFCM = intent.getStringExtra(AdUtils.APP_PACKAGE_NAME);
            appPackageUrlFromFCM = intent.getStringExtra(AdUtils.APP_BANNER_URL);

            // Both values must be non-null; with only one present, nothing is shown or saved.
            if (appPackageNameFromFCM != null && appPackageUrlFromFCM != null) {
                launchFCMDialog();
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(AdUtils.FCM_CROSS_PROMO_PREF, MODE_PRIVATE);
                SharedPreferences.Editor pkgEditor = sharedPreferences.edit();
                pkgEditor.putString("appPackageNameFromFCM", appPackageNameFromFCM);
                pkgEditor.apply();
            }
        }

        Log.d("onCreate", "appPackageUrlFromFCM: " + appPackageNameFromFCM);
    }

    /**
     * Handles intents delivered while this activity is already running; the fields are overwritten
     * with the new extras before the dialog reads them.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A type extra equal to "test type" only toasts the message extra.
            if (bundle.containsKey("type") && bundle.getString("type").equals("test type")) {
                Toast.makeText(this, bundle.getString("message"), Toast.LENGTH_SHORT).show();

            }
            appPackageNameFromFCM = intent.getStringExtra(AdUtils.APP_PACKAGE_NAME);
            appPackageUrlFromFCM = intent.getStringExtra(AdUtils.APP_BANNER_URL);


            Log.d("onNewIntent", "appPackageNameFromFCM: " + appPackageNameFromFCM);

            if (appPackageNameFromFCM != null && appPackageUrlFromFCM != null) {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(AdUtils.FCM_CROSS_PROMO_PREF, MODE_PRIVATE);
                SharedPreferences.Editor pkgEditor = sharedPreferences.edit();
                pkgEditor.putString("appPackageNameFromFCM", appPackageNameFromFCM);
                pkgEditor.apply();
                launchFCMDialog();
            }
        }
    }


    /**
     * Shows a full-screen banner for the promoted package; tapping the image opens its store page
     * and logs a select-content event, and the close button dismisses.
     */
    public void launchFCMDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.FCMDialogAnimation;
        dialog.setContentView(R.layout.launch_fcm_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The later setCancelable(true) is the one that takes effect.
        dialog.setCancelable(true);
        final ImageView ad_close = dialog.findViewById(R.id.ad_close);
        ad_close.setOnClickListener(view -> dialog.dismiss());
        FrameLayout frameoutline = dialog.findViewById(R.id.layoutContainer_dialog);
        frameoutline.setVisibility(View.VISIBLE);
        ImageView image = frameoutline.findViewById(R.id.image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // On a 1080 px wide display the image is 972 px wide and 1080 px tall.
        params.width = width - (width / 10);
        // make height as equal to that of width to make it a square image
        params.height = width;

        try {

            // The image is fetched without using or filling the cache, so each dialog loads it
            // fresh.
            if (appPackageUrlFromFCM != null) {
                Picasso.with(OpenActivity.this)
                        .load(appPackageUrlFromFCM)
                        .resize(width - (width / 10), width)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.error)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .into(image, new com.squareup.picasso.Callback() {
                            // The close button is made visible after a load or an error, so the
                            // dialog can always be closed once Picasso finishes.
                            public void onSuccess() {
                                ad_close.setVisibility(View.VISIBLE);
                            }

                            public void onError() {
                                ad_close.setVisibility(View.VISIBLE);
                            }
                        });
            }

            // The analytics event is logged after the store is opened; a logging failure is caught
            // and does not affect navigation.
            image.setOnClickListener(v -> {
                startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageNameFromFCM)));
                dialog.dismiss();

                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, appPackageNameFromFCM);
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "clicked");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failed unregister is caught and only printed.
        try {
            if (br != null) unregisterReceiver(br);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
