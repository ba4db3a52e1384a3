/*
 * Supplies seven ready-made, shared listener instances as static constants, one per support entry
 * point. Only ACCOUNT_NOT_CREATED does extra work, registering an unidentified user before the
 * messenger opens. Every other id simply displays the messenger.
 */
package app.ui.support;

import android.view.View;

import io.intercom.android.sdk.Intercom;

/**
 * Opens the Intercom messenger from the support entry points of several screens.
 * The case id selects the screen the listener belongs to.
 */
public final class IntercomClickListener implements View.OnClickListener {
    /**
     * The only field is the final caseId, so each shared instance holds no changing state and can
     * be attached to any number of views.
     */
    public static final IntercomClickListener ACCOUNT_NOT_CREATED = new IntercomClickListener(0);
    public static final IntercomClickListener LOGIN_FAILED = new IntercomClickListener(1);
    public static final IntercomClickListener CARD_MENU = new IntercomClickListener(2);
    public static final IntercomClickListener CONTACT_BLOCK_CARD = new IntercomClickListener(3);
    public static final IntercomClickListener SUSPENDED_ACCOUNT = new IntercomClickListener(4);
    public static final IntercomClickListener BILLING_ADDRESS = new IntercomClickListener(5);
    public static final IntercomClickListener SUPPORT_QUESTIONS = new IntercomClickListener(6);
    /**
     * The constants use ids 0 to 6; ids 1 to 6 and any other value behave the same.
     */
    public final int caseId;

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                {
                    // Users without an account are registered as guests first.
                    Intercom.client().registerUnidentifiedUser();
                    Intercom.client().displayMessenger();
                    return;
                }
            case 1:
                {
                    // Cases 1 through 5 and default all make this same single call.
                    Intercom.client().displayMessenger();
                    return;
                }
            case 2:
                {
                    Intercom.client().displayMessenger();
                    return;
                }
            case 3:
                {
                    Intercom.client().displayMessenger();
                    return;
                }
            case 4:
                {
                    Intercom.client().displayMessenger();
                    return;
                }
            case 5:
                {
                    Intercom.client().displayMessenger();
                    return;
                }
            default:
                {
                    Intercom.client().displayMessenger();
                    return;
                }
        }
    }

    /**
     * Public, so callers may also build listeners with other ids; any id outside 0 to 5 reaches
     * the default branch.
     */
    public IntercomClickListener(int caseId) {
        this.caseId = caseId;
    }
}
