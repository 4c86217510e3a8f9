/*
 * Stand-in for Lottie's animation view: an animation renderer is not rebuilt here. It shows the
 * drawable that its layout gives and plays a plain turning animation in its place.
 */
package com.airbnb.lottie;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    private final ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every turn lasts one second, while Lottie takes its duration from the loaded animation.
        animator.setDuration(1000);
    }

    /** Plays the animation, going on from where it was paused. */
    public void b() {
        if (animator.isPaused()) {
            animator.resume();
        } else {
            animator.start();
        }
    }

    /** Pauses the animation. */
    public void e() {
        animator.pause();
    }

    /** How many times the animation repeats after its first run; -1 repeats it forever. */
    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }
}
