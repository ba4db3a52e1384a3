/*
 * Groups a ConstraintLayout root with a custom bottom navigation view and a FragmentContainerView,
 * all supplied ready-made to the constructor. getRoot returns the root layout.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class NavigationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final NagaPayBottomNavigationView bottomNavigationView;

    public final FragmentContainerView fragmentContentView;

    /**
     * Arguments are stored exactly as given, with no null checks.
     */
    public NavigationBinding(ConstraintLayout rootView,
            NagaPayBottomNavigationView bottomNavigationView,
            FragmentContainerView fragmentContentView) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.fragmentContentView = fragmentContentView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
