/*
 * Binds a dismissible prompt layout with a close icon, header, description and two buttons, all
 * kept as typed fields on a ConstraintLayout root. bind finds the five children by id in the order
 * close, description, discoverButton, header, retakeButton, and the first null aborts with a
 * NullPointerException naming that id. Every field is filled only through the constructor, so a
 * successful bind leaves all five references non-null.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.nagapay.R;

public final class DiscoverPromptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final AppCompatButton discoverButton;

    @NonNull
    public final AppCompatTextView header;

    @NonNull
    public final AppCompatButton retakeButton;

    public DiscoverPromptBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull AppCompatTextView description, @NonNull AppCompatButton discoverButton, @NonNull AppCompatTextView header, @NonNull AppCompatButton retakeButton) {
        this.rootView = rootView;
        this.close = close;
        this.description = description;
        this.discoverButton = discoverButton;
        this.header = header;
        this.retakeButton = retakeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverPromptBinding bind(@NonNull View rootView) {
        // The current lookup id lives outside the block so the throw below can report which view
        // was missing; for a layout lacking header but having the three earlier views, id is
        // R.id.header at the throw.
        int id;
        missingId: {
            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.description;
            AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.discoverButton;
            AppCompatButton discoverButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (discoverButton == null) {
                break missingId;
            }

            id = R.id.header;
            AppCompatTextView header = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.retakeButton;
            AppCompatButton retakeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (retakeButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, after all lookups, so a root of another
            // type fails with ClassCastException instead of the missing-view message.
            return new DiscoverPromptBinding((ConstraintLayout) rootView, close, description,
                    discoverButton, header, retakeButton);
        }
        // Only a break leads here; the block's one normal exit is the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
