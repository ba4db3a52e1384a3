/*
 * Parcelable contact row that derives a display name, an "@" handle and a short initials
 * placeholder from its fields. The placeholder is computed once from the names when the object is
 * built, so edits to the mutable name fields need a follow-up call to refresh it.
 */
package com.landarix.nagapay.presentation.entity

import app.ui.shared.ImageSource
import app.ui.shared.TypedItem
import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.ui.util.capitalizeWords
import kotlin.math.min

@SuppressLint("ParcelCreator")
@Parcelize
data class Contact constructor(
    val userId: String,
    val username: String,
    val phoneNumber: String,
    var firstName: String,
    var lastName: String,
    val image: String = "",
    val isNagaPayUser: Boolean,
    val currency: Currency = Currency.NONE
) : Parcelable, TypedItem, ImageSource {

    @IgnoredOnParcel
    override val imageUrl = image

    /**
     * Left stale when firstName or lastName change until updatePlaceholder() is called.
     */
    @IgnoredOnParcel
    override var placeholderText = getPlaceholder()

    val fullname: String
        get() = "$firstName $lastName".capitalizeWords()

    val nickname: String
        get() = "@$username"

    /**
     * @return the first characters of the first two words of the fullname,
     * or the first two characters of a single word
     */
    private fun getPlaceholder() = with(fullname.split(" ").filter { it.trim().isNotEmpty() }) {
        // Blanks are filtered first, so empty names give ""; for one word "Alice", min(1, size) is
        // 1 and substring(0..1) gives "Al".
        when {
            isEmpty() -> ""
            // Words past the second are ignored: "Mary Ann Lee" gives "MA".
            size > 1 -> "${get(0)[0]}${get(1)[0]}"
            get(0).length == 1 -> get(0)
            else -> get(0).substring(0..min(1, size))
        }
    }

    fun updatePlaceholder() {
        placeholderText = getPlaceholder()
    }

    /**
     * View type 0 separates contact rows from ContactHeaderItem, which reports 1.
     */
    override val type: Int get() = 0
}
