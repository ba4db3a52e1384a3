/*
 * Builds ProfileDataHolder around a profile data source resolved from the Koin scope. That data
 * source must have a definition for the lookup to succeed.
 */
package app.di2

import app.data.repository.ProfileDataHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProfileDataHolderSingleDef : Lambda<ProfileDataHolder>(2), Function2<Scope, ParametersHolder, ProfileDataHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileDataHolder {
        return ProfileDataHolder(profileDataSource = scope.get())
    }
}
