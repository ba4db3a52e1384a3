/*
 * Builds analytics events. Each function in Event's companion returns an AnalyticsEvent bound to
 * the Koin-injected AnalyticsReporter, with a fixed event name; only the top-up event also carries
 * string parameters. Nothing is sent here: callers pass the result to log, which hands it back to
 * the bound reporter.
 */
package com.landarix.nagapay.presentation.manager.analytics

import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal

object A : KoinComponent {

    /**
     * Resolved lazily from Koin on the first event built, so Koin must be started before any
     * factory call.
     */
    private val reporter by inject<AnalyticsReporter>()

    class Event {
        companion object {
            fun viewCrypto() = AnalyticsEvent(reporter, "view_crypto")

            fun viewProfile() = AnalyticsEvent(reporter, "view_profile")

            fun viewInvest() = AnalyticsEvent(reporter, "view_invest")

            fun viewHome() = AnalyticsEvent(reporter, "view_home")

            fun open() = AnalyticsEvent(reporter, "open")

            fun physicalCardActivation() = AnalyticsEvent(reporter, "physical_card_activation")

            fun tapNagaPay() = AnalyticsEvent(reporter, "tap_pay")

            fun tapTopUp() = AnalyticsEvent(reporter, "tap_topup")

            /**
             * toPlainString avoids scientific notation, for example BigDecimal("1E+3") is sent as
             * "1000" rather than "1E+3".
             */
            fun topUpPSP(amount: BigDecimal, currency: String) =
                AnalyticsEvent(
                    reporter, "top_up_psp",
                    mapOf(
                        "amount" to amount.toPlainString(),
                        "currency" to currency
                    )
                )

            fun userRegistered() = AnalyticsEvent(reporter, "registered")

            fun login() = AnalyticsEvent(reporter, "login")

            fun galneVanSuccess() = AnalyticsEvent(reporter, "trading_kyc_success")

            fun firstTimePopup() = AnalyticsEvent(reporter, "first_time_popup")

            fun userUploadDocs() = AnalyticsEvent(reporter, "uploaded_docs")
        }
    }
}
