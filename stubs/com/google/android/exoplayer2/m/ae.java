/* Stand-in for ExoPlayer 2's utility class, under its ProGuard name. */
package com.google.android.exoplayer2.m;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class ae {

    /** The SDK level the app runs on. */
    public static final int a_4 = Build.VERSION.SDK_INT;

    private ae() {
    }

    /** Starts the service as a foreground service from SDK 26 on, as a plain service before. */
    public static ComponentName a(Context context, Intent intent) {
        return a_4 >= 26 ? context.startForegroundService(intent) : context.startService(intent);
    }
}
