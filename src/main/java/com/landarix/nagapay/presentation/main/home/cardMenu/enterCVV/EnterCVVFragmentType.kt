package com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV

/**
 * Chooses whether the CVV screen activates a card or returns the CVV.
 */
enum class EnterCVVFragmentType {
    ACTIVATE_CARD,
    CHECK_CVV,
}
