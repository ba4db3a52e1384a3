/*
 * Shows exactly two pages: position 0 for ACTIVE autocopies and position 1 for STOPPED ones. Each
 * page holds its own nested AutocopyAdapter list, an empty placeholder and a skeleton. While
 * loading is true, a bind fades in the skeleton. Once loading is false, a bind filters the shared
 * autocopies by the page's state and fades through to ShowPlaceholderAction, which updates the
 * nested list and the placeholder. Taps on rows of either nested list are forwarded to
 * onItemClick. Callers set autocopies and loading, then must notify this adapter so both pages
 * rebind.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.extensions.beginTransition
import com.google.android.material.transition.MaterialFadeThrough
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.AutocopyState
import com.landarix.nagapay.presentation.entity.AutocopyUser
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.ui.SkeletonView
import com.landarix.nagapay.databinding.LayoutEmptySearchBinding
import com.landarix.nagapay.databinding.LayoutEmptyActivityBinding
import com.landarix.nagapay.databinding.ItemManageAutocopyBinding
import ui.binding.LinearButtonSimpleBinding

class ManageAutocopyAdapter(private val accountCurrency: Currency) :
    RecyclerView.Adapter<ManageAutocopyAdapter.ManageAutocopyViewHolder>() {

    /**
     * Holds users of every state; each bind filters it for its page, so this one list feeds both
     * pages.
     */
    var autocopies = arrayListOf<AutocopyUser>()

    /**
     * Starts true, so the first binds show the skeleton before any data is applied.
     */
    var loading = true

    /**
     * Receives row taps from both pages' nested adapters.
     */
    var onItemClick: (AutocopyUser) -> Unit = NoOpItemClick

    /**
     * Invoked by the checkLeaderboard button inside the active page's placeholder.
     */
    var onEmptyClick: () -> Unit = NoOpUnitAction

    object NoOpItemClick : (AutocopyUser) -> Unit {
        override fun invoke(user: AutocopyUser) {
            // empty
        }
    }

    object NoOpUnitAction : () -> Unit {
        override fun invoke() {
            // empty
        }
    }

    /**
     * Uses the same missingId lookup chain as AutocopyAdapter, with two differences. The two
     * placeholders are bound through their own generated bindings. checkLeaderboard is looked up
     * inside placeholderActive and throws at once with its own id if it is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageAutocopyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_autocopy, parent, false)
        // Id of the child view that is checked next, reported if it is missing
        var missingId = R.id.list
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
        if (list != null) {
            missingId = R.id.placeholderActive
            val placeholderActive = ViewBindings.findChildViewById<View>(view, R.id.placeholderActive)
            if (placeholderActive != null) {
                val checkLeaderboard =
                    ViewBindings.findChildViewById<AppCompatButton>(placeholderActive, R.id.checkLeaderboard)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                placeholderActive.resources.getResourceName(R.id.checkLeaderboard)
                        )
                val placeholderActiveBinding =
                    LayoutEmptyActivityBinding.bind(placeholderActive)
                missingId = R.id.placeholderPaused
                val placeholderPaused = ViewBindings.findChildViewById<View>(view, R.id.placeholderPaused)
                if (placeholderPaused != null) {
                    val placeholderPausedBinding = LayoutEmptySearchBinding.bind(placeholderPaused)
                    missingId = R.id.skeleton
                    val skeleton = ViewBindings.findChildViewById<SkeletonView>(view, R.id.skeleton)
                    if (skeleton != null) {
                        return ManageAutocopyViewHolder(
                            ItemManageAutocopyBinding(
                                view as ConstraintLayout,
                                list,
                                placeholderActiveBinding,
                                placeholderPausedBinding,
                                skeleton
                            )
                        ).apply {
                            // The layout manager and the holder's own nested adapter are attached
                            // once, at creation, so later binds only swap data and never rebuild
                            // the list.
                            binding.list.layoutManager = LinearLayoutManager(parent.context)
                            binding.list.adapter = autocopyAdapter
                            binding.placeholderActive.checkLeaderboard.setOnClickListener { onEmptyClick() }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Always two pages, whatever the data: active and stopped.
     */
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 keeps ACTIVE users and any other position keeps STOPPED ones, so users in state
     * NONE appear on neither page.
     */
    override fun onBindViewHolder(holder: ManageAutocopyViewHolder, position: Int) {
        val autocopies = this.autocopies.filter {
            it.state == if (position == 0) AutocopyState.ACTIVE else AutocopyState.STOPPED
        }
        // Copied into an ArrayList because ShowPlaceholderAction takes that type and stores it
        // directly as the nested adapter's list.
        val autocopies1 = arrayListOf<AutocopyUser>()
        autocopies1.addAll(autocopies)

        // The skeleton transition starts only if the skeleton is not already visible, so repeated
        // binds while loading do not restart the fade. The loaded branch has no such check and
        // starts a transition on every bind.
        if (loading) {
            if (holder.binding.skeleton.visibility != View.VISIBLE) {
                // Clearing secondaryAnimatorProvider leaves the fade-through without its secondary
                // animation; beginTransition receives the action that applies the new state.
                holder.binding.root.beginTransition(MaterialFadeThrough().apply {
                    secondaryAnimatorProvider = null
                    setDuration(500L)
                }, ShowSkeletonAction(holder))
            }
        } else {
            holder.binding.root.beginTransition(MaterialFadeThrough().apply {
                secondaryAnimatorProvider = null
                setDuration(500L)
            }, ShowPlaceholderAction(holder, autocopies1))
        }
    }

    /**
     * Declared inner so each holder's nested adapter can read accountCurrency and the outer
     * onItemClick.
     */
    inner class ManageAutocopyViewHolder(
        val binding: ItemManageAutocopyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder gets its own nested adapter. Its callback reads the outer onItemClick on
         * every tap, so reassigning that property later still takes effect for holders that
         * already exist.
         */
        val autocopyAdapter = AutocopyAdapter(accountCurrency).apply {
            onItemClick = { this@ManageAutocopyAdapter.onItemClick(it) }
        }
    }
}
