/* Stand-in for ExoPlayer 2's playback parameters, under its ProGuard name: a type only. */
package com.google.android.exoplayer2;

public final class x {
}
