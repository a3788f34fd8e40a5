package com.zaltator.protocol;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's saved preferences. */
public class UserDefaults {
    private static final String KEY_SOUND_EFFECT = "sound_effect_enable";
    private static final String KEY_GOOGLE_FIT = "google_fit";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user_defaults", Context.MODE_PRIVATE);
    }

    public static void setPrefSoundEffectEnable(Context context, boolean enable) {
        preferences(context).edit().putBoolean(KEY_SOUND_EFFECT, enable).apply();
    }

    public static boolean isSoundEffectEnable(Context context) {
        return preferences(context).getBoolean(KEY_SOUND_EFFECT, true);
    }

    public static void setGoogleFit(Context context, boolean enable) {
        preferences(context).edit().putBoolean(KEY_GOOGLE_FIT, enable).apply();
    }

    public static boolean isGoogleFit(Context context) {
        return preferences(context).getBoolean(KEY_GOOGLE_FIT, false);
    }
}
