/*
 * Copies a country record into the Country model; a country counts as supported only when isEu is
 * true and isBlockedReal is false, and a null phone code becomes empty.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.CountryEntity
import com.landarix.nagapay.presentation.entity.Country

class CountryMapper : EntityMapper<CountryEntity, Country>() {

    override fun transform(entity: CountryEntity) = Country(
        countryId = entity.countryID,
        code = entity.code,
        isVisible = entity.isVisible,
        isSupported = entity.isEu && !entity.isBlockedReal,
        name = entity.name,
        phoneCode = entity.phoneCode ?: ""
    )
}
