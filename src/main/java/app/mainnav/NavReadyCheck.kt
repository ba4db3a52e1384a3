/*
 * Declares a single yes/no readiness query for implementers.
 */
package app.mainnav

interface NavReadyCheck {

    fun isReady(): Boolean
}
