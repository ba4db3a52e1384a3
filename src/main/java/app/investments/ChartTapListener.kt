package app.investments

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.landarix.nagapay.presentation.entity.Symbol

/**
 * Every callback except d has an empty body, so only d reaches the adapter.
 */
class ChartTapListener(val viewHolder: WatchlistAdapter,val symbol:Symbol) : OnChartGestureListener {
    override fun a(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {

    }

    override fun b(me: MotionEvent?, dX: Float, dY: Float) {

    }

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {

    }

    /**
     * Forwards to the adapter's onSymbolClick with the symbol given at construction.
     */
    override fun d(me: MotionEvent?) {
        viewHolder.onSymbolClick.invoke(symbol)

    }

    override fun e(me: MotionEvent?) {

    }

    override fun f(me: MotionEvent?) {

    }

    override fun g(me: MotionEvent?, scaleX: Float, scaleY: Float) {

    }

    override fun h(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {

    }
}
