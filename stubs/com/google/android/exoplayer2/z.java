/*
 * Stand-in for ExoPlayer 2's player interface, under its ProGuard name: a media player is not
 * rebuilt here. It holds only the event listener that the screens implement.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.i.s;
import com.google.android.exoplayer2.k.g;

public interface z {

    /** Player events. Every method does nothing unless a listener overrides it. */
    interface a {
        default void a(boolean playWhenReady, int playbackState) {
        }

        default void a(i_2 error) {
        }

        default void a() {
        }

        default void a(ah timeline, Object manifest, int reason) {
        }

        default void a(s trackGroups, g trackSelections) {
        }

        default void a(x playbackParameters) {
        }

        default void a(boolean isLoading) {
        }

        default void a_(int repeatMode) {
        }

        default void b(int reason) {
        }

        default void b(boolean shuffleModeEnabled) {
        }
    }
}
