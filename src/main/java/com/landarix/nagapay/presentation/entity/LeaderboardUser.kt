/*
 * A Parcelable leaderboard entry holding identity, image, autocopier count, currency, win rate,
 * value and autocopy flag. Every field is flattened into a Parcel and read back in the same
 * sequence.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Lint's ParcelCreator check is suppressed here; the companion object named CREATOR supplies the
 * creator.
 */
@SuppressLint("ParcelCreator")
data class LeaderboardUser(
        val userId: String,
        val username: String,
        val image: String,
        val autocopiersCount: Int,
        val currency: Currency,
        val winRate: String,
        val value: BigDecimal,
        val isAutocopy: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This write order is the contract with createFromParcel: three strings, the count, the
     * currency as a nested Parcelable, the win rate, the value as a Serializable, and then the
     * flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(username)
        out.writeString(image)
        out.writeInt(autocopiersCount)
        out.writeParcelable(currency, flags)
        out.writeString(winRate)
        out.writeSerializable(value)
        // The flag is stored as an int, 1 for true and 0 for false. On reading, any non-zero value
        // counts as true.
        out.writeInt(if (isAutocopy) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LeaderboardUser> {
        /**
         * Each string and the currency are asserted non-null, so a parcel missing one of them
         * throws rather than building a partial user.
         */
        override fun createFromParcel(parcel: Parcel): LeaderboardUser {
            return LeaderboardUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readParcelable(LeaderboardUser::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readInt() != 0

            )
        }

        override fun newArray(size: Int): Array<LeaderboardUser?> {
            return arrayOfNulls(size)
        }
    }

}
