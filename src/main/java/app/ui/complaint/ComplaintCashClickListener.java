/*
 * Click listener for the cash complaint screen, where the index given to the constructor picks the
 * action. Index 0 opens the file picker, 1 removes the attached file, and any other index shows
 * the liability alert. Every state change goes through the fragment and its view binding, so the
 * listener holds nothing but the fragment reference and the index.
 */
package app.ui.complaint;

import android.net.Uri;
import android.transition.TransitionManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.ui.util.ViewExtensions;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.main.profile.support.complaint.cash.ComplaintCashFragment;

public final class ComplaintCashClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ComplaintCashFragment fragment;

    public ComplaintCashClickListener(ComplaintCashFragment complaintCashFragment, int i) {
        this.caseIndex = i;
        this.fragment = complaintCashFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // The picker launcher takes no input, so Unit is passed to start it.
                this.fragment.getFilePickerLauncher().launch(kotlin.Unit.INSTANCE);
                return;
            case 1: {
                // drop the attached file and hide its name and delete button
                TransitionManager.beginDelayedTransition(this.fragment.getBinding().contentLayout);
                // Because the delayed transition started first, this change and the two setGone
                // calls below are animated as one layout change. Uri.EMPTY, not null, is what
                // marks that no file is attached.
                this.fragment.setAttachedFileUri(Uri.EMPTY);
                AppCompatTextView attachedFileName = this.fragment.getBinding().attachedFileName;
                ViewExtensions.setGone(attachedFileName);
                AppCompatImageView deleteAttachedFile = this.fragment.getBinding().deleteAttachedFile;
                ViewExtensions.setGone(deleteAttachedFile);
                return;
            }
            default: {
                Integer title = R.string.complaint_liability_title;
                ComplaintAlertBuilder callback = new ComplaintAlertBuilder(this.fragment);
                FragmentActivity activity = this.fragment.requireActivity();
                // The alert gets the description and title as resource ids, with a
                // ComplaintAlertBuilder tied to the fragment as its setup callback, and is shown
                // right away.
                org.jetbrains.anko.DialogsKt.alert(activity,
                        R.string.complaint_liability_description, title, callback).show();
                return;
            }
        }
    }
}
