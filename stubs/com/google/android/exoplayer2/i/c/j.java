/* Stand-in for ExoPlayer 2's HLS media source, under its ProGuard name: a load reads the playlist. */
package com.google.android.exoplayer2.i.c;

import com.google.android.exoplayer2.i.k;
import com.google.android.exoplayer2.l.l;

public final class j {

    static final int DATA_TYPE_PLAYLIST = 4;
    /**
     * At most 1,048,576 bytes are read, while ExoPlayer reads whole playlists.
     */
    static final int PLAYLIST_LIMIT = 1 << 20;

    private j() {
    }

    public static final class a extends k.Factory {

        public a(l dataSource) {
            super(dataSource, DATA_TYPE_PLAYLIST, PLAYLIST_LIMIT);
        }
    }
}
