/*
 * Stand-in for ExoPlayer 2's player, under its ProGuard name. It decodes no audio or video: it
 * opens the source's stream over HTTP, reports buffering and then ready, retries a failed load
 * after the wait that the source's load error policy gives, and keeps the playback position.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.i.k;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ag implements z {

    static final int STATE_BUFFERING = 2;
    static final int STATE_READY = 3;
    /** Attempts at a load before its failure reaches the listeners. */
    static final int MAX_ATTEMPTS = 3;

    private final Handler handler = new Handler(Looper.myLooper());
    private final List<z.a> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = 1;
    private int windowIndex;
    private long positionMs;
    private long positionSetAtMs = SystemClock.elapsedRealtime();
    /** Changed by each prepare and by release, so the results of older loads are dropped. */
    private int loadId;
    private boolean released;

    ag() {
    }

    public void a(boolean playWhenReady) {
        foldPosition();
        // Listeners are not told of this change, unlike ExoPlayer, which reports a new
        // play-when-ready value to them.
        this.playWhenReady = playWhenReady;
    }

    public void a(int windowIndex, long positionMs) {
        // Any window index is taken, while ExoPlayer throws for one outside its timeline.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        positionSetAtMs = SystemClock.elapsedRealtime();
    }

    public void a(z.a listener) {
        listeners.add(listener);
    }

    public void a(k mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        if (resetPosition) {
            a(0, 0);
        }
        setState(STATE_BUFFERING);
        load(mediaSource, ++loadId, 1);
    }

    public long t() {
        // The position grows without end, since no ended state is ever reached.
        boolean advancing = state == STATE_READY && playWhenReady && !released;
        return advancing ? positionMs + SystemClock.elapsedRealtime() - positionSetAtMs : positionMs;
    }

    public int r() {
        return windowIndex;
    }

    public boolean l() {
        return playWhenReady;
    }

    public void p() {
        foldPosition();
        released = true;
        loadId++;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void foldPosition() {
        positionMs = t();
        positionSetAtMs = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        foldPosition();
        state = newState;
        for (z.a listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }

    /** Opens the stream on a worker thread; the outcome comes back on this player's Looper. */
    private void load(final k mediaSource, final int id, final int attempt) {
        final long startMs = SystemClock.elapsedRealtime();
        new Thread(() -> {
            IOException failure = null;
            try {
                mediaSource.load();
            } catch (IOException e) {
                failure = e;
            }
            final IOException error = failure;
            handler.post(() -> loaded(mediaSource, id, attempt, SystemClock.elapsedRealtime() - startMs, error));
        }, "ag-load").start();
    }

    private void loaded(final k mediaSource, final int id, final int attempt, long durationMs, IOException error) {
        if (id != loadId) {
            return;
        }
        if (error == null) {
            setState(STATE_READY);
        } else if (attempt < MAX_ATTEMPTS) {
            long waitMs = mediaSource.loadErrorPolicy().a(mediaSource.dataType(), durationMs, error, attempt);
            handler.postDelayed(() -> {
                if (id == loadId) {
                    load(mediaSource, id, attempt + 1);
                }
            }, waitMs);
        } else {
            i_2 playbackError = new i_2(error);
            for (z.a listener : new ArrayList<>(listeners)) {
                listener.a(playbackError);
            }
        }
    }
}
