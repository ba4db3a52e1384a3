/*
 * Holds a LinearLayout root for getRoot. The constructor receives the label and text views
 * alongside it but exposes no field for them.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LinearTextBinding(LinearLayout rootView, AppCompatTextView label,
            AppCompatTextView text) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
