/*
 * Draws a circle drawable as the chart's highlight marker and passes each refreshed entry to
 * onEntrySelected, which does nothing until a caller replaces it.
 */
package app.ui.widgets

import android.content.Context
import com.github.mikephil.charting.components.MarkerImage
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.landarix.nagapay.R
import app.ui.util.DisplayUnits

class ChartEntryMarker(context: Context) : MarkerImage(context, R.drawable.chart_circle) {
    var onEntrySelected: (Entry) -> Unit = DefaultEntryListener
    object DefaultEntryListener : (Entry) -> Unit {
        override fun invoke(p1: Entry) {}
    }

    init {
        // Negative offsets of 9 dp on both axes move the drawable left and up from the entry
        // point.
        offset = MPPointF(-DisplayUnits.dpToPx(context, 9).toFloat(), -DisplayUnits.dpToPx(context, 9).toFloat())
    }

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        onEntrySelected(entry)
    }
}
