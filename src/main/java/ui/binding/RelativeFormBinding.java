/*
 * Gathers the icons, texts and continue button of a form built from three RelativeLayout sections
 * under a ConstraintLayout root, so callers can fill them directly. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView amountIcon;

    public final AppCompatTextView amountText;

    public final AppCompatImageView feeIcon;

    public final AppCompatTextView feeLabel;

    /**
     * In the argument list the rate text and image come before rateLayout, whereas the amount and
     * fee groups begin with their RelativeLayout.
     */
    public final AppCompatTextView rateText;

    public final AppCompatImageView rateImage;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    public final AppCompatButton continueButton;

    /**
     * The nineteen arguments must follow this exact order. Many neighbours share a type, such as
     * the several AppCompatImageView icons or the text views around rateText, so a swap compiles
     * and binds the wrong view without any error.
     */
    public RelativeFormBinding(ConstraintLayout rootView,
            RelativeLayout amountLayout, AppCompatImageView amountIcon,
            AppCompatImageView amountImage, AppCompatTextView amountText,
            AppCompatTextView amountCaption, RelativeLayout feeLayout,
            AppCompatImageView feeIcon, AppCompatImageView feeImage,
            AppCompatTextView feeLabel, AppCompatTextView rateText,
            AppCompatImageView rateImage, RelativeLayout rateLayout,
            AppCompatImageView iconImage, AppCompatImageView labelImage,
            AppCompatTextView labelText, AppCompatTextView valueText,
            AppCompatButton continueButton, AppCompatTextView continueCaption) {
        this.rootView = rootView;
        this.amountIcon = amountIcon;
        this.amountText = amountText;
        this.feeIcon = feeIcon;
        this.feeLabel = feeLabel;
        this.rateText = rateText;
        this.rateImage = rateImage;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
