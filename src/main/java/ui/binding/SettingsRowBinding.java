/*
 * Holds a settings row under a constraint layout root, exposing its switch, a divider view and a
 * nested ToolbarBinding section as final fields.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The row's switch; reading or listening to its checked state goes through this field.
   */
  public final SwitchCompat toggle;

  public final View divider;

  /**
   * Nested binding for the row's period section, kept whole rather than split into its views.
   */
  public final ToolbarBinding periodSection;

  public SettingsRowBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      View iconView, AppCompatTextView titleText, AppCompatImageView subtitleIcon,
      SwitchCompat toggle, AppCompatTextView subtitleText, AppCompatImageView endIcon,
      View divider, AppCompatTextView labelText, AppCompatImageView labelIcon,
      AppCompatTextView valueText, ToolbarBinding periodSection) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.divider = divider;
    this.periodSection = periodSection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
