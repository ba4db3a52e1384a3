/*
 * Int callback that does nothing. RadioGroupView uses it as its default selection listener.
 */
package app.ui.widgets

object IgnoreNumberAction : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
