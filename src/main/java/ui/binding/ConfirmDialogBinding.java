/*
 * Keeps typed references to a dialog layout's root, action button, main icon and close icon, so
 * dialog code can wire clicks without calling findViewById.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConfirmDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton actionButton;

  public final AppCompatImageView iconImage;

  /**
   * closeIcon and iconImage share a widget type, so only the field name tells them apart.
   */
  public final AppCompatImageView closeIcon;

  public ConfirmDialogBinding(ConstraintLayout rootView, AppCompatButton actionButton,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatImageView closeIcon,
      AppCompatTextView messageText, AppCompatTextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.closeIcon = closeIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
