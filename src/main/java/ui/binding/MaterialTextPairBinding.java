/*
 * Pairs a MaterialTextView root with a text field of the same type, both supplied by the caller.
 * getRoot returns the rootView reference unchanged.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class MaterialTextPairBinding implements ViewBinding {
    public final MaterialTextView rootView;

    public final MaterialTextView text;

    public MaterialTextPairBinding(MaterialTextView rootView, MaterialTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
