// Hand-written view binding for res/layout/fragment_profile_security.xml (the layout carries tools:viewBindingIgnore), written for this build.
package com.landarix.nagapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landarix.nagapay.R;

public final class FragmentProfileSecurityBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  /**
   * bind fills rootLayout and the private root with the same view, so both refer to one
   * ConstraintLayout when built that way.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.view.View faceIdBg;
  public final androidx.appcompat.widget.AppCompatTextView faceIdEnabled;
  public final androidx.appcompat.widget.AppCompatTextView faceIdExpl;
  /**
   * A ConstraintLayout Group is a helper view that controls the visibility of the views it
   * references, so it is bound here like any other child.
   */
  public final androidx.constraintlayout.widget.Group faceIdGroup;
  public final androidx.appcompat.widget.AppCompatImageView faceIdIcon;
  /**
   * Typed as SwitchCompat, so a layout that puts another switch class under this id makes bind
   * fail with ClassCastException.
   */
  public final androidx.appcompat.widget.SwitchCompat faceIdSwitch;
  public final androidx.appcompat.widget.AppCompatTextView faceIdTitle;
  public final androidx.appcompat.widget.AppCompatImageView mfaArrow;
  public final android.view.View mfaBg;
  public final androidx.appcompat.widget.AppCompatTextView mfaEnabled;
  public final androidx.appcompat.widget.AppCompatTextView mfaExpl;
  public final androidx.appcompat.widget.AppCompatImageView mfaIcon;
  public final androidx.appcompat.widget.AppCompatTextView mfaTitle;
  public final androidx.appcompat.widget.AppCompatImageView pinArrow;
  public final android.view.View pinBg;
  public final androidx.appcompat.widget.AppCompatTextView pinExpl;
  public final androidx.appcompat.widget.AppCompatImageView pinIcon;
  public final androidx.appcompat.widget.AppCompatTextView pinTitle;
  public final androidx.appcompat.widget.AppCompatImageView resetArrow;
  public final android.view.View resetBg;
  public final androidx.appcompat.widget.AppCompatTextView resetExpl;
  public final androidx.appcompat.widget.AppCompatImageView resetIcon;
  public final androidx.appcompat.widget.AppCompatTextView resetTitle;
  /**
   * Nested binding, not a view; its root is toolbar.getRoot().
   */
  public final ToolbarBinding toolbar;

  /**
   * Takes 26 arguments and stores them unchecked; the faceId, mfa, pin and reset fields repeat the
   * same View, TextView and ImageView types, so misordered arguments compile and land in the wrong
   * fields.
   */
  public FragmentProfileSecurityBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View faceIdBg, androidx.appcompat.widget.AppCompatTextView faceIdEnabled, androidx.appcompat.widget.AppCompatTextView faceIdExpl, androidx.constraintlayout.widget.Group faceIdGroup, androidx.appcompat.widget.AppCompatImageView faceIdIcon, androidx.appcompat.widget.SwitchCompat faceIdSwitch, androidx.appcompat.widget.AppCompatTextView faceIdTitle, androidx.appcompat.widget.AppCompatImageView mfaArrow, android.view.View mfaBg, androidx.appcompat.widget.AppCompatTextView mfaEnabled, androidx.appcompat.widget.AppCompatTextView mfaExpl, androidx.appcompat.widget.AppCompatImageView mfaIcon, androidx.appcompat.widget.AppCompatTextView mfaTitle, androidx.appcompat.widget.AppCompatImageView pinArrow, android.view.View pinBg, androidx.appcompat.widget.AppCompatTextView pinExpl, androidx.appcompat.widget.AppCompatImageView pinIcon, androidx.appcompat.widget.AppCompatTextView pinTitle, androidx.appcompat.widget.AppCompatImageView resetArrow, android.view.View resetBg, androidx.appcompat.widget.AppCompatTextView resetExpl, androidx.appcompat.widget.AppCompatImageView resetIcon, androidx.appcompat.widget.AppCompatTextView resetTitle, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.faceIdBg = faceIdBg;
    this.faceIdEnabled = faceIdEnabled;
    this.faceIdExpl = faceIdExpl;
    this.faceIdGroup = faceIdGroup;
    this.faceIdIcon = faceIdIcon;
    this.faceIdSwitch = faceIdSwitch;
    this.faceIdTitle = faceIdTitle;
    this.mfaArrow = mfaArrow;
    this.mfaBg = mfaBg;
    this.mfaEnabled = mfaEnabled;
    this.mfaExpl = mfaExpl;
    this.mfaIcon = mfaIcon;
    this.mfaTitle = mfaTitle;
    this.pinArrow = pinArrow;
    this.pinBg = pinBg;
    this.pinExpl = pinExpl;
    this.pinIcon = pinIcon;
    this.pinTitle = pinTitle;
    this.resetArrow = resetArrow;
    this.resetBg = resetBg;
    this.resetExpl = resetExpl;
    this.resetIcon = resetIcon;
    this.resetTitle = resetTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the first constructor argument, typed as ConstraintLayout.
   */
  @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }

  /**
   * No parent is passed, so the root gets no LayoutParams from its XML attributes until added to a
   * container.
   */
  public static FragmentProfileSecurityBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static FragmentProfileSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the inflated view itself; the parent only
    // supplies LayoutParams, and attaching follows by hand.
    View root = inflater.inflate(R.layout.fragment_profile_security, parent, false);
    // With attachToParent true, a null parent throws here, and the view is attached before bind
    // can fail on a missing child.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentProfileSecurityBinding bind(View rootView) {
    // Holds the id of the current lookup, so the message after the block names the view that was
    // not found.
    int id = 0;
    // A break from any null check skips the return and falls through to the throw; success leaves
    // only through the return.
    missingId: {
      // Lookups follow the constructor's field order, so the first missing view in that order is
      // the one reported.
      id = R.id.faceIdBg;
      // The generic result is cast on assignment, so a view under this id with a different class
      // throws ClassCastException instead of a missing-view error.
      android.view.View faceIdBg = ViewBindings.findChildViewById(rootView, id);
      if (faceIdBg == null) break missingId;
      id = R.id.faceIdEnabled;
      androidx.appcompat.widget.AppCompatTextView faceIdEnabled = ViewBindings.findChildViewById(rootView, id);
      if (faceIdEnabled == null) break missingId;
      id = R.id.faceIdExpl;
      androidx.appcompat.widget.AppCompatTextView faceIdExpl = ViewBindings.findChildViewById(rootView, id);
      if (faceIdExpl == null) break missingId;
      id = R.id.faceIdGroup;
      // The Group is looked up by id like the other children, so removing it from the layout makes
      // bind throw.
      androidx.constraintlayout.widget.Group faceIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (faceIdGroup == null) break missingId;
      id = R.id.faceIdIcon;
      androidx.appcompat.widget.AppCompatImageView faceIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceIdIcon == null) break missingId;
      id = R.id.faceIdSwitch;
      // Binding fails here with ClassCastException if the view under this id is not a SwitchCompat
      // or a subclass of it.
      androidx.appcompat.widget.SwitchCompat faceIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (faceIdSwitch == null) break missingId;
      id = R.id.faceIdTitle;
      androidx.appcompat.widget.AppCompatTextView faceIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceIdTitle == null) break missingId;
      id = R.id.mfaArrow;
      androidx.appcompat.widget.AppCompatImageView mfaArrow = ViewBindings.findChildViewById(rootView, id);
      if (mfaArrow == null) break missingId;
      id = R.id.mfaBg;
      android.view.View mfaBg = ViewBindings.findChildViewById(rootView, id);
      if (mfaBg == null) break missingId;
      id = R.id.mfaEnabled;
      androidx.appcompat.widget.AppCompatTextView mfaEnabled = ViewBindings.findChildViewById(rootView, id);
      if (mfaEnabled == null) break missingId;
      id = R.id.mfaExpl;
      androidx.appcompat.widget.AppCompatTextView mfaExpl = ViewBindings.findChildViewById(rootView, id);
      if (mfaExpl == null) break missingId;
      id = R.id.mfaIcon;
      androidx.appcompat.widget.AppCompatImageView mfaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mfaIcon == null) break missingId;
      id = R.id.mfaTitle;
      androidx.appcompat.widget.AppCompatTextView mfaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mfaTitle == null) break missingId;
      id = R.id.pinArrow;
      androidx.appcompat.widget.AppCompatImageView pinArrow = ViewBindings.findChildViewById(rootView, id);
      if (pinArrow == null) break missingId;
      id = R.id.pinBg;
      android.view.View pinBg = ViewBindings.findChildViewById(rootView, id);
      if (pinBg == null) break missingId;
      id = R.id.pinExpl;
      androidx.appcompat.widget.AppCompatTextView pinExpl = ViewBindings.findChildViewById(rootView, id);
      if (pinExpl == null) break missingId;
      id = R.id.pinIcon;
      androidx.appcompat.widget.AppCompatImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) break missingId;
      id = R.id.pinTitle;
      androidx.appcompat.widget.AppCompatTextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) break missingId;
      id = R.id.resetArrow;
      androidx.appcompat.widget.AppCompatImageView resetArrow = ViewBindings.findChildViewById(rootView, id);
      if (resetArrow == null) break missingId;
      id = R.id.resetBg;
      android.view.View resetBg = ViewBindings.findChildViewById(rootView, id);
      if (resetBg == null) break missingId;
      id = R.id.resetExpl;
      androidx.appcompat.widget.AppCompatTextView resetExpl = ViewBindings.findChildViewById(rootView, id);
      if (resetExpl == null) break missingId;
      id = R.id.resetIcon;
      androidx.appcompat.widget.AppCompatImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) break missingId;
      id = R.id.resetTitle;
      androidx.appcompat.widget.AppCompatTextView resetTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetTitle == null) break missingId;
      // The toolbar is looked up last here, so with several children missing the message names an
      // earlier one; only then is it wrapped by ToolbarBinding.bind, whose own exceptions pass
      // straight out of this method.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) break missingId;
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      // Reached only once all 24 child lookups succeeded; the root is cast twice to
      // ConstraintLayout and throws ClassCastException if it is another class.
      return new FragmentProfileSecurityBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.constraintlayout.widget.ConstraintLayout) rootView, faceIdBg, faceIdEnabled, faceIdExpl, faceIdGroup, faceIdIcon, faceIdSwitch, faceIdTitle, mfaArrow, mfaBg, mfaEnabled, mfaExpl, mfaIcon, mfaTitle, pinArrow, pinBg, pinExpl, pinIcon, pinTitle, resetArrow, resetBg, resetExpl, resetIcon, resetTitle, toolbar);
    }
    // getResourceName yields the full package:id/entry name of the id from the failed lookup.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
