package com.zaltator.app.utils;

public class AppUtils {
    /**
     * The home page choice: set at start from the saved SWITCH_HOME_PAGE_INTERFACE; true opens
     * MainActivity2, the swatch home.
     */
    public static boolean isSwatch;
}
