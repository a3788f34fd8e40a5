/*
 * Deletes the S band's database through the application context; the public name lets other code
 * open or check that same file.
 */
package com.zaltator.protocol.s.data;

import com.zaltator.app.MyApplication;

/** The S band's database. */
public class S_DataManager {
    public static final String DATABASE_NAME = "s_band.db";
    private static final S_DataManager instance = new S_DataManager();

    public static S_DataManager getInstance() {
        return instance;
    }

    public void deleteSDatabase() {
        MyApplication.getInstance().deleteDatabase(DATABASE_NAME);
    }
}
