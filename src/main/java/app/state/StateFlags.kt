/*
 * Offers three fixed flag pairs, and no subclass sets both flags false.
 */
package app.state

sealed class StateFlags(val primary: Boolean, val secondary: Boolean){
    class PrimaryOnly: StateFlags(primary = true, secondary = false)
    class SecondaryOnly: StateFlags(primary = false, secondary = true)
    class BothFlags: StateFlags(primary = true, secondary = true)
}
