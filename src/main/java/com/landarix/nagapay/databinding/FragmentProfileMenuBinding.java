// Hand-written view binding for res/layout/fragment_profile_menu.xml (the layout carries tools:viewBindingIgnore), written for this build.
package com.landarix.nagapay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landarix.nagapay.R;

/**
 * Binds eight children found under the root plus the root itself, with no alias fields and no
 * nested binding.
 */
public final class FragmentProfileMenuBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView aboutBg;
  public final android.widget.TextView accountDetailsBg;
  public final android.widget.TextView openBankingBg;
  public final android.widget.TextView referBg;
  public final android.widget.LinearLayout referLayout;
  public final android.widget.LinearLayout scrollView;
  public final android.widget.TextView securitySettingsBg;
  public final android.widget.TextView supportBg;

  /**
   * Only stores its nine arguments; six of them share the TextView type, so a swapped pair
   * compiles and binds the wrong rows.
   */
  public FragmentProfileMenuBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView aboutBg, android.widget.TextView accountDetailsBg, android.widget.TextView openBankingBg, android.widget.TextView referBg, android.widget.LinearLayout referLayout, android.widget.LinearLayout scrollView, android.widget.TextView securitySettingsBg, android.widget.TextView supportBg) {
    this.rootView = rootView;
    this.aboutBg = aboutBg;
    this.accountDetailsBg = accountDetailsBg;
    this.openBankingBg = openBankingBg;
    this.referBg = referBg;
    this.referLayout = referLayout;
    this.scrollView = scrollView;
    this.securitySettingsBg = securitySettingsBg;
    this.supportBg = supportBg;
  }

  /**
   * Returns the first constructor argument as a ConstraintLayout.
   */
  @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }

  /**
   * Inflates without a parent, so the root's XML layout attributes get no LayoutParams until it is
   * placed in a container.
   */
  public static FragmentProfileMenuBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static FragmentProfileMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, is what gets bound;
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_profile_menu, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentProfileMenuBinding bind(View rootView) {
    // id is updated before each lookup so the error after the block names the missing view.
    int id = 0;
    missingId: {
      id = R.id.aboutBg;
      // A view found under this id but of another class throws ClassCastException on assignment
      // instead of breaking out.
      android.widget.TextView aboutBg = ViewBindings.findChildViewById(rootView, id);
      if (aboutBg == null) break missingId;
      id = R.id.accountDetailsBg;
      android.widget.TextView accountDetailsBg = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsBg == null) break missingId;
      id = R.id.openBankingBg;
      android.widget.TextView openBankingBg = ViewBindings.findChildViewById(rootView, id);
      if (openBankingBg == null) break missingId;
      id = R.id.referBg;
      android.widget.TextView referBg = ViewBindings.findChildViewById(rootView, id);
      if (referBg == null) break missingId;
      id = R.id.referLayout;
      android.widget.LinearLayout referLayout = ViewBindings.findChildViewById(rootView, id);
      if (referLayout == null) break missingId;
      id = R.id.scrollView;
      android.widget.LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.securitySettingsBg;
      android.widget.TextView securitySettingsBg = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsBg == null) break missingId;
      id = R.id.supportBg;
      android.widget.TextView supportBg = ViewBindings.findChildViewById(rootView, id);
      if (supportBg == null) break missingId;
      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentProfileMenuBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, aboutBg, accountDetailsBg, openBankingBg, referBg, referLayout, scrollView, securitySettingsBg, supportBg);
    }
    // Reports the first id, in lookup order, whose view was missing, using its full resource name.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
