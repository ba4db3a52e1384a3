package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.presentation.ui.NagaColorTextView;

/**
 * Binding of item_recipient (one saved recipient). The adapter passes the layout twice: as the
 * binding's root view and as root, the view that takes the row's clicks.
 */
public final class RecipientItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout root;

    public final NagaColorTextView icon;

    public final MaterialTextView lineOne;

    public final MaterialTextView lineTwo;

    public final MaterialTextView name;

    public RecipientItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root,
            @NonNull NagaColorTextView icon,
            @NonNull MaterialTextView lineOne,
            @NonNull MaterialTextView lineTwo,
            @NonNull MaterialTextView name) {
        this.rootView = rootView;
        this.root = root;
        this.icon = icon;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
