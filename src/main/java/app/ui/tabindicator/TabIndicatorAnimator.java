/*
 * Moves a tab indicator between two tabs with the left and right edges eased differently, so the
 * indicator stretches toward the target and then catches up. Tab bounds come from the inherited a
 * method, and only the horizontal bounds of the indicator drawable change.
 */
package app.ui.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.animation.Interpolation;

public class TabIndicatorAnimator extends com.google.android.material.tabs.TabIndicatorBridge {

    /**
     * Eases in: slow at 0 and fast near 1, e.g. 0.5 gives about 0.293.
     */
    public static float easeInSine(float x) {
        return (float) (1 - Math.cos((x * Math.PI) / 2));
    }

    @Override
    public void b(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable tabIndicator) {
        boolean goRight;
        int endWidth, endLeft, startWidth, startLeft;
        float beginnerWeight;
        float endWeight;

        final RectF startRect = a(tabLayout, startTab);
        final RectF endRect = a(tabLayout, endTab);

        goRight = startRect.left < endRect.left;

        // The leading edge uses sine, about 0.707 at offset 0.5, while the trailing edge uses
        // easeInSine, about 0.293, so the indicator stretches in the direction of travel.
        if (goRight) {
            beginnerWeight = easeInSine(offset);
            endWeight = (float) Math.sin((offset * Math.PI) / 2);
        } else {
            beginnerWeight = (float) Math.sin((offset * Math.PI) / 2);
            endWeight = easeInSine(offset);
        }

        startLeft = (int) startRect.left;
        // Despite the names, these hold the rectangles' right edges, which are blended to give the
        // indicator's right bound.
        startWidth = (int) startRect.right;

        endLeft = (int) endRect.left;
        endWidth = (int) endRect.right;

        int left = Interpolation.lerp(startLeft, endLeft, beginnerWeight);
        int right = Interpolation.lerp(startWidth, endWidth, endWeight);

        // Top and bottom are kept from the current bounds so only the horizontal span moves.
        tabIndicator.setBounds(
                left,
                tabIndicator.getBounds().top,
                right,
                tabIndicator.getBounds().bottom
        );
    }

}
