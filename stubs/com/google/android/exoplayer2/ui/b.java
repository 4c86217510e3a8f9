/* Stand-in for ExoPlayer 2's player controls, under its ProGuard name: only their visibility listener. */
package com.google.android.exoplayer2.ui;

public final class b {

    private b() {
    }

    /** Told when the player's controls show or hide. */
    public interface b_2 {
        void a(int visibility);
    }
}
