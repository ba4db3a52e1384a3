/*
 * Buckets a numeric score into one of four levels, each with a description string resource.
 */
package com.landarix.nagapay.presentation.entity

import com.landarix.nagapay.R

enum class UserLevel(val description: Int) {
    BEGINNER(R.string.account_level_beginner),
    ELEMENTARY(R.string.account_level_elementary),
    INTERMEDIARY(R.string.account_level_intermediary),
    ADVANCED(R.string.account_level_advanced);

    companion object {
        /**
         * The ranges are half-open: 5.99 gives BEGINNER, 6.0 ELEMENTARY, 36.0 INTERMEDIARY and
         * 61.0 ADVANCED. Negative scores give BEGINNER. NaN fails every comparison, so it reaches
         * else and also gives BEGINNER.
         */
        fun fromScore(score: Double) = when {
            score < 6 -> BEGINNER
            score >= 6.0 && score < 36.0 -> ELEMENTARY
            score >= 36.0 && score < 61.0 -> INTERMEDIARY
            score >= 61 -> ADVANCED
            else -> BEGINNER
        }
    }
}
