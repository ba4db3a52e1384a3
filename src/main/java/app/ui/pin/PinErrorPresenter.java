/*
 * Resolves an error string resource through the PIN dialog and shows it as the error text on the
 * PIN keyboard view.
 */
package app.ui.pin;

import com.landarix.nagapay.presentation.base.pinDialog.PinDialog;
import com.landarix.nagapay.presentation.ui.NagaPinKeyboardView;

public final class PinErrorPresenter {
    public static void showError(PinDialog pinDialog, int textRes, String validation, NagaPinKeyboardView keyboardView) {
        String error = pinDialog.getString(textRes);
        keyboardView.setErrorText(error);
    }
}
