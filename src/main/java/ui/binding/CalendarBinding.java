/*
 * Wraps an already inflated calendar card, keeping its constraint layout root, the custom calendar
 * view and an icon as final fields for direct access.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.nagapay.presentation.ui.NagaCalendarView;

import androidx.viewbinding.ViewBinding;

public final class CalendarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The calendar widget itself; this binding only holds the reference and never configures it.
   */
  public final NagaCalendarView calendar;

  public final AppCompatImageView iconImage;

  public CalendarBinding(ConstraintLayout rootView, NagaCalendarView calendar,
      AppCompatImageView iconImage, ConstraintLayout headerLayout, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.iconImage = iconImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
