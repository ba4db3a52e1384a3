/*
 * Builds a binding for a country-code list item. inflate creates the layout, then finds the code
 * text, flag image and name text beneath its ConstraintLayout root. It either returns all four
 * views or throws naming the first one it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.nagapay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryCodeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView codeText;

    public final AppCompatImageView flagImage;

    public final AppCompatTextView nameText;

    public CountryCodeItemBinding(ConstraintLayout rootView,
            AppCompatTextView codeText, AppCompatImageView flagImage,
            AppCompatTextView nameText) {
        this.rootView = rootView;
        this.codeText = codeText;
        this.flagImage = flagImage;
        this.nameText = nameText;
    }

    /**
     * Inflation always passes false, so the parent only supplies layout parameters. When
     * attachParent is true the view is added afterwards, which needs a non-null parent or addView
     * throws.
     */
    public static CountryCodeItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachParent) {
        View root = inflater.inflate(R.layout.item_country_code, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        // id always holds the last ID tried, so breaking out leaves it naming the missing view.
        // For example, if codeText is found but flagImage is absent, id stays at flagImage.
        int id;
        missingId: {
            id = R.id.codeText;
            AppCompatTextView codeText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (codeText == null) {
                break missingId;
            }
            id = R.id.flagImage;
            AppCompatImageView flagImage = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (flagImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new CountryCodeItemBinding((ConstraintLayout) root, codeText, flagImage,
                    nameText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
