/*
 * Wraps the statement download link, read from the download_statement_link key.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class StatementUrlEntity(
	@SerializedName("download_statement_link")
	val statementUrl: String
)
