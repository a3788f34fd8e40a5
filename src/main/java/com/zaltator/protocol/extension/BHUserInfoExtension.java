package com.zaltator.protocol.extension;

/** The user's info that BHDataManager holds. */
public class BHUserInfoExtension {
}
