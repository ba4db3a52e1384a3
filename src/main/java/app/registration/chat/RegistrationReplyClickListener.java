/*
 * Click handler for a chat reply button that hands the bound ChatButton to the registration chat
 * fragment's view model as the user's reply.
 */
package app.registration.chat;

import android.view.View;

import chat.ChatButton;

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment;

public final class RegistrationReplyClickListener implements View.OnClickListener {

    public final int mode;
    public final RegistrationChatFragment fragment;
    public final ChatButton replyButton;

    public RegistrationReplyClickListener(RegistrationChatFragment fragment, ChatButton replyButton, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.replyButton = replyButton;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            // Every mode value takes the same action, so the mode does not change the outcome.
            case 0:
                this.fragment.getViewModel().processUserReply(this.replyButton);
                return;
            default:
                this.fragment.getViewModel().processUserReply(this.replyButton);
                return;
        }
    }
}
