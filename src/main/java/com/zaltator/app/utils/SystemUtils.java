package com.zaltator.app.utils;

import android.os.Build;

import java.util.Locale;

/** The phone's details, as the feedback mail reports them. */
public class SystemUtils {
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
