/*
 * Lists the support question categories, each with a string id and string resources for its title
 * and subtitle. NONE is the fallback, with an empty id and zero for both resource ids. The
 * companion builds an id-to-constant lookup once, and from() resolves ids through it.
 */
package com.landarix.nagapay.presentation.entity

import androidx.annotation.StringRes
import com.landarix.nagapay.R

enum class SupportQuestionCategory(
    val id: String,
    @StringRes val categoryName: Int,
    @StringRes val subtitle: Int
) {
    DOCUMENTATION(
        "documentation",
        R.string.support_categories_names_1,
        R.string.support_categories_subtitles_1
    ),
    TOP_UPS(
        "top_ups",
        R.string.support_categories_names_2,
        R.string.support_categories_subtitles_2
    ),
    YOUR_CARD(
        "your_card",
        R.string.support_categories_names_3,
        R.string.support_categories_subtitles_3
    ),
    TRANSACTIONS(
        "transactions",
        R.string.support_categories_names_4,
        R.string.support_categories_subtitles_4
    ),
    INVESTING(
        "investing",
        R.string.support_categories_names_5,
        R.string.support_categories_subtitles_5
    ),
    SECURITY(
        "security",
        R.string.support_categories_names_6,
        R.string.support_categories_subtitles_6
    ),
    NONE("", 0, 0);

    companion object {

        private val map: Map<String, SupportQuestionCategory>

        /**
         * The map is filled in declaration order, so if two constants shared an id, the later one
         * would win.
         */
        init {
            val mutableMap = mutableMapOf<String, SupportQuestionCategory>()
            enumValues<SupportQuestionCategory>().forEach {
                mutableMap[it.id] = it
            }
            map = mutableMap
        }

        fun from(id: String): SupportQuestionCategory {
            // Any id not in the map gives NONE instead of null or an exception.
            return map[id] ?: NONE
        }

    }
}
