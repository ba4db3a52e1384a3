// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.components;

/** The horizontal axis: labels under the content area, vertical grid lines. */
public class XAxis extends AxisBase {
}
