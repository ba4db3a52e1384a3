/*
 * Buy or sell operation, each carrying its code string.
 */
package com.landarix.nagapay.presentation.entity

enum class AssetOperationType(val code: String) {
    SELL("SELL"),
    BUY("BUY")
}
