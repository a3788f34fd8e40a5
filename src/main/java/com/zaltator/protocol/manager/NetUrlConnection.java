package com.zaltator.protocol.manager;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zaltator.protocol.Logger;
import com.zaltator.protocol.data.BHUpgrateInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetUrlConnection {
    private static final int TIMEOUT_MILLIS = 15_000;

    /**
     * Fetches the upgrade table at url on the calling thread and sends handler a message with arg1
     * set to arg: what 1 with the BHUpgrateInfo as obj, or what 2 when there is no answer, an error
     * status or a body that is not the table.
     */
    public static void checkAppUpdate(int arg, String url, Handler handler) {
        BHUpgrateInfo info = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                info = new Gson().fromJson(reader, BHUpgrateInfo.class);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JsonParseException e) {
            Logger.w("upgrade table from %s: %s", url, e);
        }
        boolean found = info != null && info.UpgradeTable != null;
        handler.sendMessage(handler.obtainMessage(found ? 1 : 2, arg, 0, found ? info : null));
    }
}
