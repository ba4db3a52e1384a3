// Hand-written view binding for res/layout/fragment_trader_details.xml (the layout carries tools:viewBindingIgnore);
// TraderDetailsFragment.BindingFactory builds it with this constructor, children in id order.
package com.landarix.nagapay.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references only, with no inflate or bind method; every view comes unchecked from the
 * constructor's caller.
 */
public final class FragmentTraderDetailsBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final androidx.appcompat.widget.AppCompatTextView amountDescription;
  /**
   * amountEditText and ratioEditText have different custom types, so those two cannot be swapped
   * by mistake, unlike the text views below.
   */
  public final com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup amountEditText;
  public final com.google.android.material.textview.MaterialTextView amountExample;
  public final androidx.appcompat.widget.AppCompatButton continueButton;
  public final com.google.android.material.textview.MaterialTextView copiersLabel;
  public final android.view.View divider;
  /**
   * A second ConstraintLayout besides the root, so callers must not confuse it with getRoot().
   */
  public final androidx.constraintlayout.widget.ConstraintLayout enterLayout;
  public final com.google.android.material.textview.MaterialTextView exampleLabel;
  /**
   * Groups are ConstraintLayout helpers that set the visibility of the views they reference, so
   * hiding investmentGroup or ratioGroup hides those views together.
   */
  public final androidx.constraintlayout.widget.Group investmentGroup;
  public final com.landarix.nagapay.presentation.ui.NagaEditTextGroup ratioEditText;
  public final com.google.android.material.textview.MaterialTextView ratioExample;
  public final androidx.constraintlayout.widget.Group ratioGroup;
  /**
   * statsIcon, statusIcon and traderImage share one type, so their order in the constructor call
   * matters as much as the text views'.
   */
  public final androidx.appcompat.widget.AppCompatImageView statsIcon;
  public final com.google.android.material.textview.MaterialTextView statsLabel;
  public final androidx.appcompat.widget.AppCompatImageView statusIcon;
  public final com.google.android.material.textview.MaterialTextView toggleFixed;
  public final com.google.android.material.textview.MaterialTextView toggleRelative;
  /**
   * A nested binding, not a view; the toolbar view is toolbar.getRoot().
   */
  public final ToolbarBinding toolbar;
  public final androidx.appcompat.widget.AppCompatImageView traderImage;
  public final com.google.android.material.textview.MaterialTextView traderName;
  public final com.google.android.material.textview.MaterialTextView traderSubtitle;
  public final com.google.android.material.textview.MaterialTextView unfollow;
  public final com.google.android.material.textview.MaterialTextView winningLabel;

  /**
   * Takes 24 arguments and stores them without checks; eleven are MaterialTextView, so swapping
   * two of them compiles and silently puts views in the wrong fields.
   */
  public FragmentTraderDetailsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      androidx.appcompat.widget.AppCompatTextView amountDescription,
      com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup amountEditText,
      com.google.android.material.textview.MaterialTextView amountExample,
      androidx.appcompat.widget.AppCompatButton continueButton,
      com.google.android.material.textview.MaterialTextView copiersLabel,
      android.view.View divider,
      androidx.constraintlayout.widget.ConstraintLayout enterLayout,
      com.google.android.material.textview.MaterialTextView exampleLabel,
      androidx.constraintlayout.widget.Group investmentGroup,
      com.landarix.nagapay.presentation.ui.NagaEditTextGroup ratioEditText,
      com.google.android.material.textview.MaterialTextView ratioExample,
      androidx.constraintlayout.widget.Group ratioGroup,
      androidx.appcompat.widget.AppCompatImageView statsIcon,
      com.google.android.material.textview.MaterialTextView statsLabel,
      androidx.appcompat.widget.AppCompatImageView statusIcon,
      com.google.android.material.textview.MaterialTextView toggleFixed,
      com.google.android.material.textview.MaterialTextView toggleRelative,
      ToolbarBinding toolbar,
      androidx.appcompat.widget.AppCompatImageView traderImage,
      com.google.android.material.textview.MaterialTextView traderName,
      com.google.android.material.textview.MaterialTextView traderSubtitle,
      com.google.android.material.textview.MaterialTextView unfollow,
      com.google.android.material.textview.MaterialTextView winningLabel) {
    // Each field takes the argument of the same name, one per argument; there is no aliasing
    // between fields.
    this.rootView = rootView;
    this.amountDescription = amountDescription;
    this.amountEditText = amountEditText;
    this.amountExample = amountExample;
    this.continueButton = continueButton;
    this.copiersLabel = copiersLabel;
    this.divider = divider;
    this.enterLayout = enterLayout;
    this.exampleLabel = exampleLabel;
    this.investmentGroup = investmentGroup;
    this.ratioEditText = ratioEditText;
    this.ratioExample = ratioExample;
    this.ratioGroup = ratioGroup;
    this.statsIcon = statsIcon;
    this.statsLabel = statsLabel;
    this.statusIcon = statusIcon;
    this.toggleFixed = toggleFixed;
    this.toggleRelative = toggleRelative;
    this.toolbar = toolbar;
    this.traderImage = traderImage;
    this.traderName = traderName;
    this.traderSubtitle = traderSubtitle;
    this.unfollow = unfollow;
    this.winningLabel = winningLabel;
  }

  /**
   * Returns the first constructor argument, typed as ConstraintLayout, which is not enterLayout
   * unless the caller passed the same object for both.
   */
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
