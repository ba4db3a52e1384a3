// Hand-written view binding for res/layout/fragment_profile_complaint_cash.xml (the layout carries tools:viewBindingIgnore; the screen imports it from this package), written for this build.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landarix.nagapay.R;

/**
 * Holds direct references to the views of fragment_profile_complaint_cash, so the screen reads
 * them as fields instead of repeating findViewById. bind and inflate look up and check every view
 * before they call the constructor.
 */
public final class FragmentProfileComplaintCashBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the layout's top view to this type, so the layout must
   * have a ConstraintLayout as its top element.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  /**
   * Each public final field is set once in the constructor. When the object comes from bind, none
   * of them is null, because bind stops at the first id it cannot find.
   */
  public final android.widget.Button attach;
  public final androidx.appcompat.widget.AppCompatTextView attachedFileName;
  /**
   * cardPicker and orderStatusSpinner are the NagaItemSpinner fields. The form's selectedValue
   * extension reads them and gives null while no item is chosen.
   */
  public final com.landarix.nagapay.presentation.ui.NagaItemSpinner cardPicker;
  /**
   * claimValue and the other NagaEditTextGroup fields are what the cash form's setText and
   * updateSymbolsCounter calls act on. updateSymbolsCounter also caps the input length.
   */
  public final com.landarix.nagapay.presentation.ui.NagaEditTextGroup claimValue;
  /**
   * Fields typed as plain TextView expose only TextView methods. A subclass in the layout, such as
   * an EditText, still fits the type.
   */
  public final android.widget.TextView commentInput;
  public final android.widget.LinearLayout contentLayout;
  public final android.widget.TextView dateInput;
  public final android.widget.TextView dateOrderInput;
  public final androidx.appcompat.widget.AppCompatImageView deleteAttachedFile;
  public final android.widget.TextView emailInput;
  /**
   * noticeableIssue and retainCard are the multi-line groups whose height the form sets through
   * setFieldHeightInDp.
   */
  public final com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup noticeableIssue;
  public final android.widget.TextView orderIdInput;
  public final com.landarix.nagapay.presentation.ui.NagaItemSpinner orderStatusSpinner;
  public final android.widget.TextView quantityBuyInput;
  public final android.widget.TextView quantitySellInput;
  public final android.widget.TextView receiptInput;
  public final com.landarix.nagapay.presentation.ui.NagaEditTextGroup receiveFunds;
  public final com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup retainCard;
  public final android.widget.Button submit;
  /**
   * A nested binding rather than a View: bind wraps the included toolbar's root with
   * ToolbarBinding.bind.
   */
  public final com.landarix.nagapay.databinding.ToolbarBinding toolbar;
  public final com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionDate;
  public final com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionLocation;
  public final com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionTime;
  public final com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionValue;
  public final android.widget.TextView txidInput;

  /**
   * Takes the views in the same alphabetical order as the fields and stores them without any
   * check. Only bind guarantees that every view was found.
   */
  public FragmentProfileComplaintCashBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.Button attach, androidx.appcompat.widget.AppCompatTextView attachedFileName, com.landarix.nagapay.presentation.ui.NagaItemSpinner cardPicker, com.landarix.nagapay.presentation.ui.NagaEditTextGroup claimValue, android.widget.TextView commentInput, android.widget.LinearLayout contentLayout, android.widget.TextView dateInput, android.widget.TextView dateOrderInput, androidx.appcompat.widget.AppCompatImageView deleteAttachedFile, android.widget.TextView emailInput, com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup noticeableIssue, android.widget.TextView orderIdInput, com.landarix.nagapay.presentation.ui.NagaItemSpinner orderStatusSpinner, android.widget.TextView quantityBuyInput, android.widget.TextView quantitySellInput, android.widget.TextView receiptInput, com.landarix.nagapay.presentation.ui.NagaEditTextGroup receiveFunds, com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup retainCard, android.widget.Button submit, com.landarix.nagapay.databinding.ToolbarBinding toolbar, com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionDate, com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionLocation, com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionTime, com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionValue, android.widget.TextView txidInput) {
    this.rootView = rootView;
    this.attach = attach;
    this.attachedFileName = attachedFileName;
    this.cardPicker = cardPicker;
    this.claimValue = claimValue;
    this.commentInput = commentInput;
    this.contentLayout = contentLayout;
    this.dateInput = dateInput;
    this.dateOrderInput = dateOrderInput;
    this.deleteAttachedFile = deleteAttachedFile;
    this.emailInput = emailInput;
    this.noticeableIssue = noticeableIssue;
    this.orderIdInput = orderIdInput;
    this.orderStatusSpinner = orderStatusSpinner;
    this.quantityBuyInput = quantityBuyInput;
    this.quantitySellInput = quantitySellInput;
    this.receiptInput = receiptInput;
    this.receiveFunds = receiveFunds;
    this.retainCard = retainCard;
    this.submit = submit;
    this.toolbar = toolbar;
    this.transactionDate = transactionDate;
    this.transactionLocation = transactionLocation;
    this.transactionTime = transactionTime;
    this.transactionValue = transactionValue;
    this.txidInput = txidInput;
  }

  @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_* attributes are not resolved and nothing is attached.
   */
  public static FragmentProfileComplaintCashBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * false is always passed to the inflater, and the root is added by hand when attachToParent is
   * set. A true attachToParent therefore needs a non-null parent, or addView throws
   * NullPointerException. With a parent and false, the parent only supplies layout params.
   */
  public static FragmentProfileComplaintCashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_complaint_cash, parent, false);
    if (attachToParent) parent.addView(root);
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself, so
   * every id must sit below the top view.
   */
  public static FragmentProfileComplaintCashBinding bind(View rootView) {
    // Holds the id currently being looked up. It is read after the block only when a lookup
    // failed, so it names the missing view; the starting 0 never reaches the throw.
    int id = 0;
    // Any null lookup breaks out of this block to the throw at its end. Only a run where every
    // lookup succeeds reaches the return.
    missingId: {
      id = R.id.attach;
      android.widget.Button attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) break missingId;
      id = R.id.attachedFileName;
      androidx.appcompat.widget.AppCompatTextView attachedFileName = ViewBindings.findChildViewById(rootView, id);
      if (attachedFileName == null) break missingId;
      id = R.id.cardPicker;
      com.landarix.nagapay.presentation.ui.NagaItemSpinner cardPicker = ViewBindings.findChildViewById(rootView, id);
      if (cardPicker == null) break missingId;
      id = R.id.claimValue;
      com.landarix.nagapay.presentation.ui.NagaEditTextGroup claimValue = ViewBindings.findChildViewById(rootView, id);
      if (claimValue == null) break missingId;
      id = R.id.commentInput;
      android.widget.TextView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) break missingId;
      id = R.id.contentLayout;
      android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) break missingId;
      id = R.id.dateInput;
      android.widget.TextView dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) break missingId;
      id = R.id.dateOrderInput;
      android.widget.TextView dateOrderInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOrderInput == null) break missingId;
      id = R.id.deleteAttachedFile;
      androidx.appcompat.widget.AppCompatImageView deleteAttachedFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteAttachedFile == null) break missingId;
      id = R.id.emailInput;
      android.widget.TextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) break missingId;
      id = R.id.noticeableIssue;
      com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup noticeableIssue = ViewBindings.findChildViewById(rootView, id);
      if (noticeableIssue == null) break missingId;
      id = R.id.orderIdInput;
      android.widget.TextView orderIdInput = ViewBindings.findChildViewById(rootView, id);
      if (orderIdInput == null) break missingId;
      id = R.id.orderStatusSpinner;
      com.landarix.nagapay.presentation.ui.NagaItemSpinner orderStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusSpinner == null) break missingId;
      id = R.id.quantityBuyInput;
      android.widget.TextView quantityBuyInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityBuyInput == null) break missingId;
      id = R.id.quantitySellInput;
      android.widget.TextView quantitySellInput = ViewBindings.findChildViewById(rootView, id);
      if (quantitySellInput == null) break missingId;
      id = R.id.receiptInput;
      android.widget.TextView receiptInput = ViewBindings.findChildViewById(rootView, id);
      if (receiptInput == null) break missingId;
      id = R.id.receiveFunds;
      com.landarix.nagapay.presentation.ui.NagaEditTextGroup receiveFunds = ViewBindings.findChildViewById(rootView, id);
      if (receiveFunds == null) break missingId;
      id = R.id.retainCard;
      com.landarix.nagapay.presentation.ui.NagaMultiLineEditTextGroup retainCard = ViewBindings.findChildViewById(rootView, id);
      if (retainCard == null) break missingId;
      id = R.id.submit;
      android.widget.Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) break missingId;
      id = R.id.toolbar;
      // Looks up the included toolbar's root only as a plain View. The views inside it are left to
      // ToolbarBinding.bind.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) break missingId;
      com.landarix.nagapay.databinding.ToolbarBinding toolbar = com.landarix.nagapay.databinding.ToolbarBinding.bind(toolbarView);
      id = R.id.transactionDate;
      com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) break missingId;
      id = R.id.transactionLocation;
      com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionLocation = ViewBindings.findChildViewById(rootView, id);
      if (transactionLocation == null) break missingId;
      id = R.id.transactionTime;
      com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionTime == null) break missingId;
      id = R.id.transactionValue;
      com.landarix.nagapay.presentation.ui.NagaEditTextGroup transactionValue = ViewBindings.findChildViewById(rootView, id);
      if (transactionValue == null) break missingId;
      id = R.id.txidInput;
      android.widget.TextView txidInput = ViewBindings.findChildViewById(rootView, id);
      if (txidInput == null) break missingId;
      // The root is cast only after all 25 lookups succeed. A top view that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentProfileComplaintCashBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, attach, attachedFileName, cardPicker, claimValue, commentInput, contentLayout, dateInput, dateOrderInput, deleteAttachedFile, emailInput, noticeableIssue, orderIdInput, orderStatusSpinner, quantityBuyInput, quantitySellInput, receiptInput, receiveFunds, retainCard, submit, toolbar, transactionDate, transactionLocation, transactionTime, transactionValue, txidInput);
    }
    // Example: if cardPicker is missing, the lookups for attach and attachedFileName succeed, id
    // is left at R.id.cardPicker, and getResourceName turns it into "<package>:id/cardPicker",
    // which ends the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
