/*
 * One binding class is shared by four layouts, told apart by variant. Variant 0 is a toolbar root
 * with a progress bar and image. Variant 1 is a constraint layout with two ViewStubs and a
 * GuidelineCardBinding, 2 is a card with an icon and two texts, and 3 is a search bar with a clear
 * icon, close text and edit text. Each constructor fixes variant and spreads its views over three
 * Object fields, so callers cast them according to variant. bindBottomSheet and bind find the
 * views and use constructors 2 and 3.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RetakeBinding implements ViewBinding {
  // Which of the four layouts this binding holds; decides the type of rootView.
  public final int variant;

  public final Object rootView;

  /**
   * detailView, iconView and labelView are typed Object because each variant stores a different
   * widget in each of them.
   */
  public final Object detailView;

  public final Object iconView;

  public final Object labelView;

  public RetakeBinding(ConstraintLayout rootView, ViewStub labelView, ViewStub detailView,
      GuidelineCardBinding iconView) {
    // Variant 1 stores its second argument in detailView, its third in iconView, and its
    // GuidelineCardBinding in labelView.
    variant = 1;
    this.rootView = rootView;
    this.detailView = labelView;
    this.iconView = detailView;
    this.labelView = iconView;
  }

  /**
   * Binds the card layout. rootView must be a MaterialCardView, and icon, retake and retakeExpl
   * are required children checked in that order.
   */
  public static RetakeBinding bindBottomSheet(View rootView) {

    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.retake;
      AppCompatTextView retakeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          R.id.retake);
      if (retakeText == null) {
        break missingId;
      }

      id = R.id.retakeExpl;
      AppCompatTextView retakeExplText = (AppCompatTextView) ViewBindings.findChildViewById(
          rootView, R.id.retakeExpl);
      if (retakeExplText == null) {
        break missingId;
      }

      // Resolves to the card constructor, so variant is 2, and labelView, detailView and iconView
      // receive the icon, retake text and explanation text.
      return new RetakeBinding((MaterialCardView) rootView, icon, retakeText, retakeExplText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the search bar layout, requiring searchClear, searchClose and searchEditText under a
   * ConstraintLayout root; the first missing id is the one reported.
   */
  public static RetakeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.searchClear;
      AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.searchClear);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.searchClose;
      MaterialTextView closeText = (MaterialTextView) ViewBindings.findChildViewById(rootView,
          R.id.searchClose);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView,
          R.id.searchEditText);
      if (editText == null) {
        break missingId;
      }

      // Resolves to the search constructor, which sets variant 3; the cast throws
      // ClassCastException for any other root type.
      return new RetakeBinding((ConstraintLayout) rootView, clearIcon, closeText, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Every branch casts rootView to ConstraintLayout, so calling this on a variant 0 or 2 binding
   * throws ClassCastException.
   */
  public ConstraintLayout getConstraintLayoutRoot() {
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    // Variants 1 and 3 and any other value route through getConstraintLayoutRoot, while 0 and 2
    // cast directly to their own root types.
    switch (variant) {
      case 0:
        return (Toolbar) rootView;
      case 1:
        return getConstraintLayoutRoot();
      case 2:
        return (MaterialCardView) rootView;
      case 3:
        return getConstraintLayoutRoot();
      default:
        return getConstraintLayoutRoot();
    }
  }

  public RetakeBinding(Toolbar rootView, ProgressBar progressBar, AppCompatImageView imageView,
      Toolbar toolbar) {
    // Example: a toolbar binding holds the progress bar in iconView, the image in labelView and
    // the toolbar in detailView.
    variant = 0;
    this.rootView = rootView;
    this.iconView = progressBar;
    this.labelView = imageView;
    this.detailView = toolbar;
  }

  public RetakeBinding(MaterialCardView rootView, AppCompatImageView icon,
      AppCompatTextView retake, AppCompatTextView retakeExpl) {
    variant = 2;
    this.rootView = rootView;
    this.labelView = icon;
    this.detailView = retake;
    this.iconView = retakeExpl;
  }

  public RetakeBinding(ConstraintLayout rootView, AppCompatImageView searchClear,
      MaterialTextView searchClose, AppCompatEditText searchEditText) {
    // The search variant puts the clear icon in labelView, the close text in detailView and the
    // edit text in iconView.
    variant = 3;
    this.rootView = rootView;
    this.labelView = searchClear;
    this.detailView = searchClose;
    this.iconView = searchEditText;
  }
}
