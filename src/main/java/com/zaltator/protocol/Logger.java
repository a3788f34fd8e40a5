package com.zaltator.protocol;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void w(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }
}
