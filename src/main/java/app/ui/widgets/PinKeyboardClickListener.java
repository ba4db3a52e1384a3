/*
 * Maps clicks on a PIN keypad to its view, with one listener per key selected by variant. Variants
 * 3 to 10 append digits 1 to 8, so the digit is the variant minus 2; for example, variant 7
 * appends 5. Variant 0 appends 0, variant 1 calls the biometric callback, variant 2 deletes the
 * last digit, and any other value appends 9. Deleting works directly on the view's pin array and
 * then asks the view to redraw its marks.
 */
package app.ui.widgets;

import android.view.View;

import com.landarix.nagapay.presentation.ui.NagaPinKeyboardView;

public final class PinKeyboardClickListener implements View.OnClickListener {
    // Selects the key: digits, biometric or delete
    public final int variant;
    public final NagaPinKeyboardView keyboardView;

    public PinKeyboardClickListener(NagaPinKeyboardView nagaPinKeyboardView, int variant) {
        this.variant = variant;
        this.keyboardView = nagaPinKeyboardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 0);
                return;
            }
            case 1: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                // No digit is stored here; the click goes straight to the keypad's biometric
                // callback.
                keyboard.getOnBioMetric().invoke();
                return;
            }
            case 2: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                // Clear the last entered digit, if any
                int lastFilledIndex = keyboard.lastFilledIndex();
                if (lastFilledIndex >= 0) {
                    keyboard.pin[lastFilledIndex] = -1;
                    // Marks are redrawn only after the array changes, so the shown marks match the
                    // stored digits.
                    keyboard.refreshMarks();
                    return;
                }
                return;
            }
            case 3: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 1);
                return;
            }
            case 4: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 2);
                return;
            }
            case 5: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 3);
                return;
            }
            case 6: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 4);
                return;
            }
            case 7: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 5);
                return;
            }
            case 8: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 6);
                return;
            }
            case 9: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 7);
                return;
            }
            case 10: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 8);
                return;
            }
            // Besides variant 11, every value above 11 also reaches this branch.
            default: {
                NagaPinKeyboardView keyboard = this.keyboardView;
                keyboard.appendDigit((byte) 9);
                return;
            }
        }
    }
}
