/*
 * Pairs a MaterialTextView root with a second MaterialTextView field called title; both come from
 * the caller, and getRoot returns rootView. Nothing in the class requires the two to be distinct
 * views.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class DualTextBinding implements ViewBinding {
    public final MaterialTextView rootView;

    public final MaterialTextView title;

    public DualTextBinding(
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
