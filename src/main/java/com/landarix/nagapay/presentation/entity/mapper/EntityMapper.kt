/*
 * Base for mappers from data entities to presentation entities; the collection overload maps in
 * iteration order, skips null results and returns an empty list for empty input.
 */
package com.landarix.nagapay.presentation.entity.mapper

import java.util.ArrayList

abstract class EntityMapper<Entity, UiEntity> {
    abstract fun transform(entity: Entity): UiEntity

    open fun transform(collection: Collection<Entity>): ArrayList<UiEntity> {
        return ArrayList<UiEntity>().apply {
            collection.forEach { entity ->
                transform(entity)?.let { uiEntity ->
                    add(uiEntity)
                }
            }
        }
    }
}
