/*
 * Copies one field of a personal-information screen to the clipboard on long press. The kind given
 * at construction chooses the field, and onLongClick reads that field's current text from the
 * fragment's binding on every press.
 */
package app.profile.longclick;

import android.view.View;

import app.mapping.DelegatedProperty;

import app.ui.util.FragmentExtensionKt;

import app.checks.NullChecks;

import com.landarix.nagapay.presentation.main.profile.personalInfo.PersonalInformationFragment;

public final class PersonalInfoLongClickListener implements View.OnLongClickListener {
    // Selects which field is copied: 0 = name, 1 = phone, otherwise email.
    public final int kind;
    public final PersonalInformationFragment fragment;

    /**
     * Any kind other than 0 or 1, such as 2 or -1, selects the email branch.
     */
    public PersonalInfoLongClickListener(PersonalInformationFragment personalInformationFragment, int i) {
        this.kind = i;
        this.fragment = personalInformationFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                PersonalInformationFragment personalInformationFragment = this.fragment;
                DelegatedProperty[] delegatedPropertyArr = PersonalInformationFragment.bindingProperties;
                NullChecks.checkParameterNotNull(personalInformationFragment, "this$0");
                // The text is read at press time, so later edits to the field are what gets
                // copied.
                CharSequence text = personalInformationFragment.getBinding().name.getText();
                NullChecks.checkExpressionNotNull(text, "binding.name.text");
                FragmentExtensionKt.copyToClipboard(personalInformationFragment, text);
                // Returning false tells Android the long click was not consumed, so the view's
                // other long-press handling, such as a context menu, can still run.
                return false;
            case 1:
                PersonalInformationFragment personalInformationFragment2 = this.fragment;
                DelegatedProperty[] delegatedPropertyArr2 = PersonalInformationFragment.bindingProperties;
                NullChecks.checkParameterNotNull(personalInformationFragment2, "this$0");
                CharSequence text2 = personalInformationFragment2.getBinding().phone.getText();
                NullChecks.checkExpressionNotNull(text2, "binding.phone.text");
                FragmentExtensionKt.copyToClipboard(personalInformationFragment2, text2);
                return false;
            default:
                PersonalInformationFragment personalInformationFragment3 = this.fragment;
                DelegatedProperty[] delegatedPropertyArr3 = PersonalInformationFragment.bindingProperties;
                NullChecks.checkParameterNotNull(personalInformationFragment3, "this$0");
                CharSequence text3 = personalInformationFragment3.getBinding().email.getText();
                NullChecks.checkExpressionNotNull(text3, "binding.email.text");
                // Like the other branches, this returns false after copying, leaving the long
                // press unconsumed.
                FragmentExtensionKt.copyToClipboard(personalInformationFragment3, text3);
                return false;
        }
    }
}
