/*
 * Wraps pager tab items whose root may be one of several view types, storing the root as Object
 * and tagging it with variant. The constructors set variant from their parameter type: an
 * AppCompatTextView gives 1, a ConstraintLayout gives 2. inflate creates the tab layout without a
 * parent and wraps its root as a text view, and getRoot casts the stored object back according to
 * variant.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landarix.nagapay.R;

import java.util.Objects;

public final class PagerTabBinding implements ViewBinding {
    // Several layouts share this class; the variant tells which type the root view has.
    public final int variant;
    public final Object rootView;

    public PagerTabBinding(@NonNull AppCompatTextView rootView) {
        variant = 1;
        this.rootView = rootView;
    }

    public static PagerTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout root itself,
        // detached, for the caller to add wherever it belongs.
        View view = inflater.inflate(R.layout.item_pager_tab, null, false);
        
        Objects.requireNonNull(view, "rootView");
        // The cast requires item_pager_tab to have an AppCompatTextView root; any other root type
        // throws ClassCastException here.
        return new PagerTabBinding((AppCompatTextView) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each case casts to the type its variant stands for (0 Lottie view, 1 text view, 2
        // ConstraintLayout, any other edit text); if the stored object is of another type the cast
        // throws ClassCastException.
        switch (variant) {
            case 0:
                return (LottieAnimationView) rootView;
            case 1:
                return (AppCompatTextView) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            default:
                return (AppCompatEditText) rootView;
        }
    }

    public PagerTabBinding(@NonNull ConstraintLayout rootView) {
        variant = 2;
        this.rootView = rootView;
    }
}
