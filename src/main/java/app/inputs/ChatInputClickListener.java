/*
 * Routes clicks on the chat input view by action code. Code 0 passes the view's current text to
 * its result callback, and any other code fires its phone-code callback with no argument. Both
 * callbacks are read from the view at click time, so callbacks set after this listener is built
 * still take effect.
 */
package app.inputs;

import android.view.View;

import app.checks.NullChecks;

import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView;

public final class ChatInputClickListener implements View.OnClickListener {
    public final int action;
    public final ChatInputView chatInput;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ChatInputView chatInputView = this.chatInput;
            int defaultFlags = ChatInputView.defaultFlags;
            NullChecks.checkNotNullParameter(chatInputView, "this$0");
            chatInputView.getOnResultListener().invoke(chatInputView.getText());
        } else {
            ChatInputView chatInputView = this.chatInput;
            int defaultFlags = ChatInputView.defaultFlags;
            NullChecks.checkNotNullParameter(chatInputView, "this$0");
            chatInputView.getOnPhoneCodeListener().invoke();
        }
    }

    public ChatInputClickListener(ChatInputView chatInputView, int i) {
        this.action = i;
        this.chatInput = chatInputView;
    }
}
