/*
 * Describes a condition on another field: fieldId names that field, fieldValue is the value
 * compared, and equal chooses equality or inequality. A rule parcels as two strings and an int
 * flag, which CREATOR reads back in the same order.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class GalneVanFieldRule(
    val fieldId: String,
    val fieldValue: String,
    val equal: Boolean
) : Parcelable {

    companion object {

        const val EQUAL_VALUE = "eq"

        @JvmField
        val CREATOR: Parcelable.Creator<GalneVanFieldRule> = object : Parcelable.Creator<GalneVanFieldRule> {

            override fun createFromParcel(parcel: Parcel): GalneVanFieldRule =
                GalneVanFieldRule(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<GalneVanFieldRule?> = arrayOfNulls(size)
        }

        val TRUE_RULE = GalneVanFieldRule("", "", true)
        val FALSE_RULE = GalneVanFieldRule("", "", false)

    }

    /**
     * Returns null when id names a different field, so callers can tell an unrelated rule from a
     * false result. For example, rule (addr_country, ES, true) gives true for (addr_country, ES),
     * false for (addr_country, FR) and null for (addr_city, ES).
     */
    fun isRuleApplied(id: String, value: String): Boolean? =
        if (id == this.fieldId) isRuleApplied(value) else null

    /**
     * With equal false the rule is negated: rule (x, 1, false) holds for any value except 1.
     */
    fun isRuleApplied(value: String): Boolean =
        if (equal) value == fieldValue else value != fieldValue

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(this@GalneVanFieldRule.fieldId)
            writeString(this@GalneVanFieldRule.fieldValue)
            writeInt(if (this@GalneVanFieldRule.equal) 1 else 0)
        }
    }

}
