/*
 * Serves the registration chat fragment as both a keyboard listener and an activity-result
 * callback, with an int mode choosing how a result is read. Any keyboard visibility change passes
 * a ScrollToLatestAction for the fragment to runWhenViewCreated. In mode 1 the result is an
 * ActivityResult carrying an SMS, and a four-digit code from it is filled into the PIN field. In
 * any other mode the result is a Uri handed to the view model as the user's reply.
 */
package app.registration.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import app.ui.util.FragmentExtensionKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegistrationChatCallback implements KeyboardVisibilityEventListener, ActivityResultCallback {

    /**
     * Chooses the branch in onActivityResult: 1 expects an ActivityResult, any other value a Uri;
     * keyboard events ignore it.
     */
    public final int mode;
    public final RegistrationChatFragment fragment;

    public RegistrationChatCallback(RegistrationChatFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        FragmentExtensionKt.runWhenViewCreated(this.fragment, new ScrollToLatestAction(this.fragment));
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.mode) {
            case 1: {
                ActivityResult activityResult = (ActivityResult) result;
                // A cancelled or failed result, a missing Intent or a missing SMS extra each end
                // silently without touching the PIN field.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String sms = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        if (sms != null) {
                            // Pull the four-digit code out of the retrieved SMS.
                            Pattern pattern = Pattern.compile("(\\d{4})");
                            // find takes the first run of four digits, so "Code 123456" yields
                            // "1234"; a message with no such run leaves the PIN untouched.
                            Matcher matcher = pattern.matcher(sms);
                            if (matcher.find()) {
                                String code = matcher.group(0);
                                if (code != null) {
                                    this.fragment.getBinding().chatPin.fillDigits(code);
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Uri uri = (Uri) result;
                if (uri != null) {
                    this.fragment.getViewModel().processUserReply(uri);
                }
                return;
            }
        }
    }
}
