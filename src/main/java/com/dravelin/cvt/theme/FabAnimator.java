/*
 * Drives the floating action button's open/closed icon in one of two ways, depending on API level.
 * On Lollipop and later, animateIcon installs an animated state-list drawable and animates it by
 * switching the image state between checked and empty. On older versions it falls back to
 * animateFab, which posts FabIconTask to run a frame-animation background or FabResourceTask to
 * set a single still frame. Landscape drawables are chosen whenever MyApplication reports a phone
 * in landscape.
 */
package com.dravelin.cvt.theme;

import android.graphics.Color;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;

public class FabAnimator {

    /**
     * Bound to the looper of the thread that constructs the FabAnimator, so the posted tasks run
     * later on that thread.
     */
    private Handler handler = new Handler();
    protected AppCompatActivity activity;

    /**
     * In animateIcon, open maps to CHECKED_STATE and closed maps to EMPTY_STATE.
     */
    private static final int[] CHECKED_STATE = new int[] {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE = new int[] {};

    private FabAnimator(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static FabAnimator create(AppCompatActivity activity) {
        return new FabAnimator(activity);
    }

    public static boolean supportsAnimatedStateList() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void animateIcon(ImageView v, boolean isOpen, boolean animate) {
        if (!supportsAnimatedStateList()) {
            animateFab(v, isOpen, animate);
        } else {
            Drawable d = v.getDrawable();
            Drawable asld;

            // Only the first call replaces the drawable; later calls find the animated drawable
            // already in place and reuse it.
            if (!(d instanceof AnimatedStateListDrawable)) {
                if (MyApplication.getInstance().isPhoneLandscape()) {
                    asld = activity.getResources().getDrawable(R.drawable.add_schedule_fab_icon_anim_land);
                } else {
                    asld = activity.getResources().getDrawable(R.drawable.add_schedule_fab_icon_anim);
                }

                // Points d at the new drawable so that jumpToCurrentState below acts on what the
                // view now shows, not on the replaced drawable.
                d = asld;

                v.setImageDrawable(asld);
            }

            v.setColorFilter(Color.WHITE);
            if (animate) {
                // Sets the opposite state and jumps to it instantly, then sets the target state,
                // so the drawable plays the transition from the other state; for example, opening
                // goes from empty to checked.
                v.setImageState(isOpen ? EMPTY_STATE : CHECKED_STATE, false);
                d.jumpToCurrentState();
                v.setImageState(isOpen ? CHECKED_STATE : EMPTY_STATE, false);
            } else {
                // Sets the target state and jumps straight to it, so no transition is played.
                v.setImageState(isOpen ? CHECKED_STATE : EMPTY_STATE, false);
                d.jumpToCurrentState();
            }
        }
    }

    public void animateFab(ImageView view, boolean open, boolean animate) {

        boolean isLandscape = MyApplication.getInstance().isPhoneLandscape();
        int background = 0;

        // When animating, one animation-list is chosen per direction and orientation and started
        // by FabIconTask; otherwise a single frame is used, 000 when open and 030 when closed.
        if (animate) {
            if (open) {
                if (isLandscape) {
                    background = R.drawable.fab_animation_land;
                } else {
                    background = R.drawable.fab_animation;
                }
            } else {
                if (isLandscape) {
                    background = R.drawable.fab_animation_off_land;
                } else {
                    background = R.drawable.fab_animation_off;
                }
            }

            handler.post(new FabIconTask(this, view, background));
        } else {
            if (open) {
                if (isLandscape) {
                    background = R.drawable.ic_fab_anim_land_000;
                } else {
                    background = R.drawable.ic_fab_anim_000;
                }
            } else {
                if (isLandscape) {
                    background = R.drawable.ic_fab_anim_land_030;
                } else {
                    background = R.drawable.ic_fab_anim_030;
                }
            }

            handler.post(new FabResourceTask(this, view, background));
        }
    }
}
