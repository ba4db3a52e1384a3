/*
 * Holds a list screen's views as final fields: a close icon, title, action icon, a RecyclerView
 * and an overlay. It also holds two nested bindings, one for an empty-search section and one
 * RetakeBinding section. All of them are stored exactly as passed to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.landarix.nagapay.databinding.LayoutEmptySearchBinding;

public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView closeIcon;

  public final RecyclerView list;

  public final LayoutEmptySearchBinding listSection;

  public final AppCompatTextView titleText;

  public final AppCompatImageView actionIcon;

  /**
   * A RetakeBinding whose variant depends on the constructor that built it, so the type its
   * getRoot returns varies with that variant.
   */
  public final RetakeBinding retakeSection;

  /**
   * A RelativeLayout layered over the screen, exposed so callers can show or hide it as one view.
   */
  public final RelativeLayout overlay;

  public ListScreenBinding(ConstraintLayout rootView, AppCompatImageView closeIcon,
      RecyclerView list, LayoutEmptySearchBinding listSection, AppCompatTextView titleText,
      AppCompatImageView actionIcon, RetakeBinding retakeSection, RelativeLayout overlay) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.list = list;
    this.listSection = listSection;
    this.titleText = titleText;
    this.actionIcon = actionIcon;
    this.retakeSection = retakeSection;
    this.overlay = overlay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
