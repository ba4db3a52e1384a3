/*
 * Koin definition that builds a ContactsViewModel from the container's CloudSourceHolder and
 * ContactMapper.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.ContactMapper
import app.contacts.ContactsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.CloudSourceHolder

object ContactViewModelDefinition : Function2<Scope, ParametersHolder, ContactsViewModel> {
    /**
     * Each call resolves both dependencies from the given scope, and Koin's get throws if either
     * type has no definition.
     */
    override fun invoke(session: Scope, it: ParametersHolder) = ContactsViewModel(
            payRepository = session.get<CloudSourceHolder>(),
            contactMapper = session.get<ContactMapper>()
    )
}
