/*
 * Declares a single callback receiving a boolean visibility state.
 */
package layout

interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
