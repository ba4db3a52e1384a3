package app.state2

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistry

/** Pairs a store with an optional saved-state object. */
class StateHolder(
  val store: ViewModelStore,
  val registry: SavedStateRegistry? = null,
)
