/* Stand-in for ExoPlayer 2's track group array, under its ProGuard name: a type only. */
package com.google.android.exoplayer2.i;

public final class s {
}
