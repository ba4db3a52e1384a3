package ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import b2.a_2;

/**
 * Binding whose root is a text view, with one further text view held beside it.
 */
public final class MaterialTextBinding implements a_2 {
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
