/*
 * Defines document kinds, each with a text tag. It also maps a title shown on screen back to a
 * kind by comparing it with localized string resources.
 */
package com.landarix.nagapay.presentation.entity

import android.content.Context
import com.landarix.nagapay.R

enum class DocumentType(val text: String) {

    PASSPORT("passport"),
    ID_FRONT("id_front"),
    ID_BACK("id_back"),
    SELFIE_ID("selfie"),
    /**
     * Shares the tag "selfie" with SELFIE_ID, so the tag alone does not tell these two apart.
     */
    SELFIE_PASSPORT("selfie"),
    ADDRESS("address");


    companion object {

        /**
         * Reads the resources through the Context on each call. A title matching neither resource
         * falls back to PASSPORT, so only ID_FRONT or PASSPORT is ever returned.
         */
        fun from(context: Context, title: String): DocumentType {
            return when (title) {
                context.getString(R.string.user_poi_1) ->
                    ID_FRONT
                context.getString(R.string.user_poi_2) ->
                    PASSPORT
                else -> PASSPORT
            }
        }
    }
}
