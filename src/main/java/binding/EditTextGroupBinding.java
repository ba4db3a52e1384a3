/*
 * Holds typed references to the views of one inflated edit-text-group layout, with the root
 * ConstraintLayout returned by getRoot. Seventeen views arrive as constructor arguments already
 * found by the caller. The other five are resolved inside the constructor by searching the same
 * root, so a binding exists only once every field holds a view. A layout that lacks any of those
 * five ids makes construction throw instead of leaving a null field.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.nagapay.R;

/**
 * View binding of layout view_edit_text_group (NagaEditTextGroup and its subclasses). NagaEditTextGroup
 * builds it from the 17 views it looks up; the money group's views (code, currency picker, underline,
 * container, balance) are looked up here in the same root.
 */
public final class EditTextGroupBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView balanceLabel;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final AppCompatTextView bottomValueFirst;

  @NonNull
  public final AppCompatTextView bottomValueSecond;

  @NonNull
  public final AppCompatTextView currencyCode;

  @NonNull
  public final View currencyCodeDivider;

  @NonNull
  public final AppCompatTextView currencyPickCode;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final View errorBg;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final View pickerDivider;

  @NonNull
  public final AppCompatTextView pickerValue;

  @NonNull
  public final AppCompatTextView rateLabel;

  @NonNull
  public final AppCompatTextView rateValue;

  @NonNull
  public final AppCompatTextView rightCornerValue;

  @NonNull
  public final AppCompatTextView symbolsCounter;

  /**
   * This field and the four after it are not constructor parameters. The constructor looks them up
   * by id under rootView, so the layout passed in must contain them.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView pickCurrencyText;

  @NonNull
  public final View underline;

  /**
   * The argument order must match the parameter list exactly. Many parameters share the type
   * AppCompatTextView, so swapped arguments still compile but bind the wrong views.
   */
  public EditTextGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView balanceLabel, @NonNull AppCompatTextView balanceValue,
      @NonNull AppCompatTextView bottomValueFirst, @NonNull AppCompatTextView bottomValueSecond,
      @NonNull AppCompatTextView currencyCode, @NonNull View currencyCodeDivider,
      @NonNull AppCompatTextView currencyPickCode, @NonNull AppCompatEditText editText,
      @NonNull View errorBg, @NonNull AppCompatTextView hint, @NonNull View pickerDivider,
      @NonNull AppCompatTextView pickerValue, @NonNull AppCompatTextView rateLabel,
      @NonNull AppCompatTextView rateValue, @NonNull AppCompatTextView rightCornerValue,
      @NonNull AppCompatTextView symbolsCounter) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.bottomValueFirst = bottomValueFirst;
    this.bottomValueSecond = bottomValueSecond;
    this.currencyCode = currencyCode;
    this.currencyCodeDivider = currencyCodeDivider;
    this.currencyPickCode = currencyPickCode;
    this.editText = editText;
    this.errorBg = errorBg;
    this.hint = hint;
    this.pickerDivider = pickerDivider;
    this.pickerValue = pickerValue;
    this.rateLabel = rateLabel;
    this.rateValue = rateValue;
    this.rightCornerValue = rightCornerValue;
    this.symbolsCounter = symbolsCounter;
    // These lookups run after the plain assignments. The first id that cannot be found throws, and
    // no binding is returned.
    this.balanceText = require(rootView, R.id.balanceText);
    this.codeText = require(rootView, R.id.codeText);
    this.container = require(rootView, R.id.container);
    this.pickCurrencyText = require(rootView, R.id.pickCurrencyText);
    this.underline = require(rootView, R.id.underline);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * T is inferred from the field being assigned, and the cast is checked at that assignment. A
   * view with the right id but a different class therefore fails with a ClassCastException in the
   * constructor. A missing view throws a NullPointerException whose message carries the id's full
   * resource name.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
