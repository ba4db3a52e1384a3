/*
 * One binding class covers eight layout shapes, numbered by variant, each storing three views in
 * Object fields whose meaning depends on the shape. Three static factories look up required
 * children beneath a root and pick the matching constructor, throwing with the resource name of
 * the first missing view. The other constructors wrap views supplied by callers. getRoot casts
 * whichever field holds the root back to its view type, so variant must agree with what the fields
 * hold.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.R;
import com.landarix.nagapay.databinding.ViewStepToolbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLogoBinding implements ViewBinding {
    // Which layout this binding was created for; decides the root view's type
    public final int variant;

    /**
     * For variant 6 this holds the LinearLayout root. Every other variant keeps its root in
     * primaryView and uses this field for a child.
     */
    public final Object tertiaryView;

    /**
     * Holds the root for every variant except 6, where it holds the title label instead.
     */
    public final Object primaryView;

    public final Object secondaryView;

    /**
     * The parameter named tertiaryView is the root here, which is why getRoot reads tertiaryView
     * for variant 6.
     */
    public ToolbarLogoBinding(LinearLayout tertiaryView, AppCompatTextView primaryView,
            ViewStepToolbarBinding secondaryView) {
        variant = 6;
        this.tertiaryView = tertiaryView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Casts the root to Toolbar first, then passes that Toolbar twice with the found logo layout.
     * Overload resolution sends that call to the variant 0 constructor.
     */
    public static ToolbarLogoBinding bind(View rootView) {
        Toolbar toolbar = (Toolbar) rootView;
        int id;
        missingId: {
            id = R.id.toolbarLogoLayout;
            LinearLayout toolbarLogoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLogoLayout == null) {
                break missingId;
            }
            return new ToolbarLogoBinding(toolbar, toolbar, toolbarLogoLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overload resolution picks the variant 3 constructor because frame is a plain View, and only
     * that constructor accepts View as its third argument. A root that is not a ConstraintLayout
     * fails the cast after both lookups succeed.
     */
    public static ToolbarLogoBinding bindEditText(View rootView) {
        int id;
        missingId: {
            id = R.id.editText;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.frame;
            View frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            return new ToolbarLogoBinding((ConstraintLayout) rootView, editText, frame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Checks titleLabel, the toolbar, then the toolbar's stepProgress and toolbarImageButton, in
     * that order. A missing toolbar child is reported with the toolbar's resources and its own ID
     * instead of reaching the outer message.
     */
    public static ToolbarLogoBinding bindStepToolbar(View rootView) {
        int id;
        missingId: {
            id = R.id.titleLabel;
            AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included toolbar reports its own missing children
            int toolbarId;
            missingToolbarId: {
                toolbarId = R.id.stepProgress;
                ProgressBar stepProgress = (ProgressBar) ViewBindings.findChildViewById(toolbar, toolbarId);
                if (stepProgress == null) {
                    break missingToolbarId;
                }
                toolbarId = R.id.toolbarImageButton;
                AppCompatImageView toolbarImageButton = (AppCompatImageView) ViewBindings.findChildViewById(toolbar, toolbarId);
                if (toolbarImageButton == null) {
                    break missingToolbarId;
                }
                // The included view is cast to Toolbar and given to ViewStepToolbarBinding as both
                // its first and its last argument.
                Toolbar toolbarView = (Toolbar) toolbar;
                ViewStepToolbarBinding binding_toolbar = new ViewStepToolbarBinding(toolbarView, stepProgress,
                        toolbarImageButton, toolbarView);
                // This call matches the variant 6 constructor, the only one that takes a
                // ViewStepToolbarBinding.
                return new ToolbarLogoBinding((LinearLayout) rootView, titleLabel, binding_toolbar);
            }
            String missingToolbarId = toolbar.getResources().getResourceName(toolbarId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingToolbarId));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Valid only where primaryView is a ConstraintLayout, which is variants 2 to 5. For any other
     * variant every branch throws ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        switch (variant) {
            case 2:
                return (ConstraintLayout) primaryView;
            case 3:
                return (ConstraintLayout) primaryView;
            case 4:
                return (ConstraintLayout) primaryView;
            default:
                return (ConstraintLayout) primaryView;
        }
    }

    /**
     * Maps variant to the view type stored as root. For example, variant 3 from bindEditText
     * returns getRootLayout's ConstraintLayout, and variant 6 returns tertiaryView. Variant 7 and
     * any unknown value fall to the ShimmerFrameLayout cast.
     */
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (Toolbar) primaryView;
            case 1:
                return (MaterialCardView) primaryView;
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            case 4:
                return getRootLayout();
            case 5:
                return getRootLayout();
            case 6:
                return (LinearLayout) tertiaryView;
            default:
                return (ShimmerFrameLayout) primaryView;
        }
    }

    /**
     * Variant 0 takes a Toolbar root, a Toolbar for secondaryView (bind passes the root again) and
     * the logo LinearLayout.
     */
    public ToolbarLogoBinding(Toolbar primaryView, Toolbar secondaryView, LinearLayout tertiaryView) {
        variant = 0;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    public ToolbarLogoBinding(ConstraintLayout primaryView, AppCompatEditText secondaryView,
            View tertiaryView) {
        variant = 3;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    public ToolbarLogoBinding(ConstraintLayout primaryView, AppCompatTextView secondaryView,
            AppCompatTextView tertiaryView) {
        variant = 4;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    /**
     * Variant 7 has no case of its own in getRoot and relies on the default branch.
     */
    public ToolbarLogoBinding(ShimmerFrameLayout primaryView, ShimmerFrameLayout secondaryView,
            LinearLayout tertiaryView) {
        variant = 7;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    public ToolbarLogoBinding(ConstraintLayout primaryView, AppCompatImageView secondaryView,
            MaterialTextView tertiaryView) {
        variant = 5;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    public ToolbarLogoBinding(ConstraintLayout primaryView, MaterialTextView secondaryView,
            ShapeableImageView tertiaryView) {
        variant = 2;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    /**
     * Variant 1 takes a MaterialCardView root holding a Lottie animation view and a text view.
     */
    public ToolbarLogoBinding(MaterialCardView primaryView, LottieAnimationView secondaryView,
            AppCompatTextView tertiaryView) {
        variant = 1;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

}
