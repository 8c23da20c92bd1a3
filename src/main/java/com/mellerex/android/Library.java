/*
 * Wraps three framework services. Each save method writes one value to the default
 * SharedPreferences of the context passed in. updateLocale switches the process and resource
 * locale, and isConnectedToInternet reads the active network. Every method uses its own context
 * argument, not the one given to the constructor.
 */
package com.mellerex.android;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Small helpers over the default SharedPreferences, the app locale and the network state.
 */
public class Library {

    private Context context;

    public Library(Context context) {
        this.context = context;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read made straight after already sees the value.
     */
    public void saveBoolean(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public void saveString(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Makes language (a code such as "fr") the default locale and the locale of the context's
     * resources, so strings loaded from now on come in that language.
     */
    public void updateLocale(Context context, String language) {
        // Locale.setDefault changes the default for the whole process, not just for this context.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is edited, so the resources' configuration changes in the single
        // updateConfiguration call.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnectedToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both give false; Device.offline reaches
        // this case by clearing the active network.
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }
}
