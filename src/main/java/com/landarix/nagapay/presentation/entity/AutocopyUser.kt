/*
 * Holds one copy-trading user's profile, trade counts and profit figures as a Parcelable data
 * class, with nickname and winRate built from its fields for display. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order. state is sent as its enum name,
 * profit and percent as Serializable BigDecimals, and currency as a nested Parcelable.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class AutocopyUser(
	val userId: String,
	val terminalId: String,
	val followUserId: String,
	val userImage: String,
	val state: AutocopyState,
	val userName: String,
	val profit: BigDecimal,
	val percent: BigDecimal,
	val activeTrades: Int,
	val closedTrades: Int,
	val totalTrades: Int,
	val currency: Currency,
) : Parcelable {

	val nickname
		get() = "@$userName"

	/**
	 * Uses BigDecimal's string form, so scale is kept: 62.50 gives "62.50%", not "62.5%".
	 */
	val winRate
		get() = "$percent%"

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(userId)
		out.writeString(terminalId)
		out.writeString(followUserId)
		out.writeString(userImage)
		// Sent by name; valueOf on read throws IllegalArgumentException if the name matches no
		// AutocopyState constant.
		out.writeString(state.name)
		out.writeString(userName)
		out.writeSerializable(profit)
		out.writeSerializable(percent)
		out.writeInt(activeTrades)
		out.writeInt(closedTrades)
		out.writeInt(totalTrades)
		out.writeParcelable(currency, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AutocopyUser> = object : Parcelable.Creator<AutocopyUser> {
			// Reads in exactly the order writeToParcel wrote; each !! throws NullPointerException
			// if that slot held null.
			override fun createFromParcel(parcel: Parcel) = AutocopyUser(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				AutocopyState.valueOf(parcel.readString()!!),
				parcel.readString()!!,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readParcelable<Currency>(AutocopyUser::class.java.classLoader)!!
			)

			override fun newArray(size: Int): Array<AutocopyUser?> {
				return arrayOfNulls(size)
			}
		}
	}
}
