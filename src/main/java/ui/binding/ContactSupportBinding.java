/*
 * Binds a support-contact layout whose root is a ConstraintLayout, exposing two buttons and an
 * image as typed fields. bind looks up five child views by id in a fixed order (black button,
 * white button, description, image, title) and stops at the first one missing, throwing with that
 * view's resource name. It casts the root and builds the binding only when all five exist, so a
 * layout change that drops or renames any of these ids makes bind fail at runtime instead of
 * returning a partial binding.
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

public final class ContactSupportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton contactSupportButtonBlack;

    @NonNull
    public final AppCompatButton contactSupportButtonWhite;

    @NonNull
    public final AppCompatImageView image;

    public ContactSupportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton contactSupportButtonBlack, @NonNull AppCompatButton contactSupportButtonWhite, @NonNull AppCompatTextView description, @NonNull AppCompatImageView image, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.contactSupportButtonBlack = contactSupportButtonBlack;
        this.contactSupportButtonWhite = contactSupportButtonWhite;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactSupportBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; it is overwritten before each step, so when a break
        // fires it still names the view that failed, e.g. with the white button missing, id equals
        // R.id.contactSupportButtonWhite when the throw runs.
        int id;
        missingId: {
            id = R.id.contactSupportButtonBlack;
            AppCompatButton contactSupportButtonBlack = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButtonBlack == null) {
                break missingId;
            }

            id = R.id.contactSupportButtonWhite;
            AppCompatButton contactSupportButtonWhite = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButtonWhite == null) {
                break missingId;
            }

            id = R.id.description;
            AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the root passed in is a ConstraintLayout; any other root type makes
            // this line throw ClassCastException even though every child was found.
            return new ContactSupportBinding((ConstraintLayout) rootView, contactSupportButtonBlack,
                    contactSupportButtonWhite, description, image, title);
        }
        // Reached only through a break, so id holds the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
