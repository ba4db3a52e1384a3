/*
 * Opens the autocopy details screen for a tapped feed item. It passes the tapped view's transition
 * name, which the adapter set while binding the row, together with the item itself. The view is
 * also handed over as the shared element, so the image can animate into the details screen.
 */
package app.autocopy

import android.view.View
import app.invest.NavigateToAutocopyDetailsDirections
import app.ui.util.navigateWithSharedElements
import com.landarix.nagapay.presentation.entity.ActivityFeed

class ImageTransitionClickHandler(private val fragment: AutocopyFragment) : Function2<ActivityFeed, View, Unit> {

    override fun invoke(autocopy: ActivityFeed, image: View) {
        image.transitionName
            .let { transitionName ->
                NavigateToAutocopyDetailsDirections(transitionImage = transitionName, autocopy = autocopy)
            }
            .let { directions ->
                fragment.navigateWithSharedElements(directions, image)
            }
    }
}
