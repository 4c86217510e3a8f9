/* Stand-in for ExoPlayer 2's player factory, under its ProGuard name. */
package com.google.android.exoplayer2;

import android.content.Context;

public final class k_2 {

    private k_2() {
    }

    /** Makes a player whose events arrive on the calling thread's Looper. */
    public static ag a(Context context) {
        // The context goes unused, as no renderers are built.
        return new ag();
    }
}
