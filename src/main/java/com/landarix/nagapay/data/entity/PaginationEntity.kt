/*
 * Pairs a total_count value with an ArrayList of items of type Entity.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class PaginationEntity<Entity>(
    @SerializedName("total_count")
    val totalCount : Int,

    val items : ArrayList<Entity>
)
