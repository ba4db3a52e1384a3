/*
 * Maps a contact record to the Contact model, setting the app-user flag to true for every contact
 * it maps and building the photo URL from the aws_url resource, the user id and .jpg.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.ContactEntity
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.entity.Currency

class ContactMapper(private val context: Context) : EntityMapper<ContactEntity, Contact>() {

    /**
     * Null first or last names become empty strings.
     */
    override fun transform(entity: ContactEntity) = Contact(
        userId = entity.userId,
        username = entity.userName,
        phoneNumber = entity.phoneNumber,
        firstName = entity.firstName ?: "",
        lastName = entity.lastName ?: "",
        image = context.getString(R.string.aws_url) + entity.userId + ".jpg",
        isNagaPayUser = true,
        currency = Currency.fromCode(entity.currency)
    )
}
