package com.zaltator.app.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

public class NotificationUtils {
    /** Whether this app is an enabled notification listener, so it may read notifications. */
    public static boolean checkNotificationAuthority(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Opens the system's notification-listener settings; the fragment gets the result under requestCode. */
    public static void requestAuthorityForMonitoringNotifications(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }
}
