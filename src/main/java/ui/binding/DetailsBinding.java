/*
 * Gives typed access to a details screen laid out in a vertical LinearLayout. It exposes an action
 * button, header and footer constraint layouts, title and footer text, and a nested
 * ToolbarLogoBinding held as chart. The constructor receives the full set of the layout's views
 * and assigns the ones declared as fields, and getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton actionButton;

  /**
   * headerLayout and footerLayout are section containers, so changing either one's visibility also
   * hides or shows every child inside it.
   */
  public final ConstraintLayout headerLayout;

  /**
   * A nested binding for an included sub-layout, held as a whole object rather than split into its
   * individual views.
   */
  public final ToolbarLogoBinding chart;

  public final MaterialTextView titleText;

  public final ConstraintLayout footerLayout;

  public final MaterialTextView footerText;

  public DetailsBinding(LinearLayout rootView, AppCompatImageView headerIcon,
      AppCompatImageView chartIcon, AppCompatTextView headerText, AppCompatTextView chartText,
      AppCompatButton actionButton, AppCompatImageView actionIcon,
      AppCompatImageView actionSecondaryIcon, AppCompatTextView actionText,
      AppCompatTextView actionSubtext, View dividerTop, View dividerBottom,
      AppCompatImageView headerActionIcon, ConstraintLayout headerLayout,
      MaterialTextView headerTitleText, ToolbarLogoBinding chart, MaterialTextView titleText,
      AppCompatImageView footerIcon, AppCompatImageView footerActionIcon,
      AppCompatTextView footerLabel, AppCompatTextView footerSubtext, View footerDividerTop,
      View footerDividerBottom, AppCompatImageView footerImage, ConstraintLayout footerLayout,
      MaterialTextView footerTitle, MaterialTextView footerText, AppCompatImageView footerSideIcon,
      AppCompatImageView footerSideIcon2, AppCompatTextView footerSideText,
      AppCompatTextView footerSideSubtext) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.chart = chart;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
