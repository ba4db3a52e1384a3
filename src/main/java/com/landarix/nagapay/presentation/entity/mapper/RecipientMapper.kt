/*
 * Converts a RecipientEntity into a Recipient, choosing the EU or GB shape by whether the IBAN is
 * empty.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.RecipientEntity
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.entity.RecipientType

class RecipientMapper : EntityMapper<RecipientEntity, Recipient>() {

    override fun transform(entity: RecipientEntity): Recipient {
        if (entity.iban.isNotEmpty()) { // IBAN means that this is european bank recipient
            // EU recipients carry the country, IBAN, BIC and address, and the fourth argument is
            // false in both branches.
            return Recipient(
                entity.id,
                RecipientType.EU,
                entity.title,
                false,
                entity.country,
                entity.iban,
                entity.bic,
                entity.address
            )
        } else {
            // GB recipients put the sort code in lineOne and the account number in lineTwo, with
            // an empty country code and address.
            return Recipient(
                entity.id,
                RecipientType.GB,
                entity.title,
                false,
                countryCode = "",
                lineOne = entity.sortCode,
                lineTwo = entity.accountNumber,
                address = ""
            )
        }
    }
}
