/*
 * Leaderboard time ranges, each pairing a display string resource with a value string.
 */
package com.landarix.nagapay.presentation.entity

import com.landarix.nagapay.R

enum class LeaderboardFilter(val resId: Int, val value: String) {

    /**
     * Value strings do not follow the constant names; for example TODAY carries "last_day". Match
     * on value, not on name.
     */
    ALL_TIME(R.string.autocopy_all_time, "all_time"),
    TODAY(R.string.autocopy_today, "last_day"),
    THIS_WEEK(R.string.autocopy_this_week, "last_week"),
    THIS_MONTH(R.string.autocopy_this_month, "last_1_month"),
    THIS_YEAR(R.string.autocopy_this_year, "curr_year")
}
