package app.davee.assistant.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the toast helper of the app.davee.assistant UI library (served nowhere). */
public class ToastUtils {
    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
