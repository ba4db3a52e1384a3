/*
 * Koin definition that returns a new OnboardingBase on each call, needing nothing from the scope
 * or the parameters.
 */
package app.di2

import app.onboarding.OnboardingBase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigViewModelDefinition : Lambda<OnboardingBase>(2), Function2<Scope, ParametersHolder, OnboardingBase> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = OnboardingBase()
}
