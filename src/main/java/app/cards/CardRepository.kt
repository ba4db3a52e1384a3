/*
 * Suspending contract for storing card entities and reading them back, either all at once or one
 * by id.
 */
package app.cards

import com.landarix.nagapay.data.entity.CardEntity

interface CardRepository {
    suspend fun insertCard(cardEntity: CardEntity)
    suspend fun insertCards(cards: List<CardEntity>)

    suspend fun getCards(): List<CardEntity>

    suspend fun getCard(id: Long): CardEntity
}
