package com.zaltator.app;

/** The home of the swatch page choice (AppUtils.isSwatch), with the same tabs. */
public class MainActivity2 extends MainActivity {
}
