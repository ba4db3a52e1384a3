package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The favourite symbols of one symbol type.
 */
data class FavoriteGroupedSymbolsEntity(
    @SerializedName("symbol_type_name")
    val symbolTypeName: String,
    val grouped: ArrayList<SymbolEntity>,
)
