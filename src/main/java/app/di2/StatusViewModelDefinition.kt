/*
 * Builds a ResetPasswordViewModel from the ProfileDataHolder, its only constructor argument here.
 */
package app.di2

import app.data.repository.ProfileDataHolder
import app.resetpassword.ResetPasswordViewModel
import org.koin.core.definition.Definition

val StatusViewModelDefinition: Definition<ResetPasswordViewModel> = {
    ResetPasswordViewModel(
        get<ProfileDataHolder>()
    )
}
