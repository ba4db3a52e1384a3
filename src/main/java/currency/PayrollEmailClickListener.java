/*
 * Handles the payroll email screen's buttons, with the int mode chosen at construction. Mode 0
 * builds a mailto send intent from the topic, body and footer fields bound to the fragment. Any
 * other mode copies the same three fields to the clipboard, topic first, each separated by a blank
 * line.
 */
package currency;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.payrollEmail.PayrollEmailFragment;

/**
 * Envía o copia el correo de nómina; {@code mode} elige la acción.
 */
public final class PayrollEmailClickListener implements View.OnClickListener {

    public final int mode;
    public final PayrollEmailFragment fragment;

    public PayrollEmailClickListener(PayrollEmailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String subject = String.valueOf(fragment.getBinding().topic.getText());
                // This string always holds the two-newline separator, so its length check below
                // always passes and EXTRA_TEXT is always set.
                String text = fragment.getBinding().body.getText() +
                        "\n\n" +
                        fragment.getBinding().footer.getText();
                String email = "";

                // Without a host activity there is no context to start from, so the click does
                // nothing.
                Context context = fragment.getActivity();
                if (context != null) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a mailto: URI targets apps that handle email.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    // A blank topic leaves the subject extra unset.
                    if (subject.length() > 0) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    }
                    if (text.length() > 0) {
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                    }
                    // resolveActivity returns null when no installed app handles the intent;
                    // startActivity would otherwise throw ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
                break;
            default:
                // For topic A, body B and footer C, the copied text is "A\n\nB\n\nC".
                FragmentExtensionKt.copyToClipboard(
                        fragment,
                        fragment.getBinding().topic.getText() +
                                "\n\n" +
                                fragment.getBinding().body.getText() +
                                "\n\n" +
                                fragment.getBinding().footer.getText()
                );
                break;
        }
    }
}
