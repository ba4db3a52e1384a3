/*
 * Declares the fixed set of transaction kinds, including a NONE constant.
 */
package com.landarix.nagapay.presentation.entity

enum class TransactionType {
    CHARGE,
    DEPOSIT,
    REFUND,
    NONE,
}
