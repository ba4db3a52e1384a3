/*
 * MotionLayout that claims a touch gesture only when it starts on a registered view, and turns a
 * short press there into that view's click action. super.onTouchEvent runs first on every event,
 * so MotionLayout still gets each one. The down position is stored so that the movement can be
 * measured on up or cancel. isTouchingView stops the hit test from repeating once a gesture is
 * claimed and is cleared on up or cancel.
 */
package com.landarix.nagapay.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

class LimitedTouchableMotionLayout : MotionLayout {

    private val touchableViews = ArrayList<Pair<View, () -> Unit>>()
    private var isTouchingView = false
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        when(event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouchingView = false
                for((view, onClick) in touchableViews) {
                    if(view.isTouchable(event.x.toInt(), event.y.toInt())) {
                        // Only a small movement between down and up counts as a click
                        val dx = abs(downX - event.x)
                        val dy = abs(downY - event.y)
                        // Thresholds are in pixels. Moving 4 px right and 9 px down still counts
                        // as a click; 10 px on either axis does not.
                        if (dx < 10 && dy < 10) {
                            onClick()
                            return true
                        }
                    }
                }
                // Releasing outside every registered view, or after too much movement, is reported
                // as not handled.
                return false
            }
        }

        // For down and move events, returning true on a hit keeps the rest of the gesture coming
        // to this layout.
        if(!isTouchingView) {
            for((view, onClick) in touchableViews) {
                if(view.isTouchable(event.x.toInt(), event.y.toInt())) {
                    isTouchingView = true
                    return true
                }
            }
        }

        return false
    }

    /**
     * Each view is stored with an empty click action. Views are appended, so registering the same
     * view twice adds it twice.
     */
    fun setTouchableViews(vararg views: View) {
        for(view in views) {
            touchableViews.add(view to {})
        }
    }

    /**
     * getHitRect returns the child's bounds in this layout's coordinates, the same space as the
     * event's x and y.
     */
    fun View.isTouchable(x: Int, y: Int): Boolean {
        val hitRectRegion = Rect()
        getHitRect(hitRectRegion)
        return hitRectRegion.contains(x, y)
    }

}
