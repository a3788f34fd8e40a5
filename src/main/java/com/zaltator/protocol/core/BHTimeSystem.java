package com.zaltator.protocol.core;

import java.text.DateFormatSymbols;

public class BHTimeSystem {
    /** The AM and PM words of the phone's locale. */
    public static String[] getAmPmStrings() {
        return DateFormatSymbols.getInstance().getAmPmStrings();
    }
}
