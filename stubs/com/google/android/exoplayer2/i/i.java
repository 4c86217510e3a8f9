/*
 * Stand-in for ExoPlayer 2's progressive media source, under its ProGuard name: a load reads the
 * first bytes of the stream.
 */
package com.google.android.exoplayer2.i;

import android.net.Uri;

import com.google.android.exoplayer2.l.l;
import com.google.android.exoplayer2.l.m;

public final class i extends k {

    static final int DATA_TYPE_MEDIA = 1;
    static final int FIRST_BYTES = 4096;

    private i(Uri uri, l dataSource, m loadErrorPolicy) {
        super(uri, dataSource, loadErrorPolicy, DATA_TYPE_MEDIA, FIRST_BYTES);
    }

    public static final class a extends k.Factory {

        public a(l dataSource) {
            super(dataSource);
        }

        @Override
        public k a(Uri uri) {
            return new i(uri, dataSource, loadErrorPolicy);
        }
    }
}
