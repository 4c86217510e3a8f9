/* Stand-in for ExoPlayer 2's track selection array, under its ProGuard name: a type only. */
package com.google.android.exoplayer2.k;

public final class g {
}
