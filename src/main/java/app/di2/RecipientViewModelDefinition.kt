/*
 * Builds a RecipientsViewModel from the CloudSourceHolder, UserManager and RecipientMapper, passed
 * positionally in constructor order.
 */
package app.di2

import app.data.repository.CloudSourceHolder
import app.recipients.RecipientsViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.mapper.RecipientMapper
import org.koin.core.definition.Definition

val RecipientViewModelDefinition: Definition<RecipientsViewModel> = {
    RecipientsViewModel(
        get<CloudSourceHolder>(),
        get<UserManager>(),
        get<RecipientMapper>()
    )
}
