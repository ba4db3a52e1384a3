/*
 * Binds the seven day labels of the legend row. They are numbered by position from legendText1 to
 * legendText7, and a caller reaches each through its public final field. The root stays private
 * and is reached only through getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The week-day legend of the calendar filter (CalendarFilterBinding's legendSection): the legend
 * row and its seven day cells, in the locale's week order.
 */
public final class LegendBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout legend;

  public final AppCompatTextView legendText1;

  public final AppCompatTextView legendText2;

  public final AppCompatTextView legendText3;

  public final AppCompatTextView legendText4;

  public final AppCompatTextView legendText5;

  public final AppCompatTextView legendText6;

  public final AppCompatTextView legendText7;

  public LegendBinding(LinearLayout rootView, LinearLayout legend, AppCompatTextView legendText1,
      AppCompatTextView legendText2, AppCompatTextView legendText3, AppCompatTextView legendText4,
      AppCompatTextView legendText5, AppCompatTextView legendText6, AppCompatTextView legendText7) {
    this.rootView = rootView;
    this.legend = legend;
    this.legendText1 = legendText1;
    this.legendText2 = legendText2;
    this.legendText3 = legendText3;
    this.legendText4 = legendText4;
    this.legendText5 = legendText5;
    this.legendText6 = legendText6;
    this.legendText7 = legendText7;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers get the layout type without
   * a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
