/*
 * Pairs a MaterialTextView root with a MaterialTextView title passed by the caller; getRoot
 * returns rootView, and title gives direct access to that text view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TwoTextViewBinding implements ViewBinding {
    public final MaterialTextView rootView;

    public final MaterialTextView title;

    public TwoTextViewBinding(
            @NonNull MaterialTextView rootView,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
