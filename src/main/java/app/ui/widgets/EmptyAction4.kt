/*
 * Holds a no-argument lambda that does nothing, visible only in this file.
 */
package app.ui.widgets

private val emptyAction = {}
