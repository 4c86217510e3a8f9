/* Stand-in for ExoPlayer 2's timeline, under its ProGuard name: a type that listeners name only. */
package com.google.android.exoplayer2;

public final class ah {
}
