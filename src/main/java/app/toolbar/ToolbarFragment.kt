package app.toolbar

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.navigation.ScreenClickListener
import app.ui.progress.ProgressFragment

/**
 * Abstract base class for fragments that consume {@link Toolbar} behavior by passing parent
 * activity to {@link androidx.appcompat.app.AppCompatActivity#setSupportActionBar(Toolbar)}.
 */
abstract class ToolbarFragment(layoutId: Int) : ProgressFragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a BaseScreen host is supported. Any other activity fails here with
        // ClassCastException.
        val activity = activity as BaseScreen
        val toolbar = getToolbar()
        activity.setSupportActionBar(toolbar)

        val actionBar = activity.supportActionBar
        // supportActionBar can still be null here, so the calls that configure it are guarded.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(toolbar?.navigationIcon != null)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        // This is skipped when getToolbar() returns null. Otherwise, navigation clicks go to a
        // ScreenClickListener bound to the host activity.
        toolbar?.setNavigationOnClickListener(ScreenClickListener(activity))
    }

    /**
     * Abstract method to get a reference to the {@link Toolbar} used by this Fragment
     * to delegate its behavior to its parent activity.
     *
     * @return the {@link Toolbar} or null if none is required
     */
    abstract fun getToolbar(): Toolbar?
}
