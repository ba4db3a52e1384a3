/*
 * Handles clicks on the welcome screen, with the int mode from construction picking one of two
 * navigations: mode 0 goes to the enter-email destination and any other mode goes to registration.
 */
package ui.welcome;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.registration.chat.NavigateToEnterEmailDirections;
import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.auth.welcome.WelcomeFragment;

/**
 * Maneja los clics de la pantalla de bienvenida; {@code mode} elige la acción.
 */
public final class WelcomeClickListener implements View.OnClickListener {

    public final int mode;
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The shared-axis X transition is applied before navigating, so it is in place
                // when the destination changes.
                FragmentExtensionKt.applySharedAxisXTransition(fragment);
                FragmentExtensionKt.navigateSafely(
                        fragment, new NavigateToEnterEmailDirections("")
                );
                break;
            }
            default: {
                // This route resets the fragment's transitions before navigating instead of
                // applying the shared-axis one.
                FragmentExtensionKt.resetTransitions(fragment);
                FragmentExtensionKt.navigateSafely(
                        fragment, new ActionOnlyNavDirections(
                                R.id.navigate_to_registration
                        )
                );
                break;
            }
        }
    }
}
