// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description part. The callers only switch it off and never give it a text, so there
 * is nothing for the chart to draw for it.
 */
public class Description extends ComponentBase {
}
