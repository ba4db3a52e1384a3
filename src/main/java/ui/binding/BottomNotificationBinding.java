/*
 * Binds a layout whose root holds a BottomNotificationView child, so callers reach that child
 * through a typed field instead of looking it up by id. bind searches the given root once, then
 * either returns a binding holding both views or throws when the child is absent.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.ui.BottomNotificationView;

public final class BottomNotificationBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final BottomNotificationView bottomNotification;

    public BottomNotificationBinding(@NonNull View rootView, @NonNull BottomNotificationView bottomNotification) {
        this.rootView = rootView;
        this.bottomNotification = bottomNotification;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomNotificationBinding bind(@NonNull View rootView) {
        // id records the lookup in progress so that the failure path after the labelled block can
        // name the resource that was not found.
        int id;
        // Leaving this block by break skips the return and falls through to the throw below; the
        // return is the block's only normal exit.
        missingId: {
            id = R.id.bottomNotification;
            BottomNotificationView bottomNotification = (BottomNotificationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNotification == null) {
                break missingId;
            }

            return new BottomNotificationBinding(rootView, bottomNotification);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
