package app.state2

import androidx.lifecycle.ViewModelStore as i0_2
import androidx.savedstate.SavedStateRegistry as c_2

/** Pairs a store with an optional saved-state object. */
class StateHolder(
  val store: i0_2,
  val registry: c_2? = null,
)
