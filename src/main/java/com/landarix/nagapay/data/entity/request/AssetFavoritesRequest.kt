/*
 * Identifies one asset by its symbol, sent under the symbol key.
 */
package com.landarix.nagapay.data.entity.request

data class AssetFavoritesRequest(val symbol: String)
