/*
 * Holds a dialog button area whose root is a constraint layout, exposing the action button and
 * icon so click handling needs no id lookup.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The one button this binding exposes; listeners for the area are attached here.
   */
  public final AppCompatButton actionButton;

  public final AppCompatImageView iconImage;

  public DialogButtonsBinding(ConstraintLayout rootView, MaterialTextView titleText,
      AppCompatButton actionButton, MaterialTextView subtitleText,
      AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
