/*
 * Inflates and binds the investment list item. inflate creates the view tree, optionally adds it
 * to the parent, then looks up each required child by id and builds the binding. The root
 * ConstraintLayout serves as both rootView and contentLayout. A missing child aborts with a
 * NullPointerException naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestmentItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialTextView amountText;

  public final AppCompatTextView buySellMarkText;

  public final AppCompatImageView copiedMarkIcon;

  public final MaterialTextView infoText;

  public final MaterialTextView nameText;

  public final ConstraintLayout contentLayout;

  public final MaterialTextView percentText;

  public InvestmentItemBinding(ConstraintLayout rootView, MaterialTextView amountText,
      AppCompatTextView buySellMarkText, AppCompatImageView copiedMarkIcon,
      MaterialTextView infoText, MaterialTextView nameText, ConstraintLayout contentLayout,
      MaterialTextView percentText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.buySellMarkText = buySellMarkText;
    this.copiedMarkIcon = copiedMarkIcon;
    this.infoText = infoText;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.percentText = percentText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InvestmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params, while the explicit add below decides attachment.
    View root = inflater.inflate(R.layout.item_investment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws. The add happens
    // before the lookups, so if a child is missing the exception leaves the root already attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }

    // id is set before each lookup so the throw below names the missing view. Lookups run in the
    // order amount, buySellMark, copiedMark, info, name, percent.
    int id;
    missingId: {
      id = R.id.amount;
      MaterialTextView amountText = (MaterialTextView) ViewBindings.findChildViewById(root,
          R.id.amount);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.buySellMark;
      AppCompatTextView buySellMarkText = (AppCompatTextView) ViewBindings.findChildViewById(root,
          R.id.buySellMark);
      if (buySellMarkText == null) {
        break missingId;
      }

      id = R.id.copiedMark;
      AppCompatImageView copiedMarkIcon = (AppCompatImageView) ViewBindings.findChildViewById(
          root, R.id.copiedMark);
      if (copiedMarkIcon == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialTextView infoText = (MaterialTextView) ViewBindings.findChildViewById(root,
          R.id.info);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(root,
          R.id.name);
      if (nameText == null) {
        break missingId;
      }

      // The root itself is the content layout, cast once and reused for both fields. The cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) root;

      id = R.id.percent;
      MaterialTextView percentText = (MaterialTextView) ViewBindings.findChildViewById(root,
          R.id.percent);
      if (percentText == null) {
        break missingId;
      }

      return new InvestmentItemBinding(contentLayout, amountText, buySellMarkText,
          copiedMarkIcon, infoText, nameText, contentLayout, percentText);
    }
    // Example: a layout lacking R.id.info leaves id at R.id.info, so the message is the prefix
    // followed by that id's full package:type/entry resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
