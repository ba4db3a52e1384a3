/*
 * Maps a server symbol category to the app's category by its code and meaning.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.SymbolCategoryEntity
import com.landarix.nagapay.presentation.entity.SymbolCategory

class SymbolCategoryMapper : EntityMapper<SymbolCategoryEntity, SymbolCategory>() {

    // The category's meaning is its title.
    override fun transform(entity: SymbolCategoryEntity): SymbolCategory =
        SymbolCategory(entity.code, entity.meaning)
}
