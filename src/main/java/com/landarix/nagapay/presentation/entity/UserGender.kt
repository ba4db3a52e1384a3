/*
 * Converts gender constants from a short stored code or a localized title, with NONE as the
 * fallback.
 */
package com.landarix.nagapay.presentation.entity

import android.content.Context
import com.landarix.nagapay.R

enum class UserGender(val code: String) {
    MALE("m"),
    FEMALE("f"),
    OTHER("d"),
    NONE(""),
    ;

    companion object {
        /**
         * The map is keyed by code, so NONE sits under the empty string.
         */
        val map = values().associateBy(UserGender::code)

        /**
         * Null, empty and unknown codes all yield NONE.
         */
        fun fromCode(code: String?) = map[code] ?: NONE

        /**
         * The title must exactly match a string resolved from the given context, so it depends on
         * that context's locale.
         */
        fun fromTitle(context: Context, title: String) = when (title) {
            context.getString(R.string.user_gender_1) -> MALE
            context.getString(R.string.user_gender_2) -> FEMALE
            context.getString(R.string.user_gender_3) -> OTHER
            else -> NONE
        }
    }
}
