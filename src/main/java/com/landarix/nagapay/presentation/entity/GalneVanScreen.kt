/*
 * Groups ordered fields into one screen with a position, label and active flag, and parcels the
 * whole screen. Each field is written through GalneVanField.writeToParcel and read back through
 * GalneVanField.CREATOR, so the screen layout depends on the field layout staying in step.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class GalneVanScreen(
    val position: Int,
    val label: String,
    val active: Boolean,
    val fields: ArrayList<GalneVanField>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GalneVanScreen> {
        /**
         * Reads in write order: position, label, active flag, then a count followed by that many
         * fields in GalneVanField's own parcel layout.
         */
        override fun createFromParcel(parcel: Parcel): GalneVanScreen =
            GalneVanScreen(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    ArrayList<GalneVanField>(size)
                        .apply {
                            // k rises from 0, so each add lands at the end of the list. A zero
                            // count leaves the list empty, and a negative count makes the
                            // ArrayList constructor throw.
                            for (k in 0 until size) {
                                add(k, GalneVanField.CREATOR.createFromParcel(parcel))
                            }
                        }
                }
            )

        override fun newArray(size: Int): Array<GalneVanScreen?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(position)
            writeString(label)
            writeInt(if (active) 1 else 0)
            // The count precedes the fields so the reader knows how many to consume. Fields carry
            // no length prefix, so a mismatched field layout would shift every later read.
            writeInt(fields.count())
            fields.forEach { it.writeToParcel(this, flags) }
        }
    }

}
