package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * totalCount is a separate field, not derived from items.size.
 */
data class PaginationEntity<Entity>(
    @b_2("total_count")
    val totalCount : Int,

    val items : ArrayList<Entity>
)
