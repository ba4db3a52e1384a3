/*
 * Holds a MaterialTextView root and a text field of the same type. The caller decides whether both
 * refer to one view, and getRoot returns rootView.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class MaterialTextBinding implements ViewBinding {
    public final MaterialTextView rootView;

    public final MaterialTextView text;

    public MaterialTextBinding(MaterialTextView rootView, MaterialTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
