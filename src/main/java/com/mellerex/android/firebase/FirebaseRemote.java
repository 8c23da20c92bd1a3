package com.mellerex.android.firebase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mellerex.android.R;

import com.google.firebase.FirebaseApp;

import x3.j_2;
import x3.o_2;

/**
 * Copies remote config values into the default SharedPreferences, so other screens can read them
 * by the same key names.
 */
public class FirebaseRemote {

    private Activity activity;
    private SharedPreferences msharedPreferences;
    private SharedPreferences.Editor editor;
    private j_2 mFirebaseRemoteConfig;

    /**
     * The activity scopes the completion listener below, so callbacks stop once it is destroyed.
     */
    public FirebaseRemote(Activity activity) {
        this.activity = activity;
        FirebaseApp.initializeApp(activity);
        msharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        editor = msharedPreferences.edit();
        mFirebaseRemoteConfig = j_2.j();
    }

    /**
     * The settings and the defaults resource are applied before the request starts. That way the
     * values read on completion come from this setup.
     */
    public void fetchRemoteConfig_loadingad() {

        o_2 configSettings = new o_2.b_2()
                .d(0)
                .c();
        mFirebaseRemoteConfig.t(configSettings);
        mFirebaseRemoteConfig.v(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.i()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                        }
                        String loadingad = mFirebaseRemoteConfig.l("loadingad");
                        String languageselection = mFirebaseRemoteConfig.l("languageselection");
                        String openAd = mFirebaseRemoteConfig.l("openAd");
                        String launchad = mFirebaseRemoteConfig.l("launchad");
                        String crosspromotion_sharepage = mFirebaseRemoteConfig.l("crosspromotion_sharepage");
                        String crosspromotion_home = mFirebaseRemoteConfig.l("crosspromotion_home");
                        String native_home = mFirebaseRemoteConfig.l("native_home");
                        String native_homeexit_dialog = mFirebaseRemoteConfig.l("native_homeexit_dialog");
                        String native_language = mFirebaseRemoteConfig.l("native_language");
                        String native_sharepage = mFirebaseRemoteConfig.l("native_sharepage");
                        String inter_framepage_backpress = mFirebaseRemoteConfig.l("inter_framepage_backpress");
                        String inter_framepage = mFirebaseRemoteConfig.l("inter_framepage");
                        String inter_sharepage_backpress = mFirebaseRemoteConfig.l("inter_sharepage_backpress");
                        // Every value is stored under the same key name it has in remote config.
                        // Renaming one side breaks readers of the other.
                        editor.putString("native_home", native_home);
                        editor.putString("native_homeexit_dialog", native_homeexit_dialog);
                        editor.putString("native_language", native_language);
                        editor.putString("native_sharepage", native_sharepage);
                        editor.putString("inter_framepage_backpress", inter_framepage_backpress);
                        editor.putString("inter_framepage", inter_framepage);
                        editor.putString("inter_sharepage_backpress", inter_sharepage_backpress);

                        editor.putString("loadingad", loadingad);
                        editor.putString("crosspromotion_home", crosspromotion_home);
                        editor.putString("crosspromotion_sharepage", crosspromotion_sharepage);

                        editor.putString("languageselection", languageselection);
                        editor.putString("openAd", openAd);
                        editor.putString("launchad", launchad);

                        // A single asynchronous apply writes all the keys together.
                        editor.apply();
                        Log.e("TAG", "launchad: " + launchad);
                    }
                });
    }
}
