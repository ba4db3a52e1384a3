/*
 * Holds typed references to a button row's views, so callers reach the row's constraint layout
 * root, action button and icon directly instead of searching by id.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton actionButton;

  public final AppCompatImageView iconImage;

  public ButtonRowBinding(ConstraintLayout rootView, AppCompatButton actionButton,
      AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  /**
   * getRoot returns the same layout given to the constructor, which satisfies the ViewBinding
   * contract's top-level view.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
