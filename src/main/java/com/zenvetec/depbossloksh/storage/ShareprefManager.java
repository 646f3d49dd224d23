package com.zenvetec.depbossloksh.storage;

import android.content.Context;

/**
 * Values of the signed-in session, kept in the "ZENVETECLogin" preferences file.
 */
public class ShareprefManager {
    private static final String PREFS = "ZENVETECLogin";

    /** The string saved under key, or null when none is saved. */
    public static String getData(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setData(String key, String value, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
