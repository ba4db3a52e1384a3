/*
 * Binds a recovery code item whose root and text view may have different types, depending on the
 * constructor used. Each constructor records its kind, and getRoot uses kind to cast rootView back
 * to the matching type. inflate builds the kind 1 form, in which the inflated text view is both
 * root and text.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class RecoveryCodeItemBinding implements ViewBinding {
    // Which constructor built this binding; picks the type of the root view
    public final int kind;

    /**
     * Held as Object because the constructors pass an AppCompatTextView, a MaterialTextView or a
     * LinearLayout. Cast it according to kind.
     */
    public final Object textView;

    public final Object rootView;

    public RecoveryCodeItemBinding(AppCompatTextView rootView,
            AppCompatTextView textView) {
        kind = 1;
        this.textView = textView;
        this.rootView = rootView;
    }

    /**
     * Kind 2 keeps the root as a plain View, so getRoot returns it without a narrower cast.
     */
    public RecoveryCodeItemBinding(View rootView, MaterialTextView textView) {
        kind = 2;
        this.textView = textView;
        this.rootView = rootView;
    }

    public RecoveryCodeItemBinding(LinearLayout rootView,
            LinearLayout textView) {
        kind = 3;
        this.textView = textView;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        // Kind 1 returns the AppCompatTextView root and kind 2 the View root. Kind 3 falls to
        // default and returns the LinearLayout root.
        switch (kind) {
            case 0:
                return (FrameLayout) rootView;
            case 1:
                return (AppCompatTextView) rootView;
            case 2:
                return (View) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    public static RecoveryCodeItemBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the returned root is not yet in any view
        // hierarchy.
        View root = inflater.inflate(R.layout.item_recovery_code, null, false);
        Objects.requireNonNull(root, "rootView");
        // The layout's root must be an AppCompatTextView, or this cast throws ClassCastException.
        AppCompatTextView textView = (AppCompatTextView) root;
        // The same view is passed as root and text, giving kind 1, so getRoot returns the text
        // view itself.
        return new RecoveryCodeItemBinding(textView, textView);
    }
}
