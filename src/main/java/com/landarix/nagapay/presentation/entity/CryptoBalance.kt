/*
 * Parcelable pairing of a currency with its balance, kept as BigDecimal for exact decimal amounts.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
@Parcelize
data class CryptoBalance(val currency: Currency, val balance: BigDecimal) : Parcelable
