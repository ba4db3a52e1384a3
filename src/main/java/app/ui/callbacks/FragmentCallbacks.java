/*
 * Routes three kinds of framework callback (activity results, swipe-to-refresh and tab setup) to
 * one of several fragments through a single class. Each constructor stores its fragment in target
 * and fixes caseId for that fragment type. Each callback method then switches on caseId and casts
 * target back to the fragment it expects. The type T is the activity-result payload: a Uri for the
 * complaint file pickers, a Boolean for the contacts permission and an ActivityResult for the SMS
 * consent flow. An instance works only for the callback that matches the fragment it was built
 * with.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.contacts.ContactsLoader;
import app.contacts.ContactsResultHandler;
import app.investments.InvestmentsFragment;
import app.ui.util.EditTextKt;
import app.ui.util.ViewExtensions;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.main.invest.autocopy.manage.ManageAutocopyFragment;
import com.landarix.nagapay.presentation.main.invest.seldeMex.SeldeMexFragment;
import com.landarix.nagapay.presentation.main.profile.support.complaint.cash.ComplaintCashFragment;
import com.landarix.nagapay.presentation.main.profile.support.complaint.general.ComplaintGeneralFragment;
import com.landarix.nagapay.presentation.main.profile.support.complaint.service.ComplaintServiceFragment;
import com.landarix.nagapay.presentation.pay.contacts.ContactsFragment;
import com.landarix.nagapay.presentation.pay.otp.SendCryptoOTPFragment;
import com.landarix.nagapay.presentation.ui.PinView;

import util.ArrayUtils;

import dialog.BackgroundTasks;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.extensions.TextExtensionsKt;

import ui.binding.PagerTabBinding;

/**
 * This class implements various callback interfaces for handling events in different fragments.
 * It holds a reference to the corresponding fragment; the case id selects which event handling applies.
 */
public final class FragmentCallbacks<T> implements TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback<T> {
    /**
     * Set only by the constructors and fixed for the object's lifetime: 0 autocopy tabs, 1
     * investments, 2 SeldeMex, 3 to 5 the complaint file pickers, 6 the contacts permission, 7 the
     * SMS code.
     */
    public final int caseId;
    /**
     * The fragment passed to the constructor, stored as Object and cast back inside each case; the
     * cast succeeds only when caseId matches the constructor that stored it.
     */
    public final Object target;

    @Override
    public void onActivityResult(T o) {
        // Ids 3 to 6 have their own cases; every other id, including 7 from the
        // SendCryptoOTPFragment constructor, falls to default.
        switch (this.caseId) {
            case 3:
                {
                    // File picked for a cash complaint
                    ComplaintCashFragment fragment = (ComplaintCashFragment) this.target;
                    Uri uri = (Uri) o;
                    // A null Uri means no file came back. Nothing is stored then, and the early
                    // return below skips the view changes.
                    if (uri != null && uri.getPath() != null) {
                        fragment.setAttachedFileUri(uri);
                        // Queries the content provider for the picked document's metadata; its
                        // display name column supplies the file name shown to the user.
                        Cursor cursor = fragment.requireContext().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                // Moves to the document's row before the name is read.
                                cursor.moveToFirst();
                                String fileName = cursor.getString(nameIndex);
                                fragment.getBinding().attachedFileName.setText(fileName);
                            } catch (Throwable e) {
                                // Rethrows the caught throwable only after handing it, with the
                                // cursor, to closeFinally, so the cursor is passed on for closing
                                // on the failure path too.
                                try {
                                    throw e;
                                } finally {
                                    ArrayUtils.closeFinally(cursor, e);
                                }
                            }
                            // Normal path: once the name is set, the cursor is handed to
                            // closeFinally with no pending throwable.
                            ArrayUtils.closeFinally(cursor, null);
                        }
                    }
                    // Runs only once a file was picked. This makes the name and delete views
                    // visible.
                    if (uri == null || uri.getPath() == null) {
                        return;
                    }
                    // The transition must begin before the visibility changes below, or the two
                    // views appear without animation.
                    TransitionManager.beginDelayedTransition(fragment.getBinding().getRoot());
                    AppCompatTextView attachedFileName = fragment.getBinding().attachedFileName;
                    ViewExtensions.setVisible(attachedFileName);
                    AppCompatImageView deleteAttachedFile = fragment.getBinding().deleteAttachedFile;
                    ViewExtensions.setVisible(deleteAttachedFile);
                    return;
                }
            case 4:
                {
                    // File picked for a general complaint
                    ComplaintGeneralFragment fragment = (ComplaintGeneralFragment) this.target;
                    Uri uri = (Uri) o;
                    if (uri != null && uri.getPath() != null) {
                        // Unlike the cash complaint, the Uri is stored and the views are shown
                        // before the name query, so they appear even when the cursor is null.
                        TransitionManager.beginDelayedTransition(fragment.getBinding().getRoot());
                        fragment.setAttachmentUri(uri);
                        AppCompatTextView attachedFileName = fragment.getBinding().attachedFileName;
                        ViewExtensions.setVisible(attachedFileName);
                        AppCompatImageView deleteAttachedFile = fragment.getBinding().deleteAttachedFile;
                        ViewExtensions.setVisible(deleteAttachedFile);
                        Cursor cursor = fragment.requireContext().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                cursor.moveToFirst();
                                String fileName = cursor.getString(nameIndex);
                                fragment.getBinding().attachedFileName.setText(fileName);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    ArrayUtils.closeFinally(cursor, e);
                                }
                            }
                            ArrayUtils.closeFinally(cursor, null);
                        }
                    }
                    return;
                }
            case 5:
                {
                    // File picked for a service complaint
                    ComplaintServiceFragment fragment = (ComplaintServiceFragment) this.target;
                    Uri uri = (Uri) o;
                    // Same sequence as the general complaint case, writing to the service
                    // complaint fragment and its binding.
                    if (uri != null && uri.getPath() != null) {
                        TransitionManager.beginDelayedTransition(fragment.getBinding().getRoot());
                        fragment.setAttachmentUri(uri);
                        AppCompatTextView attachedFileName = fragment.getBinding().attachedFileName;
                        ViewExtensions.setVisible(attachedFileName);
                        AppCompatImageView deleteAttachedFile = fragment.getBinding().deleteAttachedFile;
                        ViewExtensions.setVisible(deleteAttachedFile);
                        Cursor cursor = fragment.requireContext().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                cursor.moveToFirst();
                                String fileName = cursor.getString(nameIndex);
                                fragment.getBinding().attachedFileName.setText(fileName);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    ArrayUtils.closeFinally(cursor, e);
                                }
                            }
                            ArrayUtils.closeFinally(cursor, null);
                        }
                    }
                    return;
                }
            case 6:
                {
                    // Result of the contacts permission request
                    ContactsFragment fragment = (ContactsFragment) this.target;
                    Boolean granted = (Boolean) o;
                    // Objects.equals treats a null result like a denial, so only an explicit TRUE
                    // loads contacts.
                    if (Objects.equals(granted, Boolean.TRUE)) {
                        ContactsResultHandler resultHandler = new ContactsResultHandler(fragment);
                        // Runs ContactsLoader through Anko's doAsync with the fragment as
                        // receiver; the loader gets a ContactsResultHandler built around the same
                        // fragment.
                        org.jetbrains.anko.AsyncKt.doAsync(fragment, null, new ContactsLoader(fragment, resultHandler));
                    } else {
                        // On denial, shows the no-access placeholder and empties the search field.
                        LinearLayout placeholder = fragment.getBinding().noAccessContactsPlaceholder.getRoot();
                        ViewExtensions.setVisible(placeholder);
                        fragment.getBinding().searchEditText.getText().clear();
                    }
                    return;
                }
            default:
                {
                    // Result of the SMS consent request: fills the PIN with the received code
                    SendCryptoOTPFragment fragment = (SendCryptoOTPFragment) this.target;
                    ActivityResult result = (ActivityResult) o;
                    // Any result code other than RESULT_OK, such as a declined consent, leaves the
                    // PIN untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            // Reads the full SMS text from the consent result; if the extra is
                            // missing, nothing is filled.
                            String sms = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                            if (sms != null) {
                                // Finds the first run of four digits. In "Code 4821 expires" it
                                // matches 4821, and in "123456" it matches 1234.
                                Pattern pattern = Pattern.compile("(\\d{4})");
                                Matcher matcher = pattern.matcher(sms);
                                if (matcher.find()) {
                                    int position = 0;
                                    String code = matcher.group(0);
                                    if (code != null) {
                                        PinView pinView = fragment.getBinding().pin;
                                        // Field i receives code.charAt(i), so for 4821 the fields
                                        // get 4, 8, 2 and 1 in order. The PinView must therefore
                                        // hold at most four fields.
                                        for (Object childView : pinView.getPinFields()) {
                                            EditTextKt.setTextValue((EditText) childView, String.valueOf(code.charAt(position)));
                                            position++;
                                        }
                                        // Submits the PIN read back from the filled view straight
                                        // away.
                                        fragment.submitPin(fragment.getBinding().pin.getPin());
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onRefresh() {
        // Only id 1 is checked; any other id is treated as the SeldeMex screen, which instances
        // built with id 2 are.
        switch (caseId) {
            case 1:
                {
                    InvestmentsFragment fragment = (InvestmentsFragment) this.target;
                    // Refreshes whichever list the screen shows: the watchlist when
                    // getShowWatchlist is true, otherwise the investments.
                    if (fragment.getShowWatchlist()) {
                        fragment.refreshWatchlist();
                    } else {
                        fragment.refreshInvestments();
                    }
                    return;
                }
            default:
                {
                    SeldeMexFragment fragment = (SeldeMexFragment) this.target;
                    fragment.getAdapter().refresh();
                    return;
                }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Ignores caseId and always casts target to ManageAutocopyFragment, so only an instance
        // from that constructor may be given to a TabLayoutMediator.
        ManageAutocopyFragment fragment = (ManageAutocopyFragment) this.target;
        // Tab 0 gets the bold copying label and tab 1 the plain on-pause label; any other position
        // keeps the tab's default view.
        if (position != 0) {
            if (position == 1) {
                // Inflates a fresh tab layout on each call; the root is cast to TextView, so that
                // layout's root must be a TextView.
                TextView content = (TextView) PagerTabBinding.inflate(LayoutInflater.from(fragment.requireContext())).getRoot();
                content.setText(ViewExtensions.getString(content, R.string.manage_autocopy_on_pause));
                // Sets the tab's custom view and refreshes it
                tab.setCustomView(content);
            }
        } else {
            TextView content = (TextView) PagerTabBinding.inflate(LayoutInflater.from(fragment.requireContext())).getRoot();
            content.setText(ViewExtensions.getString(content, R.string.manage_autocopy_copying));
            TextExtensionsKt.setBoldText(content);
            tab.setCustomView(content);
        }
    }

    /**
     * Each constructor overload fixes the id for its fragment type; no constructor accepts an
     * arbitrary id.
     */
    public FragmentCallbacks(ManageAutocopyFragment target) {
        caseId = 0;
        this.target = target;
    }

    public FragmentCallbacks(SeldeMexFragment target) {
        caseId = 2;
        this.target = target;
    }

    public FragmentCallbacks(ComplaintCashFragment target) {
        caseId = 3;
        this.target = target;
    }

    public FragmentCallbacks(ComplaintGeneralFragment target) {
        caseId = 4;
        this.target = target;
    }

    public FragmentCallbacks(ComplaintServiceFragment target) {
        caseId = 5;
        this.target = target;
    }

    public FragmentCallbacks(ContactsFragment target) {
        caseId = 6;
        this.target = target;
    }

    public FragmentCallbacks(SendCryptoOTPFragment target) {
        caseId = 7;
        this.target = target;
    }

    public FragmentCallbacks(InvestmentsFragment target) {
        caseId = 1;
        this.target = target;
    }
}
