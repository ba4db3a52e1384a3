/*
 * Binds a toolbar layout's image button, right-hand text and title for three root shapes recorded
 * in variant. Shape 0 is a Toolbar built by bind or the first constructor; shapes 1 and 2 are
 * ConstraintLayout roots from the other two constructors. Fields hold Object where the type
 * differs by shape, and getRoot uses variant to cast rootView back to the right view type.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.nagapay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    // Which layout this binding was created for; decides the root view's type
    public final int variant;

    /**
     * Declared as Object because it is a Toolbar for variant 0 and a ConstraintLayout otherwise.
     * Read it through the cast that matches variant.
     */
    public final Object rootView;

    public final Object toolbarView;

    /**
     * Declared as Object because it is an AppCompatImageView for variants 0 and 2 but an
     * AppCompatTextView for variant 1.
     */
    public final Object toolbarImage;

    public final AppCompatTextView toolbarRight;

    public final AppCompatTextView toolbarTitle;

    public ToolbarBinding(Toolbar rootView, Toolbar toolbarView,
            AppCompatImageView toolbarImage, AppCompatTextView toolbarRight,
            AppCompatTextView toolbarTitle) {
        variant = 0;
        this.rootView = rootView;
        this.toolbarView = toolbarView;
        this.toolbarImage = toolbarImage;
        this.toolbarRight = toolbarRight;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Casts the root to Toolbar before any lookup, so a non-Toolbar root fails with
     * ClassCastException. That same Toolbar becomes both rootView and toolbarView.
     */
    public static ToolbarBinding bind(View rootView) {
        Toolbar toolbar = (Toolbar) rootView;
        int id;
        missingId: {
            id = R.id.toolbarImageButton;
            AppCompatImageView toolbarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage == null) {
                break missingId;
            }
            id = R.id.toolbarTextButton;
            AppCompatTextView toolbarRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarRight == null) {
                break missingId;
            }
            id = R.id.toolbarTitleText;
            AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            return new ToolbarBinding(toolbar, toolbar, toolbarImage, toolbarRight, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch casts to ConstraintLayout, so calling this on a variant 0 binding throws
     * ClassCastException. getRoot avoids that by handling variant 0 itself.
     */
    public ConstraintLayout getRootLayout() {
        switch (variant) {
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (Toolbar) rootView;
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * This constructor takes the image before toolbarView. The variant 1 constructor takes
     * toolbarView second and the image last.
     */
    public ToolbarBinding(ConstraintLayout rootView, AppCompatImageView toolbarImage,
            AppCompatImageView toolbarView, AppCompatTextView toolbarRight,
            AppCompatTextView toolbarTitle) {
        variant = 2;
        this.rootView = rootView;
        this.toolbarImage = toolbarImage;
        this.toolbarView = toolbarView;
        this.toolbarRight = toolbarRight;
        this.toolbarTitle = toolbarTitle;
    }

    public ToolbarBinding(ConstraintLayout rootView, AppCompatButton toolbarView,
            AppCompatTextView toolbarRight, AppCompatTextView toolbarTitle,
            AppCompatTextView toolbarImage) {
        variant = 1;
        this.rootView = rootView;
        this.toolbarView = toolbarView;
        this.toolbarRight = toolbarRight;
        this.toolbarTitle = toolbarTitle;
        this.toolbarImage = toolbarImage;
    }

}
