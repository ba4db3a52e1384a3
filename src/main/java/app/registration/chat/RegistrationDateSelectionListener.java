/*
 * Takes a Material date picker's positive-button selection, turns it into a local-midnight Date,
 * and then either sends it to the registration chat view model or writes it into the complaint
 * form's date field. The constructor used fixes the mode, and the stored target is cast back to
 * the matching fragment type.
 */
package app.registration.chat;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment;
import com.landarix.nagapay.presentation.main.profile.support.complaint.cash.ComplaintCashFragment;

import app.extensions.CommonExtensionsKt;

import java.util.Date;
import java.util.TimeZone;

public final class RegistrationDateSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * 0 for the registration chat fragment and 1 for the complaint fragment; only the constructors
     * set it.
     */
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
                // The selection is a Long of epoch milliseconds at UTC midnight of the picked day;
                // the offset moves it to local midnight. A null selection is ignored and nothing
                // is updated.
                Long selectedMillis = (Long) selection;
                if (selectedMillis != null) {
                    long millis = selectedMillis.longValue();
                    // getOffset is taken at the selected instant, so daylight saving is applied;
                    // in a zone at UTC+3 the offset is 10800000 ms, and UTC midnight becomes 21:00
                    // UTC of the day before, which is local midnight.
                    fragment.getViewModel().processUserReply(new Date(millis - TimeZone.getDefault().getOffset(millis)));
                }
                return;
            }
            default: {
                ComplaintCashFragment fragment = (ComplaintCashFragment) this.target;
                Long selectedMillis = (Long) selection;
                if (selectedMillis != null) {
                    long millis = selectedMillis.longValue();
                    Date date = new Date(millis - TimeZone.getDefault().getOffset(millis));
                    // Same conversion as mode 0, then shown as day.month.four-digit-year text.
                    fragment.getBinding().dateInput.setText(CommonExtensionsKt.formatDate(date, "dd.MM.yyyy"));
                }
                return;
            }
        }
    }
}
