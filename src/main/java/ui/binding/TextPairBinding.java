/*
 * Holds two text views and treats the first as the root, so getRoot returns firstText.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    public TextPairBinding(MaterialTextView firstText, MaterialTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        // A text view has no children, so secondText lies outside the view returned here and must
        // be placed separately.
        return firstText;
    }

}
