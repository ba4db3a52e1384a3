package app.ui.widgets

import android.widget.ProgressBar
import ui.binding.ProgressOverlayBinding

/** The footer row's progress bar under its layout id (item_footer's adapterProgress). */
val ProgressOverlayBinding.adapterProgress: ProgressBar get() = progressBar
