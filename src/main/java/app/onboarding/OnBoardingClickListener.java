/*
 * Handles onboarding button clicks for a view pager, with the behaviour chosen by the variant
 * given at construction. Variant 0 moves forward one page, or leaves for the welcome destination
 * on the first or last page. Variant 1 always leaves, and any other variant goes back one page
 * unless already on the first. Leaving goes through the fragment's navigateSafely helper with an
 * action-only direction, so no arguments are passed.
 */
package app.onboarding;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.extensions.CommonExtensionsKt;
import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.auth.onboarding.OnBoardingFragment;

public final class OnBoardingClickListener implements View.OnClickListener {
    // Selects which onboarding button this listener handles
    public final int variant;
    public final OnBoardingFragment fragment;

    public OnBoardingClickListener(OnBoardingFragment onBoardingFragment, int variant) {
        this.variant = variant;
        this.fragment = onBoardingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean leaveOnboarding;
        switch (this.variant) {
            case 0: {
                OnBoardingFragment onBoardingFragment = this.fragment;
                int currentItem = onBoardingFragment.getBinding().viewPager.getCurrentItem();
                // The first page leaves rather than advancing. For example, with a last position
                // of 3, item 0 or 3 navigates away, and item 1 moves to 2.
                if (currentItem == 0 || currentItem == CommonExtensionsKt.getLastPosition(onBoardingFragment.getBinding().viewPager)) {
                    leaveOnboarding = true;
                } else {
                    leaveOnboarding = false;
                }
                if (leaveOnboarding) {
                    FragmentExtensionKt.navigateSafely(onBoardingFragment, new ActionOnlyNavDirections(R.id.navigate_to_welcome));
                    return;
                } else {
                    onBoardingFragment.getBinding().viewPager.setCurrentItem(currentItem + 1, true);
                    return;
                }
            }
            case 1: {
                OnBoardingFragment onBoardingFragment = this.fragment;
                FragmentExtensionKt.navigateSafely(onBoardingFragment, new ActionOnlyNavDirections(R.id.navigate_to_welcome));
                return;
            }
            default: {
                OnBoardingFragment onBoardingFragment = this.fragment;
                int currentItem = onBoardingFragment.getBinding().viewPager.getCurrentItem();
                // On page 0 the click does nothing, so the index never goes below zero.
                if (currentItem != 0) {
                    onBoardingFragment.getBinding().viewPager.setCurrentItem(currentItem - 1, true);
                    return;
                }
                return;
            }
        }
    }
}
