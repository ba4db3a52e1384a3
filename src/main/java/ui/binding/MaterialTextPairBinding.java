package ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import b2.a_2;

public final class MaterialTextPairBinding implements a_2 {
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
