/*
 * Wraps a single MaterialTextView that is both the only field and the view getRoot returns, for a
 * layout made of one text view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class SingleTextBinding implements ViewBinding {
    public final MaterialTextView textView;

    public SingleTextBinding(
            @NonNull MaterialTextView textView) {
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return textView;
    }
}
