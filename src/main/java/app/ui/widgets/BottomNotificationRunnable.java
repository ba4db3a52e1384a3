/*
 * Runs the two steps of a bottom notification's exit, chosen by variant. Variant 0 shows and plays
 * the icon animation, then slides the view down by its own height after the display duration. When
 * that slide ends it runs variant 1, which calls the view's hidden listener. Both steps share the
 * same view, so the hidden callback fires only after the slide finishes.
 */
package app.ui.widgets;

import com.airbnb.lottie.LottieAnimationView;
import com.landarix.nagapay.presentation.ui.BottomNotificationView;

import app.ui.util.ViewExtensions;

public final class BottomNotificationRunnable implements Runnable {
    // 0 shows the icon and slides the view out, otherwise notifies that it is hidden
    public final int variant;
    public final BottomNotificationView notificationView;

    public BottomNotificationRunnable(BottomNotificationView bottomNotificationView, int variant) {
        this.variant = variant;
        this.notificationView = bottomNotificationView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0: {
                BottomNotificationView bottomView = this.notificationView;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) bottomView.binding.notificationIcon;
                ViewExtensions.setVisible(lottieAnimationView);
                ((LottieAnimationView) bottomView.binding.notificationIcon).playAnimation();
                // The view's display duration becomes the start delay, so the notification stays
                // in place that long before sliding.
                long startDelay = bottomView.displayDuration;
                // Translating by the view's own height moves it fully below its resting position.
                // withEndAction chains a new variant-1 runnable, so the hidden listener runs only
                // after the slide completes.
                bottomView.animate().translationY(bottomView.getHeight()).setInterpolator(animation.Interpolators.DEFAULT).setStartDelay(startDelay).withEndAction(new BottomNotificationRunnable(bottomView, 1)).setDuration(bottomView.animationDuration).start();
                return;
            }
            default: {
                BottomNotificationView bottomView = this.notificationView;
                bottomView.getOnHiddenListener().invoke();
                return;
            }
        }
    }
}
