/*
 * Carries a user's trading suitability and KYC state through Android Parcels. writeToParcel writes
 * the five fields in constructor order, and CREATOR reads them back in that same order, so the two
 * methods must change together.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TradingLevelData(
        val suitabilityScore: Double,
        var isReassessmentRequired: Boolean,
        var userLevel: UserLevel,
        var lastKycDate: Date,
        var acceptedRisks: Boolean
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TradingLevelData> {
            // Each boolean is rebuilt from an int, and any nonzero value means true. The user
            // level is restored from its enum name.
            override fun createFromParcel(parcel: Parcel): TradingLevelData {
                return TradingLevelData(
                        parcel.readDouble(),
                        parcel.readInt() != 0,
                        UserLevel.valueOf(parcel.readString()!!),
                        parcel.readSerializable() as Date,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<TradingLevelData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(suitabilityScore)
        out.writeInt(if (isReassessmentRequired) 1 else 0)
        out.writeString(userLevel.name)
        // The Date goes through Java serialization and is cast back to Date on read.
        out.writeSerializable(lastKycDate)
        out.writeInt(if (acceptedRisks) 1 else 0)
    }
}
