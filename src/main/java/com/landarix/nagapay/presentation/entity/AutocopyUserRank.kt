/*
 * Maps a rank code string to a display string resource and an icon drawable resource. NONE is the
 * fallback for unknown codes and carries -1 for both ids.
 */
package com.landarix.nagapay.presentation.entity

import com.landarix.nagapay.R

enum class AutocopyUserRank(
    val code: String,
    val text: Int,
    val icon: Int,
) {

    IRON("IRON Trader", R.string.autocopy_rank_iron, R.drawable.ic_status_iron),
    BRONZE("BRONZE Trader", R.string.autocopy_rank_bronze, R.drawable.ic_status_bronze),
    SILVER("SILVER Trader", R.string.autocopy_rank_silver, R.drawable.ic_status_silver),
    GOLD("GOLD Trader", R.string.autocopy_rank_gold, R.drawable.ic_status_gold),
    DIAMOND("DIAMOND Trader", R.string.autocopy_rank_diamond, R.drawable.ic_status_diamond),
    CRYSTAL("CRYSTAL Trader", R.string.autocopy_rank_crystal, R.drawable.ic_status_crystal),

    NONE("", -1, -1),

    ;

    companion object {

        /**
         * Built once from all constants, keyed by code.
         */
        private val map = values().associateBy(AutocopyUserRank::code)

        /**
         * Matching is exact and case-sensitive, so "gold trader" or any unknown code returns NONE;
         * check for NONE before using text or icon, since -1 is not a real resource id.
         */
        fun fromCode(code: String) = map[code] ?: NONE
    }
}
