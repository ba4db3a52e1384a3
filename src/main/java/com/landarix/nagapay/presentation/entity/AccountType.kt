/*
 * Kinds of account, with NONE meaning no account type.
 */
package com.landarix.nagapay.presentation.entity

enum class AccountType {
    CARD,
    CRYPTO,
    TRADING,
    NONE
}
