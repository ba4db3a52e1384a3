package recoveryCodes

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.landarix.nagapay.databinding.ItemRecoveryCodeBinding

/** One recovery code row (item_recovery_code): the text view that shows the code. */
class RecoveryCodeRow(val rootView: AppCompatTextView) {

    companion object {
        fun inflate(inflater: LayoutInflater) = RecoveryCodeRow(ItemRecoveryCodeBinding.inflate(inflater).root)
    }
}
