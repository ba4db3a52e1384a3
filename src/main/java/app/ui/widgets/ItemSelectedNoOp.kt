/*
 * Public bottom-navigation item callback that ignores the item it receives.
 */
package app.ui.widgets

import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView

val itemSelectedNoOp = { _: NagaPayBottomNavigationView.BottomNavigationItem -> }
