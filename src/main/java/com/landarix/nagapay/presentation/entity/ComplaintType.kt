/*
 * Enum of complaint categories, each carrying a string key; no reverse lookup is defined.
 */
package com.landarix.nagapay.presentation.entity

enum class ComplaintType(val key: String) {
    DOCUMENTATION("docs"),
    NON_RECEIPT_CASH("non_receipt_of_cash"),
    NON_RECEIPT_SERVICE("non_receipt_of_service_or_product"),
    TRADING("trading"),
    GENERAL("general");
}
