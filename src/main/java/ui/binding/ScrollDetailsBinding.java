/*
 * Holds a scrollable details layout: the outer NestedScrollView plus six dividers, one Group and a
 * second NestedScrollView, as final fields. The constructor receives every title, icon, text and
 * group of the layout's sections and assigns only these, so getRoot returns the outer scroll view.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollDetailsBinding implements ViewBinding {
  public final NestedScrollView rootView;

  /**
   * divider1 through divider6 are held as plain Views, so only View-level properties such as
   * visibility are available on them without a cast.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  /**
   * group is the fourth Group argument; changing its visibility shows or hides every view it
   * references.
   */
  public final Group group;

  /**
   * contentScroll is stored separately from rootView, so scroll calls must target whichever of the
   * two is meant.
   */
  public final NestedScrollView contentScroll;

  public final View divider5;

  public final View divider6;

  public ScrollDetailsBinding(NestedScrollView rootView, View divider1,
      AppCompatTextView titleText, AppCompatImageView icon, Group headerGroup,
      AppCompatTextView headerText, View divider2, AppCompatTextView bodyTitle,
      AppCompatImageView bodyIcon, Group bodyGroup, AppCompatTextView bodyText,
      ConstraintLayout contentLayout, View divider3, AppCompatTextView footerTitle,
      AppCompatImageView footerIcon, Group footerGroup, AppCompatTextView footerText, View divider4,
      AppCompatTextView sideTitle, AppCompatImageView sideIcon, Group group,
      AppCompatTextView sideText, NestedScrollView contentScroll, View divider5,
      AppCompatTextView extraTitle, AppCompatImageView extraIcon, Group headerGroupExtra,
      AppCompatTextView extraText, View divider6, AppCompatTextView lastTitle,
      AppCompatImageView lastIcon, Group sideGroup, AppCompatTextView lastText) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.group = group;
    this.contentScroll = contentScroll;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
