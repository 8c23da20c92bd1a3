/*
 * Fetches Firebase Remote Config and copies a fixed set of ad and cross-promotion flags, as
 * strings, into the default shared preferences for other screens to read. The constructor sets up
 * Firebase, the preferences editor and the Remote Config instance. fetchRemoteConfig_loadingad
 * then sets a zero fetch interval, loads the defaults from remote_config_defaults and starts
 * fetchAndActivate. The completion callback writes the values whether or not the fetch succeeded.
 * After a failed fetch, the previously active values or the XML defaults are stored instead.
 */
package com.mellerex.android.firebase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mellerex.android.R;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseRemote {

    private Activity activity;
    private SharedPreferences msharedPreferences;
    private SharedPreferences.Editor editor;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public FirebaseRemote(Activity activity) {
        this.activity = activity;
        // Initializing here makes a default Firebase app exist before
        // FirebaseRemoteConfig.getInstance, which needs one.
        FirebaseApp.initializeApp(activity);
        msharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        editor = msharedPreferences.edit();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public void fetchRemoteConfig_loadingad() {

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                        }
                        // For a key the server did not send, getString falls back to the XML
                        // default, and then to the library's static default.
                        String loadingad = mFirebaseRemoteConfig.getString("loadingad");
                        String languageselection = mFirebaseRemoteConfig.getString("languageselection");
                        String openAd = mFirebaseRemoteConfig.getString("openAd");
                        String launchad = mFirebaseRemoteConfig.getString("launchad");
                        String crosspromotion_sharepage = mFirebaseRemoteConfig.getString("crosspromotion_sharepage");
                        String crosspromotion_home = mFirebaseRemoteConfig.getString("crosspromotion_home");
                        String native_home = mFirebaseRemoteConfig.getString("native_home");
                        String native_homeexit_dialog = mFirebaseRemoteConfig.getString("native_homeexit_dialog");
                        String native_language = mFirebaseRemoteConfig.getString("native_language");
                        String native_sharepage = mFirebaseRemoteConfig.getString("native_sharepage");
                        String inter_framepage_backpress = mFirebaseRemoteConfig.getString("inter_framepage_backpress");
                        String inter_framepage = mFirebaseRemoteConfig.getString("inter_framepage");
                        String inter_sharepage_backpress = mFirebaseRemoteConfig.getString("inter_sharepage_backpress");
                        // Each value is saved under the same key it has in Remote Config, so
                        // readers use one name for both.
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

                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background, so the callback does not wait on storage.
                        editor.apply();
                        Log.e("TAG", "launchad: " + launchad);
                    }
                });
    }
}
