/*
 * Forwards a single tap on a watchlist chart to the adapter's onSymbolClick callback, passing the
 * Symbol given at construction; no other gesture on the chart reaches the adapter.
 */
package app.investments

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.landarix.nagapay.presentation.entity.Symbol

/**
 * Every callback except onChartSingleTapped has an empty body, so only a single tap reaches the
 * adapter.
 */
class ChartTapListener(val viewHolder: WatchlistAdapter,val symbol:Symbol) : OnChartGestureListener {
    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {

    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

    }

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {

    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        // The MotionEvent is ignored, so the reported symbol is the one fixed at construction and
        // does not depend on where the tap lands.
        viewHolder.onSymbolClick.invoke(symbol)

    }

    override fun onChartLongPressed(me: MotionEvent?) {

    }

    override fun onChartDoubleTapped(me: MotionEvent?) {

    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

    }

    override fun onChartGestureEnd(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {

    }
}
