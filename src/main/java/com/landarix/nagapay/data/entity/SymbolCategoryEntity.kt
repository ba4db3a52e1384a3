/*
 * Pairs a category code with its meaning text as a plain value.
 */
package com.landarix.nagapay.data.entity

data class SymbolCategoryEntity(
    val code: String,
    val meaning: String
)
