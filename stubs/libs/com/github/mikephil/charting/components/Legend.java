// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.components;

/** The legend: when enabled, the chart draws a colour square and the label of each labelled data set. */
public class Legend extends ComponentBase {
}
