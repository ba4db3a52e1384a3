/*
 * Holds the views of a screen that hosts a code scanner view inside a frame, so callers can reach
 * the scanner and its row container directly. getRoot returns the outer frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.budiyev.android.codescanner.CodeScannerView;

import androidx.viewbinding.ViewBinding;

public final class CodeScannerBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final LinearLayout containerRow;
    public final CodeScannerView scannerView;

    /**
     * The two text views passed third and fourth are not stored; only the frame, the row and the
     * scanner view become fields.
     */
    public CodeScannerBinding(FrameLayout rootFrame, LinearLayout containerRow,
            AppCompatTextView spareText1, AppCompatTextView spareText2, CodeScannerView scannerView) {
        this.rootFrame = rootFrame;
        this.containerRow = containerRow;
        this.scannerView = scannerView;
    }

    @Override
    public View getRoot() {
        return rootFrame;
    }

}
