/*
 * Holds one activity feed event: its leader, symbol details and time. It writes itself to a Parcel
 * by hand, so writeToParcel and createFromParcel must keep the same field order. That order is the
 * event enum name, the leader inline, four strings, then the date as a Serializable. The imageUrl
 * and placeholderText properties for ImageSource come from symbolImage and symbol.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.ui.shared.ImageSource
import java.util.Date

@SuppressLint("ParcelCreator")
data class ActivityFeed(
    val eventName: ActivityFeedEventType,
    val leader: ActivityFeedLeader,
    val symbolImage: String,
    val symbol: String,
    val name: String,
    val originalTicket: String,
    val eventTime: Date,
) : Parcelable, ImageSource {
    @SuppressLint("ParcelCreator")
    data class ActivityFeedLeader(
        val userId: String,
        val leaderUsername: String,
        val leaderImage: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the three strings with no header, so the outer parcel carries on right after
         * leaderImage.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(userId)
            dest.writeString(leaderUsername)
            dest.writeString(leaderImage)
        }

        companion object CREATOR : Parcelable.Creator<ActivityFeedLeader> {
            /**
             * Reads the strings in the order they were written; a null slot throws at !!.
             */
            override fun createFromParcel(parcel: Parcel): ActivityFeedLeader =
                ActivityFeedLeader(
                    userId = parcel.readString()!!,
                    leaderUsername = parcel.readString()!!,
                    leaderImage = parcel.readString()!!
                )

            @SuppressLint("ParcelCreator")
            override fun newArray(size: Int): Array<ActivityFeedLeader?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName.name)
        // The leader is written inline rather than through writeParcelable, so createFromParcel
        // must read it with ActivityFeedLeader.createFromParcel at the same position.
        leader.writeToParcel(dest, flags)
        dest.writeString(symbolImage)
        dest.writeString(symbol)
        dest.writeString(name)
        dest.writeString(originalTicket)
        dest.writeSerializable(eventTime)
    }

    override val imageUrl: String = symbolImage

    /**
     * Computed once at construction from the text before the first dot, e.g. "AAPL.US" gives
     * "AAPL". With no dot it gives the whole symbol.
     */
    override val placeholderText: String = symbol.split(".")[0]

    companion object CREATOR : Parcelable.Creator<ActivityFeed> {
        override fun createFromParcel(parcel: Parcel): ActivityFeed =
            ActivityFeed(
                eventName = ActivityFeedEventType.valueOf(parcel.readString()!!),
                leader = ActivityFeedLeader.createFromParcel(parcel),
                symbolImage = parcel.readString()!!,
                symbol = parcel.readString()!!,
                name = parcel.readString()!!,
                originalTicket = parcel.readString()!!,
                eventTime = parcel.readSerializable() as Date
            )

        @SuppressLint("ParcelCreator")
        override fun newArray(size: Int): Array<ActivityFeed?> = arrayOfNulls(size)
    }
}
