/*
 * Moves focus back through a row of single-digit PIN fields when delete is released on an empty
 * one. It serves two field owners chosen by constructor, with index naming the field this listener
 * watches. The two variants act alike, except the first also calls its owner's PIN-entered
 * callback with false.
 */
package app.ui.widgets;

import android.view.KeyEvent;
import android.view.View;

import app.inputs.PinInputView;
import app.ui.util.EditTextKt;

import com.landarix.nagapay.presentation.ui.PinView;

public final class PinKeyListener implements View.OnKeyListener {
    // 0 for PinView, 1 for PinInputView
    public final int variant;
    public final Object owner;
    /**
     * This is the watched field's position in the owner's field list, and it must be a valid index
     * there.
     */
    public final int index;

    public PinKeyListener(PinView pinView, int index) {
        this.variant = 0;
        this.owner = pinView;
        this.index = index;
    }

    public PinKeyListener(PinInputView pinInputView, int index) {
        this.variant = 1;
        this.owner = pinInputView;
        this.index = index;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.variant) {
            case 0: {
                PinView pinView = (PinView) this.owner;
                int fieldIndex = this.index;
                // Delete released on an empty field: clear and focus the previous field
                if (event.getAction() == 1 && keyCode == 67) {
                    boolean isEmpty = false;
                    if (EditTextKt.getTextString(pinView.pinFields.get(fieldIndex)).length() == 0) {
                        isEmpty = true;
                    }
                    if (isEmpty) {
                        // Math.max keeps index 0 in range: on the first field, that same empty
                        // field is cleared and refocused. For index 2, the field at 1 is cleared
                        // and focused.
                        EditTextKt.setTextValue(pinView.pinFields.get(Math.max(0, fieldIndex - 1)), "");
                        EditTextKt.focusAndMoveCursorToEnd(pinView.pinFields.get(Math.max(0, fieldIndex - 1)));
                        pinView.getOnPinEntered().invoke(Boolean.FALSE);
                        return true;
                    }
                }
                // Returning false lets other keys, and delete on a filled field, go on to the
                // field's default handling, while true above consumes the event.
                return false;
            }
            default: {
                PinInputView pinInputView = (PinInputView) this.owner;
                int fieldIndex = this.index;
                // Delete released on an empty field: clear and focus the previous field
                if (event.getAction() == 1 && keyCode == 67) {
                    boolean isEmpty = false;
                    if (EditTextKt.getTextString(pinInputView.getDigits().get(fieldIndex)).length() == 0) {
                        isEmpty = true;
                    }
                    if (isEmpty) {
                        EditTextKt.setTextValue(pinInputView.getDigits().get(Math.max(0, fieldIndex - 1)), "");
                        EditTextKt.focusAndMoveCursorToEnd(pinInputView.getDigits().get(Math.max(0, fieldIndex - 1)));
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
