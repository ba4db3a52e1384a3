/*
 * Sets the profile motion layout's transition to menuMotion, but only when the fragment reports
 * that the menu is not moving.
 */
package com.landarix.nagapay.presentation.main.profile

import com.landarix.nagapay.R

class ProfileMenuMotionAction(private val fragment: ProfileFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.isMenuMoving.not()) {
            fragment.binding.motionLayout.setTransition(R.id.menuMotion)
        }
    }
}
