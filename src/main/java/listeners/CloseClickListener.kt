package listeners

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A screen's close button: does what the back key does there (the registration chat asks before
 * leaving, other screens go back).
 */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
