/*
 * Maps type strings such as "cfd" to constants; fromType falls back to NONE for null or
 * unrecognised input.
 */
package com.landarix.nagapay.presentation.entity

enum class SymbolAssetType(val type: String) {
    CFD("cfd"),
    REAL_STOCKS("real_stocks"),
    NONE(""),
    ;

    companion object {
        private val map = values().associateBy { it.type }
        fun fromType(type: String?): SymbolAssetType = map[type] ?: NONE
    }
}
