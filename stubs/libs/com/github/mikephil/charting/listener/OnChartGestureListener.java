// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Gestures on a chart. Every method has an empty default, so a caller overrides only what it
 * needs. Some of the app's listeners override the short names instead of the long ones; each long
 * name hands on to its short one (start a, end h, single tap d, long press e, double tap f,
 * scale g, translate b), so either spelling is called. This chart neither zooms nor pans, so
 * scale and translate are never reported.
 */
public interface OnChartGestureListener {
    default void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        a(me, lastPerformedGesture);
    }

    default void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        h(me, lastPerformedGesture);
    }

    default void onChartLongPressed(MotionEvent me) {
        e(me);
    }

    default void onChartDoubleTapped(MotionEvent me) {
        f(me);
    }

    default void onChartSingleTapped(MotionEvent me) {
        d(me);
    }

    default void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    default void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        g(me, scaleX, scaleY);
    }

    default void onChartTranslate(MotionEvent me, float dX, float dY) {
        b(me, dX, dY);
    }

    default void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    default void h(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    default void d(MotionEvent me) {
    }

    default void e(MotionEvent me) {
    }

    default void f(MotionEvent me) {
    }

    default void g(MotionEvent me, float scaleX, float scaleY) {
    }

    default void b(MotionEvent me, float dX, float dY) {
    }
}
