/*
 * Describes one onboarding page by its string and drawable resource IDs.
 */
package app.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnBoardingItem(
    @StringRes val header: Int,
    @StringRes val description: Int,
    @DrawableRes val imageRes: Int
)
