package com.zaltator.product;

/** The product switches of this build (com.cylatec.ctfit), which has both rows. */
public class ProductConfig {
    public static boolean isGoogleFit() {
        return true;
    }

    public static boolean isCtfit() {
        return true;
    }
}
