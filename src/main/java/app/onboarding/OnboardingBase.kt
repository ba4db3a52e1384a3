/*
 * Declares an onboarding view model that adds nothing to BaseViewModel.
 */
package app.onboarding

import app.base.BaseViewModel

class OnboardingBase : BaseViewModel()
