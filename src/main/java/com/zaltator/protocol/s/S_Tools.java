package com.zaltator.protocol.s;

public class S_Tools {
    /** Which band family is in use: true for the one with whole-hour periods, false for the S band. */
    public static boolean is_S_OR_Z = true;
}
