/*
 * Draws, above the list, the header that governs its topmost visible child. onDrawOver walks back
 * from that child's adapter position to the nearest position that isHeaderPredicate accepts. It
 * binds a detached ViewHolder for that position, measures and lays it out, and stores it in
 * headerCache paired with the position. The helpers registered in init share this cache:
 * ScrollAdapterObserver clears it, and HeaderTouchInterceptor reads its bottom. When the row under
 * the header's bottom edge is itself a header, the drawn header is pushed up so that it ends at
 * that row's top.
 */
package app.ui.widgets

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky header decoration
 *
 * This decorator retains active headers at the top of the Recycler View.
 * New headers push the previous ones out of sight  (if [sticky] is false)
 * or they partially overlap them with a fade out effect (if [sticky] is true)
 */

class StickyHeaderDecoration(
        view: RecyclerView,
        private val sticky: Boolean = false,
        private val isHeaderPredicate: (position: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    // Header cached by itemViewType and position
    var headerCache: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // The adapter must be set before construction; with none, no observer is registered and
        // the cache is not cleared on data changes.
        view.adapter?.registerAdapterDataObserver(ScrollAdapterObserver(this))
        view.addOnLayoutChangeListener(StickyLayoutChangeListener(decor = this))
        view.addOnItemTouchListener(HeaderTouchInterceptor(decoration = this))
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild).let { position ->
            if (position == RecyclerView.NO_POSITION) return

            @Suppress("UNCHECKED_CAST")
            return@let with(parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?) {
                this ?: return@let RecyclerView.NO_POSITION
                var localPosition = position

                // For example, from position 7 with a header at 4 it tests 7, 6, 5 and 4; with no
                // header it stops at -1, which equals NO_POSITION.
                do {
                    if (isHeaderPredicate(localPosition)) {
                        break
                    } else {
                        localPosition--
                    }
                } while (localPosition >= 0)

                if (localPosition == RecyclerView.NO_POSITION) return@with RecyclerView.NO_POSITION
                localPosition
            }
        }

        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerView: View = with(parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?) {
            this ?: return@with null
            val existingHeaderHolder = headerCache.let {
                if (it == null || it.first != topChildPosition) return@let null
                val itemType = this.getItemViewType(topChildPosition)
                if (it.second.itemViewType != itemType) return@let null
                return@let it.second
            }

            if (existingHeaderHolder != null) return@with existingHeaderHolder.itemView

            this.createViewHolder(parent, this.getItemViewType(topChildPosition)).let {
                if (it == null) return@with null
                // Bound outside the RecyclerView, so the holder is never attached as a child and
                // is only drawn by hand.
                this.onBindViewHolder(it, topChildPosition)

                // Width is exact to the list and height unspecified, so the header takes its
                // natural height; getChildMeasureSpec removes padding and applies the view's
                // layout params.
                val measureSpecWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val measureSpecHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

                it.itemView.measure(
                        ViewGroup.getChildMeasureSpec(measureSpecWidthSpec, parent.paddingLeft + parent.paddingRight, it.itemView.layoutParams.width),
                        ViewGroup.getChildMeasureSpec(measureSpecHeightSpec, parent.paddingTop + parent.paddingBottom, it.itemView.layoutParams.height)
                )
                // Laid out at 0,0, so headerView.bottom equals its measured height and is used as
                // an offset below.
                it.itemView.layout(0, 0, it.itemView.measuredWidth, it.itemView.measuredHeight)
                headerCache = topChildPosition to it

                return@with it.itemView
            }
        } ?: return

        val pt = parent.paddingTop
        val pb = pt + headerView.bottom
        val count = parent.childCount

        if (count <= 0) return

        // Child view under the bottom edge of the header
        val next: View? = generateSequence(0) { it + 1 }.take(count)
                .map { parent.getChildAt(it) }
                .firstOrNull {
                    val v = android.graphics.Rect()
                    parent.getDecoratedBoundsWithMargins(it, v)
                    // Picks the first child whose decorated bounds satisfy top <= pb < bottom; for
                    // example, with no padding and a 48px header, a child spanning 40..100 is
                    // picked.
                    return@firstOrNull ((pb < v.bottom) && (pb >= v.top))
                }

        if (next == null) return

        if (isHeaderPredicate(parent.getChildAdapterPosition(next))) {
            val paddingTop = parent.paddingTop

            canvas.save()

            // Non-sticky: the clip keeps only the header slot, so a 48px header translated to
            // -18..30 by next.top 30 shows its lower 30px. Sticky: alpha is (next.top -
            // paddingTop)/next.height*255, so next.top 30 and height 60 give 127.
            if (!sticky) {
                // Clip the canvas to the height of the header view
                canvas.clipRect(0, paddingTop, canvas.width, paddingTop + headerView.height)
            } else {
                // Fade the header out as the next header approaches
                canvas.saveLayerAlpha(
                        RectF(
                                0.0f,
                                0.0f,
                                canvas.width.toFloat(),
                                canvas.height.toFloat()
                        ),
                        ((next.top - paddingTop).toFloat() / next.height * 255).toInt()
                )
            }

            // Push the header up so that it ends where the next header begins
            canvas.translate(0F, (next.top - headerView.height).toFloat())
            headerView.draw(canvas)

            // saveLayerAlpha pushed a second save, so the sticky path restores twice to balance
            // canvas.save().
            if (sticky) {
                // Remove the alpha layer
                canvas.restore()
            }

            canvas.restore()
        } else {
            // The next row is not a header, so the header is drawn whole below the top padding.
            val paddingTop = parent.paddingTop

            canvas.save()
            canvas.translate(0F, paddingTop.toFloat())
            headerView.draw(canvas)
            canvas.restore()
        }
    }
}
