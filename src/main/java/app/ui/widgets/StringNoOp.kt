/*
 * Public lambda that accepts a String and does nothing with it.
 */
package app.ui.widgets

val noOp = { _: String -> }
