/*
 * Pairs a FrameLayout root with the NagaCardView inside it; the caller supplies both views, and
 * getRoot hands back the FrameLayout for attaching to a parent or window.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.landarix.nagapay.presentation.ui.NagaCardView;

public final class CardViewBinding implements ViewBinding {
    public final FrameLayout root;

    public final NagaCardView cardView;

    public CardViewBinding(
            @NonNull FrameLayout root,
            @NonNull NagaCardView cardView) {
        this.root = root;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
