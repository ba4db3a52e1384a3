/*
 * Holds the views of the add-or-edit bank recipient screen as public final fields, set once by the
 * constructor and read directly by screen code. There is no inflate or bind here, so whoever
 * builds it must already have found every view. No argument is checked at runtime; the @NonNull
 * marks only tell tools and Kotlin callers that null is not expected.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.landarix.nagapay.databinding.ToolbarBinding;
import com.landarix.nagapay.presentation.ui.NagaCountrySpinner;
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup;

/**
 * Binding of fragment_recipients_edit (add or edit a bank recipient), built by
 * EditRecipientBinder from the looked-up views; the root is passed again as container.
 */
public final class FragmentRecipientsEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final NagaEditTextGroup accountNumber;

    public final NagaEditTextGroup address;

    public final NagaEditTextGroup bic;

    public final ConstraintLayout container;

    public final AppCompatButton continueButton;

    public final NagaCountrySpinner country;

    /**
     * euroLayout and gbpLayout are ConstraintLayout Groups. A visibility change on either applies
     * to every view it references, so one call shows or hides a whole set of fields.
     */
    public final Group euroLayout;

    public final ConstraintLayout extraFieldsContainer;

    public final Group gbpLayout;

    public final NagaEditTextGroup iban;

    public final NagaEditTextGroup recipient;

    public final NagaEditTextGroup sortCode;

    public final TabLayout tabs;

    public final View tabsLine;

    /**
     * A nested binding, so the toolbar's own views are reached through this object rather than
     * through the root.
     */
    public final ToolbarBinding toolbar;

    public FragmentRecipientsEditBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NagaEditTextGroup accountNumber,
            @NonNull NagaEditTextGroup address,
            @NonNull NagaEditTextGroup bic,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatButton continueButton,
            @NonNull NagaCountrySpinner country,
            @NonNull Group euroLayout,
            @NonNull ConstraintLayout extraFieldsContainer,
            @NonNull Group gbpLayout,
            @NonNull NagaEditTextGroup iban,
            @NonNull NagaEditTextGroup recipient,
            @NonNull NagaEditTextGroup sortCode,
            @NonNull TabLayout tabs,
            @NonNull View tabsLine,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.accountNumber = accountNumber;
        this.address = address;
        this.bic = bic;
        this.container = container;
        this.continueButton = continueButton;
        this.country = country;
        this.euroLayout = euroLayout;
        this.extraFieldsContainer = extraFieldsContainer;
        this.gbpLayout = gbpLayout;
        this.iban = iban;
        this.recipient = recipient;
        this.sortCode = sortCode;
        this.tabs = tabs;
        this.tabsLine = tabsLine;
        this.toolbar = toolbar;
    }

    /**
     * Returns the rootView passed to the constructor, typed as ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
