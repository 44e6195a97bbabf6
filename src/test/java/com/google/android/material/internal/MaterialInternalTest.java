/*
 * Robolectric tests for two Material internals. StateListAnimator is driven through a sequence of
 * setState calls with pressed and focused specs and checked with listener counters.
 * VisibilityAwareImageButton is checked for keeping user-set visibility apart from internal
 * changes. android.R is imported, so R.attr names the platform state attributes.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialInternalTest {
    /** An animator that counts how often it was started and cancelled. */
    private static final class Counted extends AnimatorListenerAdapter {
        /**
         * A 1000 ms duration keeps the animator running through the test's synchronous steps, so
         * isStarted reflects StateListAnimator's calls rather than the animation finishing on its
         * own.
         */
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        int starts;
        int cancels;

        Counted() {
            animator.addListener(this);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            starts++;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancels++;
        }
    }

    @Test
    public void stateListAnimatorRunsTheFirstMatchingSpecsAnimator() {
        StateListAnimator stateList = new StateListAnimator();
        Counted pressed = new Counted();
        Counted focused = new Counted();
        stateList.addState(new int[]{R.attr.state_pressed}, pressed.animator);
        stateList.addState(new int[]{R.attr.state_focused}, focused.animator);

        // Both specs match: the first registered one wins.
        stateList.setState(new int[]{R.attr.state_pressed, R.attr.state_focused});
        assertEquals(1, pressed.starts);
        assertEquals(0, focused.starts);
        // The same match keeps its animator running.
        stateList.setState(new int[]{R.attr.state_pressed});
        assertEquals(1, pressed.starts);
        assertEquals(0, pressed.cancels);
        // Another match cancels the running animator and starts its own.
        stateList.setState(new int[]{R.attr.state_focused});
        // ValueAnimator.cancel fires onAnimationCancel, so moving from pressed to focused raises
        // pressed.cancels to 1.
        assertEquals(1, pressed.cancels);
        assertTrue(focused.animator.isStarted());

        // The replaced animator ending late leaves its successor current, so jumpToCurrentState()
        // ends that one.
        pressed.animator.end();
        stateList.jumpToCurrentState();
        assertFalse(focused.animator.isStarted());
        // end() jumps the animator to its final value, so the animated fraction is exactly 1.
        assertEquals(1f, focused.animator.getAnimatedFraction(), 0f);

        // No match cancels the running animator and starts none.
        stateList.setState(new int[]{R.attr.state_pressed});
        stateList.setState(new int[]{R.attr.state_selected});
        assertEquals(2, pressed.cancels);
        assertFalse(pressed.animator.isStarted());
        // None of the later calls restarted focused, so its start count is still 1.
        assertEquals(1, focused.starts);
    }

    @Test
    public void imageButtonRemembersOnlyTheVisibilityItsUserSet() {
        // The constructor is protected, so an anonymous subclass is used to call it from this
        // test.
        VisibilityAwareImageButton button = new VisibilityAwareImageButton(RuntimeEnvironment.getApplication()) {
        };
        button.setVisibility(View.GONE);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, button.getUserSetVisibility());

        // fromUser false changes only what is shown; getUserSetVisibility keeps the GONE set by
        // the earlier call.
        button.internalSetVisibility(View.INVISIBLE, false);
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(View.GONE, button.getUserSetVisibility());
    }
}
