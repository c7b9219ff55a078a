/*
 * Draws three blue circular dots in a horizontal row and makes each bounce up and back forever.
 * The constructor builds the dots and one animator per dot, and keeps the animators in a list for
 * the life of the view. The visibility callback starts the animators together when the view is
 * shown and cancels them when it is not. Detaching from the window cancels them as well. The
 * bounce height equals the dot size, and start delays stagger the dots.
 */
package com.example.mpemods.tools;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading indicator: a row of dots that bounce in turn while the view is shown.
 */
public class ViewLoadingDotsBounce extends LinearLayout {

    private static final int DOT_COUNT = 3;
    private static final long BOUNCE_MS = 300;

    private final List<ObjectAnimator> bounces = new ArrayList<>();

    public ViewLoadingDotsBounce(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 10 dp to pixels. For example, density 2.0 gives 20 px, so each dot is 20 px
        // square, with 10 px side margins and a 20 px top margin.
        int size = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < DOT_COUNT; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF1565C0);
            View dot = new View(context);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            // The top margin leaves room for the bounce.
            params.setMargins(size / 2, size, size / 2, 0);
            addView(dot, params);

            ObjectAnimator bounce = ObjectAnimator.ofFloat(dot, View.TRANSLATION_Y, 0, -size);
            bounce.setDuration(BOUNCE_MS);
            // REVERSE with INFINITE makes each cycle rise for 300 ms and then fall for 300 ms back
            // to 0, with no end.
            bounce.setRepeatMode(ValueAnimator.REVERSE);
            bounce.setRepeatCount(ValueAnimator.INFINITE);
            // Each dot starts half a bounce after the one before it.
            bounce.setStartDelay(i * BOUNCE_MS / 2);
            bounces.add(bounce);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, so the state is read from this view. It counts as shown
        // only when it is attached and it and its ancestors are visible.
        boolean shown = isAttachedToWindow() && isShown();
        for (ObjectAnimator bounce : bounces) {
            if (!shown) {
                bounce.cancel();
            } else if (!bounce.isStarted()) {
                bounce.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animators repeat forever, so they are cancelled here rather than left running once
        // the view has left the window.
        for (ObjectAnimator bounce : bounces) {
            bounce.cancel();
        }
    }
}
