package app.registration.chat;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment;
import com.landarix.nagapay.presentation.main.profile.support.complaint.cash.ComplaintCashFragment;

import app.extensions.CommonExtensionsKt;

import java.util.Date;

/**
 * Positive-button listener shared by two date pickers. The constructor used fixes the mode: 0 for
 * the registration chat and 1 for the cash complaint form.
 */
public final class RegistrationDateSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int mode;
    public final Object target;

    public RegistrationDateSelectionListener(RegistrationChatFragment fragment) {
        this.mode = 0;
        this.target = fragment;
    }

    public RegistrationDateSelectionListener(ComplaintCashFragment fragment) {
        this.mode = 1;
        this.target = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        switch (this.mode) {
            case 0: {
                RegistrationChatFragment fragment = (RegistrationChatFragment) this.target;
                // The selection is a Long of epoch milliseconds. A null selection is ignored and
                // nothing is updated.
                Long selectedMillis = (Long) selection;
                if (selectedMillis != null) {
                    fragment.getViewModel().processUserReply(new Date(selectedMillis.longValue()));
                }
                return;
            }
            default: {
                ComplaintCashFragment fragment = (ComplaintCashFragment) this.target;
                Long selectedMillis = (Long) selection;
                if (selectedMillis != null) {
                    Date date = new Date(selectedMillis.longValue());
                    // The date is shown as day, month and four-digit year, separated by dots.
                    fragment.getBinding().dateInput.setText(CommonExtensionsKt.formatDate(date, "dd.MM.yyyy"));
                }
                return;
            }
        }
    }
}
