/*
 * Inflates a transaction date row whose whole layout is one MaterialTextView, so the rootView and
 * dateView fields refer to the same view. inflate creates the view detached, adds it to parent if
 * attachToParent is set, and wraps it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.R;

import java.util.Objects;

public final class TransactionDateBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView dateView;

    public TransactionDateBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView dateView) {
        this.rootView = rootView;
        this.dateView = dateView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated view itself is returned even when a parent is
        // given, and that view is what gets added and wrapped.
        View root = inflater.inflate(R.layout.item_card_transaction_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        Objects.requireNonNull(root, "rootView");

        // The root is the date text itself; a different root type in item_card_transaction_date
        // would throw ClassCastException here.
        MaterialTextView dateView = (MaterialTextView) root;

        // Both arguments are the same object, so setting text through dateView changes the root
        // view that getRoot returns.
        return new TransactionDateBinding(dateView, dateView);
    }
}
