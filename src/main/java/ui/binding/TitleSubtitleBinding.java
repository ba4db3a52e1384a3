/*
 * Pairs a title and a subtitle text view, using the first one as the binding's root.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    public TitleSubtitleBinding(MaterialTextView firstText, MaterialTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        // firstText is the root, so attaching getRoot alone does not bring secondText with it.
        return firstText;
    }

}
