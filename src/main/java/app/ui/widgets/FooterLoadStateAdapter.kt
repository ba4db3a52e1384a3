/*
 * Paging footer adapter whose row shows a progress bar while the load state is Loading and hides
 * it otherwise, using a binding built by hand from item_footer.
 */
package app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.R
import ui.binding.ProgressOverlayBinding

class FooterLoadStateAdapter() : LoadStateAdapter<FooterLoadStateAdapter.FooterViewHolder>() {

    class FooterViewHolder(val binding: ProgressOverlayBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {

        /**
         * LoadStateAdapter also shows the row for Error by default; in that state the bar is
         * hidden.
         */
        holder.binding.adapterProgress.setVisibleOrGone(loadState is LoadState.Loading)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
        // item_footer must contain a ProgressBar with this id, or a NullPointerException naming
        // the id is thrown; the cast below also needs a FrameLayout root.
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.adapterProgress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.adapterProgress)
            )
        val binding = ProgressOverlayBinding(view as FrameLayout, progress)
        return FooterViewHolder(binding)
    }
}
