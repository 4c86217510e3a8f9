/*
 * Stand-in for ExoPlayer 2's progressive media source, under its ProGuard name: a load reads the
 * first bytes of the stream.
 */
package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.l.l;

public final class i {

    static final int DATA_TYPE_MEDIA = 1;
    /**
     * Only 4096 bytes are read, while ExoPlayer streams all the media.
     */
    static final int FIRST_BYTES = 4096;

    private i() {
    }

    public static final class a extends k.Factory {

        public a(l dataSource) {
            super(dataSource, DATA_TYPE_MEDIA, FIRST_BYTES);
        }
    }
}
