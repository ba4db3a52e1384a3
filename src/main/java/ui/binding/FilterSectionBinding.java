/*
 * Holds a filter section whose root is a constraint layout. It exposes three ConstraintLayout
 * Group helpers, an icon, and a nested ToolbarBinding for the period row, so callers toggle whole
 * blocks through the groups rather than view by view.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class FilterSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A Group applies its visibility to every view it references, so setting headerGroup, bodyGroup
   * or footerGroup shows or hides that whole block at once.
   */
  public final Group headerGroup;

  public final Group bodyGroup;

  public final Group footerGroup;

  public final AppCompatImageView iconImage;

  /**
   * Nested binding for the period row, kept as one object so its own views stay grouped.
   */
  public final ToolbarBinding periodSection;

  public FilterSectionBinding(ConstraintLayout rootView, Group headerGroup,
      MaterialTextView headerTitle, AppCompatImageView headerIcon, MaterialTextView bodyTitle,
      Group bodyGroup, MaterialTextView bodyText, AppCompatImageView footerIcon,
      MaterialTextView footerTitle, AppCompatTextView footerLabel, AppCompatTextView footerSubtext,
      Group footerGroup, MaterialTextView periodTitle, AppCompatImageView iconImage,
      MaterialTextView periodText, ToolbarBinding periodSection) {
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.bodyGroup = bodyGroup;
    this.footerGroup = footerGroup;
    this.iconImage = iconImage;
    this.periodSection = periodSection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
