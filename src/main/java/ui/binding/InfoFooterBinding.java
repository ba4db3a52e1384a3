/*
 * Holds an information footer, exposing the constraint layout root, the message text and a frame
 * container as final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InfoFooterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView messageText;

  /**
   * A FrameLayout container, so views added to it stack in the same area.
   */
  public final FrameLayout contentFrame;

  public InfoFooterBinding(ConstraintLayout rootView, AppCompatTextView titleText,
      AppCompatTextView messageText, AppCompatTextView subtitleText, FrameLayout contentFrame,
      AppCompatTextView footerText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.contentFrame = contentFrame;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
