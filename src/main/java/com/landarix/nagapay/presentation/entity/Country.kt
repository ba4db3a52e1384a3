/*
 * Parcelable country row carrying id, code, visibility and support flags and dial code, plus the
 * asset path of its flag image.
 */
package com.landarix.nagapay.presentation.entity

import app.ui.shared.TypedItem
import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

@SuppressLint("ParcelCreator")
@Parcelize
data class Country constructor(
    // The country's id
    val countryId: Int,
    val code: String = "",
    val isVisible: Boolean = false,
    val isSupported: Boolean = false,
    val name: String = "",
    val phoneCode: String = ""
) : Parcelable, TypedItem {

    companion object {
        /**
         * Placeholder with id -1 and every other field at its default.
         */
        val EMPTY_COUNTRY = Country(-1)
    }

    /**
     * Locale.ROOT keeps lowercasing independent of device locale; code "GB" yields flags/gb.png.
     */
    val flagAssetFilePath: String get() = "flags/" + code.lowercase(Locale.ROOT) + ".png"

    /**
     * View type 0 separates country rows from CountryHeaderItem, which reports 1.
     */
    override val type: Int get() = 0
}
