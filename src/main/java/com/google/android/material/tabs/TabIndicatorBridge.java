package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Bridge to material's package-private TabIndicatorInterpolator, written for this build: lets a
 * class outside this package (app.ui.tabindicator.TabIndicatorAnimator) move the tab indicator
 * itself. a() is the indicator's bounds under a tab; b() sets the bounds while swiping between two
 * tabs.
 */
public abstract class TabIndicatorBridge extends TabIndicatorInterpolator {

    protected static RectF a(TabLayout tabLayout, View tab) {
        return calculateIndicatorWidthForTab(tabLayout, tab);
    }

    @Override
    void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        b(tabLayout, startTitle, endTitle, offset, indicator);
    }

    public abstract void b(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable tabIndicator);
}
