// Stands in for the com.james library's EasyAnimation: ready-made view animations.
package com.james.easyanimation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class EasyAnimation {
    private static EasyAnimation instance;

    public static EasyAnimation getInstance() {
        if (instance == null) instance = new EasyAnimation();
        return instance;
    }

    /** Slides up from below its own bottom edge. */
    public Animation getBottomIn(long duration) {
        return timed(slide(1f, 0f), duration, false);
    }

    /** Slides down out of its own bottom edge and stays there. */
    public Animation getBottomOut(long duration) {
        return timed(slide(0f, 1f), duration, true);
    }

    /** Grows in from a smaller size while fading in. */
    public Animation getFarIn(long duration) {
        return timed(zoom(0.8f, 1f, 0f, 1f), duration, false);
    }

    /** Shrinks away while fading out, and stays hidden. */
    public Animation getFarOut(long duration) {
        return timed(zoom(1f, 0.8f, 1f, 0f), duration, true);
    }

    public Animation getAlphaIn(long duration) {
        return timed(new AlphaAnimation(0f, 1f), duration, false);
    }

    private static Animation slide(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static Animation zoom(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        return set;
    }

    private static Animation timed(Animation animation, long duration, boolean fillAfter) {
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        return animation;
    }
}
