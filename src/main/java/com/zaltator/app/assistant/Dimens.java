package com.zaltator.app.assistant;

import android.content.Context;

public class Dimens {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
