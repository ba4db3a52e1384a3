/*
 * Holds the views of a card that has an action button, a title and a subtitle, and two icons, all
 * as final fields. The class performs no lookup and is built from views the caller already has.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardActionsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton actionButton;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public final AppCompatImageView secondaryIcon;

  public final AppCompatTextView subtitleText;

  /**
   * Every argument is stored unchanged, so the rootView passed here is also what getRoot returns.
   */
  public CardActionsBinding(ConstraintLayout rootView, AppCompatButton actionButton,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatImageView secondaryIcon,
      AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.secondaryIcon = secondaryIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
