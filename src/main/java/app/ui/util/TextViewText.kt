package app.ui.util

import android.widget.TextView

/**
 * The view's current text as a String (an EditText is a TextView).
 */
fun TextView.getTextString(): String = text.toString()
