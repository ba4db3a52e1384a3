package app.extensions

import android.view.View

/** Width of the device's screen in pixels, e.g. 1080 on a 1080x2340 display. */
fun View.getScreenWidth(): Int = resources.displayMetrics.widthPixels
