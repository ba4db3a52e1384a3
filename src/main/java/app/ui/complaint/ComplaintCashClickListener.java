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

import dialog.AlertDialogWrapper;

/**
 * One listener type serves the file and dialog buttons, and caseIndex picks the action.
 */
public final class ComplaintCashClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ComplaintCashFragment fragment;

    public ComplaintCashClickListener(ComplaintCashFragment complaintCashFragment, int i) {
        this.caseIndex = i;
        this.fragment = complaintCashFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 picks a file, 1 removes the attachment, and any other value shows the liability
        // dialog.
        switch (this.caseIndex) {
            case 0:
                androidx.activity.result.d_2.j(this.fragment.filePickerLauncher, null, 1);
                return;
            case 1: {
                // drop the attached file and hide its name and delete button
                TransitionManager.beginDelayedTransition(this.fragment.getBinding().contentLayout);
                // Cleared to Uri.EMPTY, not to null.
                this.fragment.attachedFileUri = Uri.EMPTY;
                AppCompatTextView attachedFileName = this.fragment.getBinding().attachedFileName;
                ViewExtensions.hide(attachedFileName);
                AppCompatImageView deleteAttachedFile = this.fragment.getBinding().deleteAttachedFile;
                ViewExtensions.hide(deleteAttachedFile);
                return;
            }
            default: {
                Integer title = R.string.complaint_liability_title;
                LiabilityDialogCallback callback = new LiabilityDialogCallback(this.fragment);
                // requireActivity throws IllegalStateException if the fragment is not attached.
                FragmentActivity activity = this.fragment.requireActivity();
                ((AlertDialogWrapper) org.eclipse.paho.client.mqttv3.internal.e_2.a(activity,
                        R.string.complaint_liability_description, title, callback)).show();
                return;
            }
        }
    }
}
