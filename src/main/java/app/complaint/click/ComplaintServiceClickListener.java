/*
 * A single click listener shared by the views of a complaint-service fragment, where the mode
 * passed at construction picks the branch to run. Mode 0 launches the attachment picker. Mode 1
 * clears the current attachment and hides the file-name and delete views under an animated
 * transition. Any other mode builds and shows a liability alert from string resources, using a
 * ComplaintLiabilityAlert as its builder. Every branch first checks the owning fragment for null,
 * which throws if it is missing.
 */
package app.complaint.click;

import android.net.Uri;
import android.transition.TransitionManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.mapping.DelegatedProperty;
import app.ui.util.ViewExtensions;
import dialog.AlertDialogWrapper;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.main.profile.support.complaint.service.ComplaintServiceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ComplaintServiceClickListener implements View.OnClickListener {

    // Selects which of the fragment's views this listener serves.
    public final int mode;
    public final ComplaintServiceFragment owner;

    /**
     * The mode is stored without a range check, so any value other than 0 or 1 shows the liability
     * alert.
     */
    public ComplaintServiceClickListener(ComplaintServiceFragment owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ComplaintServiceFragment complaintServiceFragment = this.owner;
                DelegatedProperty[] delegatedPropertyArr = ComplaintServiceFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(complaintServiceFragment, "this$0");
                // The picker is launched with Unit as its input. Whatever it returns is not
                // handled in this listener.
                complaintServiceFragment.getAttachmentPicker().launch(kotlin.Unit.INSTANCE);
                return;
            case 1:
                ComplaintServiceFragment complaintServiceFragment2 = this.owner;
                DelegatedProperty[] delegatedPropertyArr2 = ComplaintServiceFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(complaintServiceFragment2, "this$0");
                // This must run before the views change below, so that hiding the two attachment
                // views animates within the binding root instead of jumping.
                TransitionManager.beginDelayedTransition(complaintServiceFragment2.getBinding().getRoot());
                // The attachment is reset to Uri.EMPTY rather than null.
                complaintServiceFragment2.setAttachmentUri(Uri.EMPTY);
                AppCompatTextView appCompatTextView = complaintServiceFragment2.getBinding().attachedFileName;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.attachedFileName");
                ViewExtensions.setGone(appCompatTextView);
                AppCompatImageView appCompatImageView = complaintServiceFragment2.getBinding().deleteAttachedFile;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.deleteAttachedFile");
                ViewExtensions.setGone(appCompatImageView);
                return;
            default:
                ComplaintServiceFragment complaintServiceFragment3 = this.owner;
                DelegatedProperty[] delegatedPropertyArr3 = ComplaintServiceFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(complaintServiceFragment3, "this$0");
                // The title is boxed because the Anko alert takes a nullable Int for its title
                // resource.
                Integer titleRes = Integer.valueOf(R.string.complaint_liability_title);
                ComplaintLiabilityAlert builder = new ComplaintLiabilityAlert(complaintServiceFragment3);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the view is clicked.
                FragmentActivity activity = complaintServiceFragment3.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // Anko's alert only builds the dialog, so show is needed to display it.
                org.jetbrains.anko.DialogsKt.alert(activity,
                        R.string.complaint_liability_description, titleRes, builder).show();
                return;
        }
    }
}
