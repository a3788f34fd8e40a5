package com.zaltator.protocol.extension;

/** The user's drink reminder info that BHDataManager holds. */
public class BHDrinkInfoExtension {
}
