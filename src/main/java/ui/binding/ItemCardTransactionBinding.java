/*
 * Holds the views of one transaction row, handed in already found and assigned once in the
 * constructor. Callers read the public final fields directly, and getRoot gives the view that
 * stands for the whole row.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.presentation.ui.NagaImageTextView;

/**
 * Binding of item_card_transaction (one row of the transactions list). The adapter passes the
 * root again as transactionContainer, the view that takes the row's click.
 */
public final class ItemCardTransactionBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialTextView transactionCount;

    public final MaterialTextView transactionDescription;

    public final NagaImageTextView transactionImage;

    /**
     * Typed only as View, so callers can use View methods on it without a cast.
     */
    public final View transactionContainer;

    public final MaterialTextView transactionTitle;

    public ItemCardTransactionBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView transactionCount,
            @NonNull MaterialTextView transactionDescription,
            @NonNull NagaImageTextView transactionImage,
            @NonNull View transactionContainer,
            @NonNull MaterialTextView transactionTitle) {
        this.root = root;
        this.transactionCount = transactionCount;
        this.transactionDescription = transactionDescription;
        this.transactionImage = transactionImage;
        this.transactionContainer = transactionContainer;
        this.transactionTitle = transactionTitle;
    }

    /**
     * Returns root, the same layout the fields were taken from.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
