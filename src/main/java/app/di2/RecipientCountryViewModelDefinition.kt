/*
 * Builds an EditRecipientViewModel from the auth repository, CloudSourceHolder, UserManager and
 * the recipient and country mappers.
 */
package app.di2

import app.data.repository.AuthRepository
import app.data.repository.CloudSourceHolder
import app.recipient.edit.EditRecipientViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.mapper.CountryMapper
import com.landarix.nagapay.presentation.entity.mapper.RecipientMapper
import org.koin.core.definition.Definition

/**
 * RecipientMapper is also requested by the recipients list definition, and CountryMapper by the
 * registered-address definition.
 */
val RecipientCountryViewModelDefinition: Definition<EditRecipientViewModel> = {
    EditRecipientViewModel(
        get<AuthRepository>(),
        get<CloudSourceHolder>(),
        get<UserManager>(),
        get<RecipientMapper>(),
        get<CountryMapper>()
    )
}
