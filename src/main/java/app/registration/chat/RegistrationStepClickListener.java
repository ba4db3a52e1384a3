/*
 * Click handler that forwards a fixed registration step type to the step click callback held by
 * the owning ChatAdapter.
 */
package app.registration.chat;

import android.view.View;

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType;

public final class RegistrationStepClickListener implements View.OnClickListener {

    public final int mode;
    public final ChatAdapter owner;
    public final RegistrationChatStepType step;

    public RegistrationStepClickListener(ChatAdapter owner, RegistrationChatStepType step, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.step = step;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                // The callback is read from the adapter at click time rather than at construction,
                // and every mode invokes it the same way.
                this.owner.getStepClickListener().invoke(this.step);
                return;
            default:
                this.owner.getStepClickListener().invoke(this.step);
                return;
        }
    }
}
