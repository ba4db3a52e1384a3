/*
 * Holds a payment recipient's id, type, business flag, name and address parts; Parcelize generates
 * its Parcelable code.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Silences the lint warning about a missing CREATOR, which Parcelize generates.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Recipient(
    val id: String,
    val type: RecipientType,
    val name: String = "",
    val isBusiness: Boolean,
    val countryCode: String = "",
    val lineOne: String = "",
    val lineTwo: String = "",
    val address: String = ""
) : Parcelable
