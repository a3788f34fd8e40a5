package com.zaltator.app.features.agps.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved flags. */
public class Tools {
    private final SharedPreferences preferences;

    private Tools(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tools", Context.MODE_PRIVATE);
    }

    public static Tools getInstance(Context context) {
        return new Tools(context);
    }

    /** Written at once (commit), so a value saved just before the process ends is kept. */
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
