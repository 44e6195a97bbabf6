package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

/**
 * Runs at most one animator at a time, chosen by the first registered state spec that matches the
 * view's current state.
 */
public final class StateListAnimator {
    /**
     * Clears runningAnimator only if the animator that ended is still the current one, so a
     * replaced animator ending late cannot drop its successor.
     */
    private final Animator.AnimatorListener animationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            if (runningAnimator == animator) {
                runningAnimator = null;
            }
        }
    };
    private final ArrayList<Tuple> tuples = new ArrayList<>();
    private Tuple lastMatch = null;
    ValueAnimator runningAnimator = null;

    static class Tuple {
        final int[] specs;
        final ValueAnimator animator;

        Tuple(int[] stateSpec, ValueAnimator animator) {
            this.specs = stateSpec;
            this.animator = animator;
        }
    }

    private void cancel() {
        if (this.runningAnimator != null) {
            this.runningAnimator.cancel();
            this.runningAnimator = null;
        }
    }

    private void start(Tuple tuple) {
        // runningAnimator is set before start() so the end listener can recognise this animator as
        // the current one.
        this.runningAnimator = tuple.animator;
        tuple.animator.start();
    }

    /**
     * Registration order sets priority: setState picks the first matching entry.
     */
    public void addState(int[] stateSpec, ValueAnimator valueAnimator) {
        Tuple tuple = new Tuple(stateSpec, valueAnimator);
        valueAnimator.addListener(animationListener);
        this.tuples.add(tuple);
    }

    /**
     * Unlike cancel(), this jumps the running animator to its end values instead of leaving it
     * mid-way.
     */
    public void jumpToCurrentState() {
        if (this.runningAnimator != null) {
            this.runningAnimator.end();
            this.runningAnimator = null;
        }
    }

    // Switches to the animator of the first entry whose state spec matches the given state.
    public void setState(int[] state) {
        int size = this.tuples.size();
        Tuple tuple = null;
        int i = 0;
        while (i < size) {
            Tuple candidate = this.tuples.get(i);
            if (StateSet.stateSetMatches(candidate.specs, state)) {
                tuple = candidate;
                break;
            }
            i++;
        }
        // An unchanged match keeps its animation running. No match cancels the current one and
        // leaves lastMatch null.
        if (tuple != this.lastMatch) {
            if (this.lastMatch != null) {
                cancel();
            }
            this.lastMatch = tuple;
            if (tuple != null) {
                start(tuple);
            }
        }
    }
}
