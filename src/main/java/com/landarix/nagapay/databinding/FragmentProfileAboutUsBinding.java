// Hand-written view binding for res/layout/fragment_profile_about_us.xml (the layout carries tools:viewBindingIgnore), written for this build.
package com.landarix.nagapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landarix.nagapay.R;

/**
 * The screen reads its rows under their row names: divider1 documents, divider2 facebook, divider3 twitter,
 * divider4 rate us, divider5 instagram; labelView is the version text. They are the same views as
 * documentsBg, facebookBg, twitterBg, rateBg, instagramBg and version.
 */
public final class FragmentProfileAboutUsBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  /**
   * bind passes the same root view for rootView and rootLayout, so when the binding comes from
   * bind both names point at one ConstraintLayout.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final androidx.appcompat.widget.AppCompatImageView documentsArrow;
  public final android.view.View documentsBg;
  public final androidx.appcompat.widget.AppCompatTextView documentsExpl;
  public final androidx.appcompat.widget.AppCompatTextView documentsTitle;
  public final androidx.appcompat.widget.AppCompatTextView facebook;
  public final android.view.View facebookBg;
  public final androidx.appcompat.widget.AppCompatImageView facebookIcon;
  public final androidx.appcompat.widget.AppCompatTextView instagram;
  public final android.view.View instagramBg;
  public final androidx.appcompat.widget.AppCompatImageView instagramIcon;
  public final android.view.View rateBg;
  public final androidx.appcompat.widget.AppCompatTextView rateExpl;
  public final androidx.appcompat.widget.AppCompatImageView rateIcon;
  public final androidx.appcompat.widget.AppCompatTextView rateTitle;
  public final androidx.appcompat.widget.AppCompatImageView resetIcon;
  public final android.view.View separator;
  /**
   * Holds a nested binding built by ToolbarBinding.bind, not a view; reach its view through
   * toolbar.getRoot().
   */
  public final ToolbarBinding toolbar;
  public final androidx.appcompat.widget.AppCompatTextView twitter;
  public final android.view.View twitterBg;
  public final androidx.appcompat.widget.AppCompatImageView twitterIcon;
  public final androidx.appcompat.widget.AppCompatTextView version;
  /**
   * These six fields have no lookups of their own in bind; they are only second names for views
   * that bind has already found.
   */
  public final android.view.View divider1;
  public final android.view.View divider2;
  public final android.view.View divider3;
  public final android.view.View divider4;
  public final android.view.View divider5;
  public final androidx.appcompat.widget.AppCompatTextView labelView;

  /**
   * Takes 23 arguments for the private root and 22 public fields; the six remaining public fields
   * are filled from these same arguments rather than passed in, and nothing is null-checked.
   */
  public FragmentProfileAboutUsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView documentsArrow, android.view.View documentsBg, androidx.appcompat.widget.AppCompatTextView documentsExpl, androidx.appcompat.widget.AppCompatTextView documentsTitle, androidx.appcompat.widget.AppCompatTextView facebook, android.view.View facebookBg, androidx.appcompat.widget.AppCompatImageView facebookIcon, androidx.appcompat.widget.AppCompatTextView instagram, android.view.View instagramBg, androidx.appcompat.widget.AppCompatImageView instagramIcon, android.view.View rateBg, androidx.appcompat.widget.AppCompatTextView rateExpl, androidx.appcompat.widget.AppCompatImageView rateIcon, androidx.appcompat.widget.AppCompatTextView rateTitle, androidx.appcompat.widget.AppCompatImageView resetIcon, android.view.View separator, ToolbarBinding toolbar, androidx.appcompat.widget.AppCompatTextView twitter, android.view.View twitterBg, androidx.appcompat.widget.AppCompatImageView twitterIcon, androidx.appcompat.widget.AppCompatTextView version) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.documentsArrow = documentsArrow;
    this.documentsBg = documentsBg;
    this.documentsExpl = documentsExpl;
    this.documentsTitle = documentsTitle;
    this.facebook = facebook;
    this.facebookBg = facebookBg;
    this.facebookIcon = facebookIcon;
    this.instagram = instagram;
    this.instagramBg = instagramBg;
    this.instagramIcon = instagramIcon;
    this.rateBg = rateBg;
    this.rateExpl = rateExpl;
    this.rateIcon = rateIcon;
    this.rateTitle = rateTitle;
    this.resetIcon = resetIcon;
    this.separator = separator;
    this.toolbar = toolbar;
    this.twitter = twitter;
    this.twitterBg = twitterBg;
    this.twitterIcon = twitterIcon;
    this.version = version;
    // Each alias shares its object with the field named in the assignment, so a change made
    // through documentsBg shows up through divider1 and so on, and a different documentsBg
    // argument changes both names at once.
    this.divider1 = documentsBg;
    this.divider2 = facebookBg;
    this.divider3 = twitterBg;
    this.divider4 = rateBg;
    this.divider5 = instagramBg;
    this.labelView = version;
  }

  /**
   * Returns the first constructor argument, typed as ConstraintLayout so callers need no cast.
   */
  @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }

  /**
   * With no parent, the inflated root gets no LayoutParams from its XML layout attributes until it
   * is added to a container.
   */
  public static FragmentProfileAboutUsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static FragmentProfileAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated view itself rather than
    // the parent; the parent, when given, only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_profile_about_us, parent, false);
    // Attaches by hand when asked; a null parent with attachToParent true throws a
    // NullPointerException here.
    if (attachToParent) parent.addView(root);
    // Binding runs after the view is attached, so a missing child throws while the view is already
    // inside the parent.
    return bind(root);
  }

  public static FragmentProfileAboutUsBinding bind(View rootView) {
    // id always holds the id of the current lookup, so the exception after the block names exactly
    // the view whose lookup failed.
    int id = 0;
    // Every null check breaks out of this block past the return, so the throw is reached only when
    // a view is missing.
    missingId: {
      id = R.id.documentsArrow;
      // The generic result of findChildViewById is cast on assignment, so a view found under this
      // id with another class throws ClassCastException rather than taking the missing-view path.
      androidx.appcompat.widget.AppCompatImageView documentsArrow = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first gap: if documentsArrow and version
      // are both missing, only documentsArrow is reported.
      if (documentsArrow == null) break missingId;
      id = R.id.documentsBg;
      android.view.View documentsBg = ViewBindings.findChildViewById(rootView, id);
      if (documentsBg == null) break missingId;
      id = R.id.documentsExpl;
      androidx.appcompat.widget.AppCompatTextView documentsExpl = ViewBindings.findChildViewById(rootView, id);
      if (documentsExpl == null) break missingId;
      id = R.id.documentsTitle;
      androidx.appcompat.widget.AppCompatTextView documentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentsTitle == null) break missingId;
      id = R.id.facebook;
      androidx.appcompat.widget.AppCompatTextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) break missingId;
      id = R.id.facebookBg;
      android.view.View facebookBg = ViewBindings.findChildViewById(rootView, id);
      if (facebookBg == null) break missingId;
      id = R.id.facebookIcon;
      androidx.appcompat.widget.AppCompatImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) break missingId;
      id = R.id.instagram;
      androidx.appcompat.widget.AppCompatTextView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) break missingId;
      id = R.id.instagramBg;
      android.view.View instagramBg = ViewBindings.findChildViewById(rootView, id);
      if (instagramBg == null) break missingId;
      id = R.id.instagramIcon;
      androidx.appcompat.widget.AppCompatImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) break missingId;
      id = R.id.rateBg;
      android.view.View rateBg = ViewBindings.findChildViewById(rootView, id);
      if (rateBg == null) break missingId;
      id = R.id.rateExpl;
      androidx.appcompat.widget.AppCompatTextView rateExpl = ViewBindings.findChildViewById(rootView, id);
      if (rateExpl == null) break missingId;
      id = R.id.rateIcon;
      androidx.appcompat.widget.AppCompatImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) break missingId;
      id = R.id.rateTitle;
      androidx.appcompat.widget.AppCompatTextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) break missingId;
      id = R.id.resetIcon;
      androidx.appcompat.widget.AppCompatImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) break missingId;
      id = R.id.separator;
      android.view.View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) break missingId;
      id = R.id.toolbar;
      // The toolbar is found as a plain View and then wrapped; a null here reports the toolbar id,
      // while any exception from ToolbarBinding.bind passes straight out of this method.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) break missingId;
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = R.id.twitter;
      androidx.appcompat.widget.AppCompatTextView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) break missingId;
      id = R.id.twitterBg;
      android.view.View twitterBg = ViewBindings.findChildViewById(rootView, id);
      if (twitterBg == null) break missingId;
      id = R.id.twitterIcon;
      androidx.appcompat.widget.AppCompatImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) break missingId;
      id = R.id.version;
      androidx.appcompat.widget.AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) break missingId;
      // The private root and rootLayout both receive rootView cast to ConstraintLayout, so a root
      // of another class throws ClassCastException here, after every child was found.
      return new FragmentProfileAboutUsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.constraintlayout.widget.ConstraintLayout) rootView, documentsArrow, documentsBg, documentsExpl, documentsTitle, facebook, facebookBg, facebookIcon, instagram, instagramBg, instagramIcon, rateBg, rateExpl, rateIcon, rateTitle, resetIcon, separator, toolbar, twitter, twitterBg, twitterIcon, version);
    }
    // getResourceName gives the full package:id/entry name, so the message ends with, for example,
    // :id/version for the last lookup.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
