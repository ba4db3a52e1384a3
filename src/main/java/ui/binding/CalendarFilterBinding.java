/*
 * Binds an existing calendar filter layout to typed fields and inflates nothing. bind looks up
 * each child of the caller's root by resource id in a fixed order. It builds a nested
 * LegendBinding from the legend container's own children, then constructs the binding. Each lookup
 * records its id before searching, so the first absent view decides the NullPointerException
 * message, and later ids are never checked.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.kizitonwose.calendarview.CalendarView;
import com.landarix.nagapay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarFilterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CalendarView calendarView;

  public final AppCompatTextView cancelText;

  public final AppCompatButton confirmButton;

  public final FrameLayout headerLayout;

  /**
   * Nested binding for the legend row, assembled inside bind from the legend container rather than
   * inflated separately.
   */
  public final LegendBinding legendSection;

  public CalendarFilterBinding(LinearLayout rootView, CalendarView calendarView,
      AppCompatTextView cancelText, AppCompatTextView periodTitle, AppCompatButton confirmButton,
      FrameLayout headerLayout, LegendBinding legendSection, View legendDivider) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
    this.headerLayout = headerLayout;
    this.legendSection = legendSection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's LinearLayout; the cast at construction throws
   * ClassCastException otherwise. Each child found is also cast to its expected widget type, with
   * the same failure if the layout disagrees.
   */
  public static CalendarFilterBinding bind(View rootView) {

    // id always holds the id of the view being sought, so a break out of missingId reports exactly
    // that view.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView,
          R.id.calendar);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancelFilter;
      AppCompatTextView cancelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          R.id.cancelFilter);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.chooseTimePeriod;
      AppCompatTextView periodTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          R.id.chooseTimePeriod);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView,
          R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout headerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView,
          R.id.header);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.legend;
      // Fetched as a plain View so the null check runs before the cast to LinearLayout.
      View legend = ViewBindings.findChildViewById(rootView, R.id.legend);
      if (legend == null) {
        break missingId;
      }
      LinearLayout legendLayout = (LinearLayout) legend;

      // The legend's children are looked up inside the legend view itself.
      int legendId;
      // Legend children get their own label and counter, so a missing entry is named through the
      // legend view's resources; a break here skips straight to the throw after this block.
      missingLegendId: {
        legendId = R.id.legendText1;
        AppCompatTextView legendText1 = (AppCompatTextView) ViewBindings.findChildViewById(legend,
            R.id.legendText1);
        if (legendText1 == null) {
          break missingLegendId;
        }

        legendId = R.id.legendText2;
        AppCompatTextView legendText2 = (AppCompatTextView) ViewBindings.findChildViewById(legend,
            R.id.legendText2);
        if (legendText2 == null) {
          break missingLegendId;
        }

        legendId = R.id.legendText3;
        AppCompatTextView legendText3 = (AppCompatTextView) ViewBindings.findChildViewById(legend,
            R.id.legendText3);
        if (legendText3 == null) {
          break missingLegendId;
        }

        legendId = R.id.legendText4;
        AppCompatTextView legendText4 = (AppCompatTextView) ViewBindings.findChildViewById(legend,
            R.id.legendText4);
        if (legendText4 == null) {
          break missingLegendId;
        }

        legendId = R.id.legendText5;
        AppCompatTextView legendText5 = (AppCompatTextView) ViewBindings.findChildViewById(legend,
            R.id.legendText5);
        if (legendText5 == null) {
          break missingLegendId;
        }

        legendId = R.id.legendText6;
        AppCompatTextView legendText6 = (AppCompatTextView) ViewBindings.findChildViewById(legend,
            R.id.legendText6);
        if (legendText6 == null) {
          break missingLegendId;
        }

        legendId = R.id.legendText7;
        AppCompatTextView legendText7 = (AppCompatTextView) ViewBindings.findChildViewById(legend,
            R.id.legendText7);
        if (legendText7 == null) {
          break missingLegendId;
        }

        // legendLayout is passed as both of the first two arguments, followed by the seven legend
        // texts in order.
        LegendBinding binding_legend = new LegendBinding(legendLayout, legendLayout, legendText1,
            legendText2, legendText3, legendText4, legendText5, legendText6, legendText7);

        // This lookup sits inside the legend block but searches rootView and breaks to the outer
        // label, so a missing divider is reported through id, not legendId.
        id = R.id.legendDivider;
        View legendDivider = ViewBindings.findChildViewById(rootView, R.id.legendDivider);
        if (legendDivider == null) {
          break missingId;
        }

        return new CalendarFilterBinding((LinearLayout) rootView, calendarView, cancelText,
            periodTitle, confirmButton, headerLayout, binding_legend, legendDivider);
      }
      // Example: if legendText4 is absent, legendId is still R.id.legendText4, and the message
      // ends with that id's full resource name in package:type/entry form.
      String missingLegendName = legend.getResources().getResourceName(legendId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingLegendName));
    }
    // Reached only by a break out of missingId. For example, a missing confirmButton leaves id at
    // R.id.confirmButton, and that id's full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
