/*
 * Supplies a RecyclerView with a fixed list of six onboarding pages built from resource IDs.
 * onCreateViewHolder inflates one ItemOnboardingBinding per holder. onBindViewHolder then fills
 * that binding's header, description and image from the item at the given position, so a reused
 * holder shows the new page's text and image.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.loadImageRes
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.ItemOnboardingBinding

class OnboardingAdapter : RecyclerView.Adapter<OnboardingAdapter.PageViewHolder>() {
    /**
     * Built at construction and never modified, so positions 0 to 5 map to the six pages in order.
     */
    private val data = arrayListOf(
        OnBoardingItem(
            R.string.onboarding_new_header_1,
            R.string.onboarding_new_description_1,
            R.drawable.onboarding_1
        ),
        OnBoardingItem(
            R.string.onboarding_new_header_2,
            R.string.onboarding_new_description_2,
            R.drawable.onboarding_2
        ),
        OnBoardingItem(
            R.string.onboarding_new_header_3,
            R.string.onboarding_new_description_3,
            R.drawable.onboarding_3
        ),
        OnBoardingItem(
            R.string.onboarding_new_header_4,
            R.string.onboarding_new_description_4,
            R.drawable.onboarding_4
        ),
        OnBoardingItem(
            R.string.onboarding_new_header_5,
            R.string.onboarding_new_description_5,
            R.drawable.onboarding_5
        ),
        OnBoardingItem(
            R.string.onboarding_new_header_6,
            R.string.onboarding_new_description_6,
            R.drawable.onboarding_6
        )
    )

    /**
     * Returns 6, which bounds every position passed to onBindViewHolder.
     */
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        data[position].apply item@{
            holder.binding.apply {
                // The item label is required because inside binding.apply, a bare header resolves
                // to the binding's view rather than the item's string ID.
                header.setText(this@item.header)
                descriprion.setText(description)
                image.loadImageRes(imageRes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches the item view itself.
        val binding = ItemOnboardingBinding.inflate(layoutInflater, parent, false)
        return PageViewHolder(binding)
    }

    /**
     * Keeps the binding so that binding code reaches the views without lookups.
     */
    class PageViewHolder(val binding: ItemOnboardingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
