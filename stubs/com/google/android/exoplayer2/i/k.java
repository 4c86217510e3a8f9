/*
 * Stand-in for ExoPlayer 2's media source, under its ProGuard name: the stream that a player
 * opens, with the data source and load error policy that its factory was given.
 */
package com.google.android.exoplayer2.i;

import android.net.Uri;

import com.google.android.exoplayer2.l.l;
import com.google.android.exoplayer2.l.m;

import java.io.IOException;

public class k {

    private final Uri uri;
    private final l dataSource;
    private final m loadErrorPolicy;
    private final int dataType;
    private final int readLimit;

    private k(Uri uri, l dataSource, m loadErrorPolicy, int dataType, int readLimit) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.loadErrorPolicy = loadErrorPolicy;
        this.dataType = dataType;
        this.readLimit = readLimit;
    }

    /** Opens the stream and reads what playback starts from; an IOException is the load's failure. */
    public void load() throws IOException {
        // The bytes read are dropped, while ExoPlayer parses and plays them.
        dataSource.read(uri, readLimit);
    }

    public m loadErrorPolicy() {
        return loadErrorPolicy;
    }

    /** What the load reads, as the load error policy is told: a playlist or the media itself. */
    public int dataType() {
        return dataType;
    }

    /**
     * Builds sources of one kind over a data source: what a load reads and how much of it. The
     * base policy applies until one is set.
     */
    public static class Factory {

        private final l dataSource;
        private final int dataType;
        private final int readLimit;
        private m loadErrorPolicy = new m();

        protected Factory(l dataSource, int dataType, int readLimit) {
            this.dataSource = dataSource;
            this.dataType = dataType;
            this.readLimit = readLimit;
        }

        public Factory a(m loadErrorPolicy) {
            this.loadErrorPolicy = loadErrorPolicy;
            return this;
        }

        public k a(Uri uri) {
            return new k(uri, dataSource, loadErrorPolicy, dataType, readLimit);
        }
    }
}
