package com.landarix.nagapay.data.cache

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * Room type converters of the cards table: a BigDecimal column is stored as its text, so the scale
 * survives ("1.50" stays "1.50"). [schemaVersion] is the database version they belong to.
 */
class Converters(val schemaVersion: Int) {

    @TypeConverter
    fun fromBigDecimal(value: BigDecimal?): String? = value?.toString()

    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }
}
