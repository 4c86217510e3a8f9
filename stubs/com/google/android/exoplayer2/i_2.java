/* Stand-in for ExoPlayer 2's playback error, under its ProGuard name: it carries the load's cause. */
package com.google.android.exoplayer2;

public final class i_2 extends Exception {

    public i_2(Throwable cause) {
        super(cause);
    }
}
