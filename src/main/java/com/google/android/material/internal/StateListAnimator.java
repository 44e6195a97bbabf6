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
     * Clears c only if the animator that ended is still the current one, so a replaced animator
     * ending late cannot drop its successor.
     */
    private final Animator.AnimatorListener d = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            ValueAnimator valueAnimator = StateListAnimator.this.c;
            if (valueAnimator == animator) {
                StateListAnimator.this.c = null;
            }
        }
    };
    private final ArrayList<Tuple> a = new ArrayList<>();
    private Tuple b = null;
    ValueAnimator c = null;

    static class Tuple {
        final int[] a;
        final ValueAnimator b;

        Tuple(int[] stateSpec, ValueAnimator animator) {
            this.a = stateSpec;
            this.b = animator;
        }
    }

    private void b() {
        ValueAnimator valueAnimator = this.c;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.c = null;
        }
    }

    private void e(Tuple tuple) {
        // c is set before start() so the end listener can recognise this animator as the current
        // one.
        this.c = tuple.b;
        tuple.b.start();
    }

    /**
     * Registration order sets priority: d picks the first matching entry.
     */
    public void a(int[] stateSpec, ValueAnimator valueAnimator) {
        Tuple tuple = new Tuple(stateSpec, valueAnimator);
        valueAnimator.addListener(d);
        this.a.add(tuple);
    }

    /**
     * Unlike b(), this jumps the running animator to its end values instead of leaving it mid-way.
     */
    public void c() {
        ValueAnimator valueAnimator = this.c;
        if (valueAnimator != null) {
            valueAnimator.end();
            this.c = null;
        }
    }

    // Switches to the animator of the first entry whose state spec matches the given state.
    public void d(int[] state) {
        int size = this.a.size();
        Tuple tuple = null;
        int i = 0;
        while (i < size) {
            Tuple candidate = this.a.get(i);
            if (StateSet.stateSetMatches(candidate.a, state)) {
                tuple = candidate;
                break;
            }
            i++;
        }
        Tuple current = this.b;
        // An unchanged match keeps its animation running. No match cancels the current one and
        // leaves b null.
        if (tuple != current) {
            if (current != null) {
                b();
            }
            this.b = tuple;
            if (tuple != null) {
                e(tuple);
            }
        }
    }
}
