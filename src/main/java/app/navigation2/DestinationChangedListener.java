/*
 * Hides the soft keyboard each time a navigation controller moves to a new destination. One of two
 * constructors picks the host, an auth activity or a nav host fragment, and records it in kind,
 * and onDestinationChanged switches on kind to choose the matching hide call.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.landarix.nagapay.presentation.auth.AuthActivity;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.FragmentExtensionKt;

import util.ArrayUtils;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final int kind;
    /**
     * The target is held as Object, so the cast in onDestinationChanged is correct only because
     * each constructor pairs its own host type with its own kind.
     */
    public final Object target;

    public DestinationChangedListener(NavHostFragment navHostFragment) {
        this.kind = 1;
        this.target = navHostFragment;
    }

    public DestinationChangedListener(AuthActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        switch (this.kind) {
            case 0:
                AuthActivity activity = (AuthActivity) this.target;
                int initialValue = AuthActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "");
                Intrinsics.checkNotNullParameter(destination, "$noName_1");
                // The activity's focused view is passed along and may be null when nothing has
                // focus.
                ArrayUtils.hideKeyboard(activity, activity.getCurrentFocus());
                return;
            default:
                NavHostFragment navHostFragment = (NavHostFragment) this.target;
                Intrinsics.checkNotNullParameter(navHostFragment, "$navHostFragment");
                Intrinsics.checkNotNullParameter(destination, "$noName_1");
                // The fragment variant is given a null view, leaving it to the helper to find what
                // to hide.
                FragmentExtensionKt.hideKeyboard(navHostFragment, null);
                return;
        }
    }
}
