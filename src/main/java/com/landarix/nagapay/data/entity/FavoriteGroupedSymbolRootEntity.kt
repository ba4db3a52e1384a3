package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Reply of the grouped favourites call: one entry per symbol type.
 */
data class FavoriteGroupedSymbolRootEntity(
    @SerializedName("favorite_symbols")
    val favoriteSymbols: ArrayList<FavoriteGroupedSymbolsEntity>,
)
