/*
 * Lists the two trading servers, each with its text code.
 */
package com.landarix.nagapay.presentation.entity

enum class TradingServer(val code: String) {
    MT4("MT4"), MT5("MT5");
}
