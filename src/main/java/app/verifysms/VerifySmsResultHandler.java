/*
 * Serves the SMS verification screen in two roles. As an activity result callback it pulls the
 * code from a received SMS into the PIN view. As a keyboard listener it shows the small logo
 * instead of the large one while the keyboard is visible. Both read the fragment's binding when
 * called, so the fragment's view must exist at that time.
 */
package app.verifysms;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.ViewExtensions;

import com.landarix.nagapay.presentation.auth.verifySms.VerifySmsFragment;

import layout.KeyboardVisibilityListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VerifySmsResultHandler implements ActivityResultCallback, KeyboardVisibilityListener {

    public final VerifySmsFragment fragment;

    public VerifySmsResultHandler(VerifySmsFragment verifySmsFragment, int i) {
        this.fragment = verifySmsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        VerifySmsFragment fragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; a cancelled or failed result, a missing intent or a missing
        // message extra each leave the PIN view untouched.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {

                String string = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (string != null) {
                    // the first four-digit group in the SMS is the code
                    String pattern = "(\\d{4})";
                    Pattern compile = Pattern.compile(pattern);
                    Matcher matcher = compile.matcher(string);
                    // find takes the first run of four digits, so "code 123456" fills "1234"; a
                    // message without four adjacent digits changes nothing.
                    if (matcher.find()) {
                        String group = matcher.group(0);
                        if (group != null) {
                            fragment.getBinding().pinView.fillDigits(group);
                        }
                    }
                }
            }
        }
    }

    // layout.KeyboardVisibilityListener
    @Override
    public final void onKeyboardVisibilityChanged(boolean z) {
        VerifySmsFragment fragment = this.fragment;
        // true shows the small logo and its text and hides the big logo; false does the reverse.
        AppCompatImageView appCompatImageView = fragment.getBinding().smallLogo;
        ViewExtensions.setVisibleOrGone(appCompatImageView, z);
        AppCompatTextView appCompatTextView = fragment.getBinding().smallLogoText;
        ViewExtensions.setVisibleOrGone(appCompatTextView, z);
        LinearLayout linearLayout = fragment.getBinding().bigLogo;
        ViewExtensions.setVisibleOrGone(linearLayout, !z);
    }
}
