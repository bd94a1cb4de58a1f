/*
 * Reads and writes single values in one preferences file, so a value SetConfig stores is the one
 * GetConfig or getBoolean reads back.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored values of the app, kept in the package's default shared preferences.
 */
public class ConfigHelper {

    private static SharedPreferences prefs(Context context) {
        // The package name plus "_preferences" is the file name
        // PreferenceManager.getDefaultSharedPreferences uses, so both reach the same values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void SetConfig(Context context, String key, String value) {
        // commit writes to disk before returning, so a value is stored even if the process ends
        // right after, as the exit paths do.
        prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
