/*
 * Configures a SkeletonView from styled attributes. The item layout at index 0 is required and
 * throws when it is missing. The count at index 1 defaults to the current value, and the
 * orientation at index 2 defaults to 1.
 */
package app.ui.widgets

import android.content.res.TypedArray
import android.widget.LinearLayout
import com.landarix.nagapay.presentation.ui.SkeletonView

class SkeletonAttrsBinder(val skeleton: SkeletonView) : (TypedArray) -> Unit {
    override fun invoke(attrs: TypedArray) {
        if (!attrs.hasValue(0)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }

        skeleton.itemLayoutRes = attrs.getResourceId(0, 0)
        skeleton.skeletonCount = attrs.getInt(1, skeleton.skeletonCount)
        (skeleton.binding.itemsContainer as LinearLayout).orientation = attrs.getInt(2, 1)
    }
}
