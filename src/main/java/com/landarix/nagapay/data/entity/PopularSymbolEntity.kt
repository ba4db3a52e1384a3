/*
 * Describes a popular trading symbol. The first three fields come from annotated JSON keys, while
 * currency, assetType and digits are nullable vars.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the unannotated fields by their own names.
 */
data class PopularSymbolEntity(
	@SerializedName("terminal_symbol")
	val terminalSymbol: String,
	@SerializedName("symbol_name")
	val symbolName: String,
	@SerializedName("symbol_type")
	val symbolType: String,
	var currency: String?,
	var assetType: String?,
	var digits: Int?
)
