/*
 * Wraps a layout with one bound child image view. bind looks the image up by id inside a given
 * root, throws at once if it is absent, and otherwise returns a binding holding both views.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.landarix.nagapay.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageViewBinding implements ViewBinding {
    public final View rootView;

    public final AppCompatImageView imageView;

    public ImageViewBinding(View rootView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes an already inflated view and does not inflate anything itself.
     */
    public static ImageViewBinding bind(View rootView) {
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        // A missing image view is reported as a NullPointerException whose message carries the
        // id's resource name. The failure therefore points at the layout rather than at a later
        // null access.
        if (imageView == null) {
            int id = R.id.imageView;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ImageViewBinding(rootView, imageView);
    }
}
