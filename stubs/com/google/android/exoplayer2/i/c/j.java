/* Stand-in for ExoPlayer 2's HLS media source, under its ProGuard name: a load reads the playlist. */
package com.google.android.exoplayer2.i.c;

import android.net.Uri;

import com.google.android.exoplayer2.i.k;
import com.google.android.exoplayer2.l.l;
import com.google.android.exoplayer2.l.m;

public final class j extends k {

    static final int DATA_TYPE_PLAYLIST = 4;
    static final int PLAYLIST_LIMIT = 1 << 20;

    private j(Uri uri, l dataSource, m loadErrorPolicy) {
        super(uri, dataSource, loadErrorPolicy, DATA_TYPE_PLAYLIST, PLAYLIST_LIMIT);
    }

    public static final class a extends k.Factory {

        public a(l dataSource) {
            super(dataSource);
        }

        @Override
        public k a(Uri uri) {
            return new j(uri, dataSource, loadErrorPolicy);
        }
    }
}
