/*
 * Dialog modes; only the exchange ones get their own result keys.
 */
package com.landarix.nagapay.presentation.main.home.selectAccount

enum class SelectAccountDialogType {
    EXCHANGE_YOU_PAY,
    EXCHANGE_YOU_GET,
    SEND_CRYPTO,
    WITHDRAW_CRYPTO,
    TOP_UP_INTERNAL,
}
