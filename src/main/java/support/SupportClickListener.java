/*
 * Opens the Intercom messenger when a help control is tapped. One shared listener constant exists
 * for each screen kind. The action id chosen at construction picks a switch branch. Every branch,
 * whatever the id, ends in the same displayMessenger call.
 */
package support;

import android.view.View;

import app.mapping.DelegatedProperty;

import com.landarix.nagapay.presentation.auth.accountDisabled.AccountDisabledFragment;
import com.landarix.nagapay.presentation.auth.inReview.InReviewFragment;
import com.landarix.nagapay.presentation.main.home.cardDelivered.CardDeliveredFragment;
import com.landarix.nagapay.presentation.main.home.suspended.SuspendedAccountFragment;
import com.landarix.nagapay.presentation.main.profile.personalInfo.PersonalInformationFragment;

import io.intercom.android.sdk.Intercom;

/**
 * Intercom SDK messenger function call on click.
 */
public final class SupportClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. Ids 0 to 3 each have their own case, and any other value, including
     * the 4 used by PERSONAL_HELP, goes to the default branch.
     */
    public final int actionId;

    /**
     * On click listener.
     *
     * @param actionId 0 disabled, 1 in review, 2 card, 3 suspended, any other personal
     */
    public SupportClickListener(int actionId) {
        this.actionId = actionId;
    }

    /**
     * Disabled instance.
     */
    public static final SupportClickListener DISABLED_HELP = new SupportClickListener(0);
    /**
     * In-review instance.
     */
    public static final SupportClickListener IN_REVIEW_HELP = new SupportClickListener(1);
    /**
     * Card shipping instance.
     */
    public static final SupportClickListener CARD_HELP = new SupportClickListener(2);
    /**
     * Suspended instance.
     */
    public static final SupportClickListener SUSPENDED_HELP = new SupportClickListener(3);
    /**
     * Personal instance.
     */
    public static final SupportClickListener PERSONAL_HELP = new SupportClickListener(4);

    /**
     * The clicked view is ignored, so the outcome depends only on actionId.
     */
    @Override
    public final void onClick(View view) {
        DelegatedProperty[] properties;
        switch (actionId) {
            case 0:
                properties = AccountDisabledFragment.propertyReferences;
                // Intercom.client() is called on each click, so the listener keeps no reference to
                // the client between clicks.
                Intercom.client().displayMessenger();
                break;
            case 1:
                properties = InReviewFragment.delegatedProperties;
                Intercom.client().displayMessenger();
                break;
            case 2:
                properties = CardDeliveredFragment.delegatedProperties;
                Intercom.client().displayMessenger();
                break;
            case 3:
                properties = SuspendedAccountFragment.bindingProperties;
                Intercom.client().displayMessenger();
                break;
            default:
                properties = PersonalInformationFragment.bindingProperties;
                Intercom.client().displayMessenger();
                break;
        }
    }
}
