/*
 * Pairs a FrameLayout root with the ProgressBar it contains, so reaching the overlay and its
 * progress bar goes through one object.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressOverlayBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public ProgressOverlayBinding(FrameLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
