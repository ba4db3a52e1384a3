// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.components;

/** A vertical axis on the left or right of the content area; leaves 10 % room above and below the data. */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    @Override
    protected float spacePercent() {
        return 0.1f;
    }
}
