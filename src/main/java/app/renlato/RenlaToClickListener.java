/*
 * Handles clicks on the RenlaTo payment-method screen. An action code fixed at construction
 * selects the behaviour. Code 0 calls finishActivityIfNoBackStack on the fragment. Code 1 and
 * every other value call proceed on the fragment's view model.
 */
package app.renlato;

import android.view.View;

import app.checks.NullChecks;

import app.mapping.DelegatedProperty;

import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.presentation.main.crypto.caltaNex.paymentMethod.RenlaToMethodFragment;

public final class RenlaToClickListener implements View.OnClickListener {
    public final int action;
    public final RenlaToMethodFragment fragment;

    /**
     * Only 0 has its own behaviour; any other action value ends in proceed.
     */
    public RenlaToClickListener(RenlaToMethodFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                RenlaToMethodFragment fragment = this.fragment;
                DelegatedProperty[] properties = RenlaToMethodFragment.bindingProperties;
                NullChecks.checkNotNull(fragment, "this$0");
                FragmentExtensionKt.finishActivityIfNoBackStack(fragment);
                return;
            }
            case 1: {
                RenlaToMethodFragment fragment = this.fragment;
                DelegatedProperty[] properties = RenlaToMethodFragment.bindingProperties;
                NullChecks.checkNotNull(fragment, "this$0");
                fragment.createViewModel().proceed();
                return;
            }
            // Reached for every action other than 0 and 1, and does the same as action 1.
            default: {
                RenlaToMethodFragment fragment = this.fragment;
                DelegatedProperty[] properties = RenlaToMethodFragment.bindingProperties;
                NullChecks.checkNotNull(fragment, "this$0");
                fragment.createViewModel().proceed();
                return;
            }
        }
    }
}
