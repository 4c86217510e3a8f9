/*
 * Stand-in for ExoPlayer 2's player view: a renderer is not rebuilt here. It is a plain
 * FrameLayout that a layout can hold; it draws no video and shows no controls.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ag;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is rendered, so the player is not kept. */
    public void setPlayer(ag player) {
    }

    /** The controls never show, so the listener is never told. */
    public void setControllerVisibilityListener(b.b_2 listener) {
    }

    /** Resumes rendering: there is none. */
    public void c() {
    }

    /** Pauses rendering: there is none. */
    public void d() {
    }
}
