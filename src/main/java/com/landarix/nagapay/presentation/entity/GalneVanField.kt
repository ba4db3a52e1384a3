/*
 * Models one form field: its type, label, selectable items, the current selection, the two rules
 * tied to required and hidden, and mutable flags for whether it is currently required or hidden.
 * isEntered judges the selection by field type, and mayProceed combines it with the two flags.
 * writeToParcel and CREATOR share one fixed layout with nested rules and items inline, so both
 * sides must change together.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class GalneVanField(
    val id: String,
    val type: GalneVanFieldType,
    val label: String,
    val active: Boolean,
    val requiredRule: GalneVanFieldRule,
    val hiddenRule: GalneVanFieldRule,
    val items: ArrayList<GalneVanFieldItem>,
    var selectedItem: String,
    var isRequired: Boolean = false,
    var isHidden: Boolean = false
) : Parcelable {

    companion object {

        const val TYPE_TEXT = "text"
        const val TYPE_RADIO = "radio"
        const val TYPE_SELECT = "select"
        const val TYPE_CHECKBOX = "checkbox"

        // Exception types
        const val ID_US_RESIDENT = "citizen"
        const val ID_SPANISH_RISK = "spanish_risk_knowledge"
        const val ID_COUNTRY_SOURCE_FUNDS = "country_expected_source_of_funds"

        // Specific values
        const val VALUE_NO = "0"
        const val VALUE_YES = "1"
        const val VALUE_SPANISH_RISK = "Este producto es complejo y la CNMV considera que no es conviniente para mí."
        const val VALUE_ADDRESS_COUNTRY_SPAIN = "ES"

        // Specific fields
        const val ID_CURRENCY = "currency"
        const val ID_LEVERAGE = "leverage"
        const val ID_ADDRESS_COUNTRY = "addr_country"
        const val ID_ADDRESS_CITY = "addr_city"
        const val ID_ADDRESS_STREET = "addr_street"
        const val ID_ADDRESS_STREET_NO = "addr_street_no"
        const val ID_ADDRESS_ZIP = "addr_zip"

        @JvmField
        val CREATOR: Parcelable.Creator<GalneVanField> = object : Parcelable.Creator<GalneVanField> {

            // Reads values in exactly the order writeToParcel writes them. The type is restored by
            // enum name through valueOf, which throws IllegalArgumentException on an unknown name.
            // Each readString()!! throws if a null string was stored.
            override fun createFromParcel(parcel: Parcel): GalneVanField =
                GalneVanField(
                    parcel.readString()!!,
                    GalneVanFieldType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    GalneVanFieldRule.CREATOR.createFromParcel(parcel),
                    GalneVanFieldRule.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let { size ->
                        ArrayList<GalneVanFieldItem>(size)
                            .apply {
                                // ArrayList(size) only reserves capacity, so add(k, …) works
                                // because k rises from 0 and each add lands at the end; a count of
                                // 0 leaves the list empty.
                                for (k in 0 until size) {
                                    add(k, GalneVanFieldItem.createFromParcel(parcel))
                                }
                            }
                    },
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<GalneVanField?> = arrayOfNulls(size)
        }

    }

    /**
     * Text-like types count as entered when the selection is non-empty. A checkbox counts only
     * when the selection is exactly "true", so "1" is not entered. NONE falls to else and is
     * always entered.
     */
    val isEntered: Boolean
        get() = when (type) {
            GalneVanFieldType.TEXT,
            GalneVanFieldType.SELECT,
            GalneVanFieldType.RADIO,
            GalneVanFieldType.COUNTRY_SOURCE_FUNDS,
            GalneVanFieldType.SPANISH_RISK,
            GalneVanFieldType.US_RESIDENT -> selectedItem.isNotEmpty()
            GalneVanFieldType.CHECKBOX -> selectedItem == "true"
            else -> true
        }

    /**
     * For example, a visible, required text field with an empty selection gives false, while the
     * same field with isHidden set gives true.
     */
    fun mayProceed(): Boolean = isHidden || !isRequired || isEntered

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            // The enum name is written rather than its id, because createFromParcel restores the
            // type with valueOf.
            writeString(type.name)
            writeString(label)
            writeInt(if (active) 1 else 0)
            requiredRule.writeToParcel(out, flags)
            hiddenRule.writeToParcel(out, flags)
            // The count comes before the items so the reader knows how many to read.
            writeInt(items.count())
            items.forEach { it.writeToParcel(this, flags) }
            writeString(selectedItem)
            writeInt(if (isRequired) 1 else 0)
            writeInt(if (isHidden) 1 else 0)
        }
    }

}
