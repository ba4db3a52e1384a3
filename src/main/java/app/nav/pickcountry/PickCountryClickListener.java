/*
 * One listener drives the three header controls of the country picker dialog, chosen by action
 * code. Code 0 closes the dialog. Code 1 leaves search mode: it hides the search header, shows the
 * title header, clears the search text and hides the keyboard. Any other code does the reverse,
 * showing the search header, hiding the title and opening the keyboard on the search field. The
 * two search branches must stay mirror images so that each click leaves one header visible and the
 * other gone.
 */
package app.nav.pickcountry;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.nagapay.presentation.auth.pickCountry.PickCountryDialog;

import app.checks.NullChecks;
import app.ui.util.EditTextKt;
import app.ui.util.FragmentExtensionKt;
import app.ui.util.ViewExtensions;

public final class PickCountryClickListener implements View.OnClickListener {
    /**
     * 0 dismisses, 1 closes search, and every other value opens search.
     */
    public final int action;
    public final PickCountryDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            PickCountryDialog pickCountryDialog = this.dialog;
            int requestCode = PickCountryDialog.requestCode;
            NullChecks.checkNotNullParameter(pickCountryDialog, "this$0");
            pickCountryDialog.dismiss();
        } else if (i == 1) {
            PickCountryDialog pickCountryDialog = this.dialog;
            int requestCode = PickCountryDialog.requestCode;
            NullChecks.checkNotNullParameter(pickCountryDialog, "this$0");
            ConstraintLayout root = pickCountryDialog.getBinding().searchHeader.getRoot();
            NullChecks.checkNotNullExpressionValue(root, "binding.searchHeader.root");
            ViewExtensions.setGone(root);
            RelativeLayout titleHeader = pickCountryDialog.getBinding().titleHeader;
            NullChecks.checkNotNullExpressionValue(titleHeader, "binding.titleHeader");
            ViewExtensions.setVisible(titleHeader);
            AppCompatEditText searchEditText = (AppCompatEditText) pickCountryDialog.getBinding().searchHeader.searchEditText;
            NullChecks.checkNotNullExpressionValue(searchEditText, "binding.searchHeader.searchEditText");
            // The search text is emptied on leaving, so the next time search opens it starts with
            // an empty field.
            EditTextKt.setTextValue(searchEditText, "");
            // Hides the soft keyboard tied to the search field now that search mode is over.
            FragmentExtensionKt.hideKeyboard(pickCountryDialog, (AppCompatEditText) pickCountryDialog.getBinding().searchHeader.searchEditText);
        } else {
            PickCountryDialog pickCountryDialog = this.dialog;
            int requestCode = PickCountryDialog.requestCode;
            NullChecks.checkNotNullParameter(pickCountryDialog, "this$0");
            ConstraintLayout root = pickCountryDialog.getBinding().searchHeader.getRoot();
            NullChecks.checkNotNullExpressionValue(root, "binding.searchHeader.root");
            ViewExtensions.setVisible(root);
            RelativeLayout titleHeader = pickCountryDialog.getBinding().titleHeader;
            NullChecks.checkNotNullExpressionValue(titleHeader, "binding.titleHeader");
            ViewExtensions.setGone(titleHeader);
            AppCompatEditText searchEditText = (AppCompatEditText) pickCountryDialog.getBinding().searchHeader.searchEditText;
            NullChecks.checkNotNullExpressionValue(searchEditText, "binding.searchHeader.searchEditText");
            // Unlike leaving search, this branch keeps the existing search text and only opens the
            // keyboard on the field.
            FragmentExtensionKt.showKeyboard(pickCountryDialog, searchEditText);
        }
    }

    public PickCountryClickListener(PickCountryDialog pickCountryDialog, int i) {
        this.action = i;
        this.dialog = pickCountryDialog;
    }
}
