/*
 * Suspending extension that returns whatever the trading repository's autologin produces.
 */
package autocopy

suspend fun AutocopyDetailsViewModel.autologin() = tradingRepository.autologin()
