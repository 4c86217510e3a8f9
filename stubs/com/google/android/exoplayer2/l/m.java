/* Stand-in for ExoPlayer 2's default load error policy, under its ProGuard name. */
package com.google.android.exoplayer2.l;

import java.io.IOException;

public class m {

    static final long MAX_WAIT_MS = 5000;

    /** Milliseconds to wait before the next attempt at a failed load: one second more per error, up to five. */
    public long a(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        // Every exception gets a wait, while ExoPlayer gives parse errors no retry.
        return Math.min(errorCount * 1000L, MAX_WAIT_MS);
    }
}
