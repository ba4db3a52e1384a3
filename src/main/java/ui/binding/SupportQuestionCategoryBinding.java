/*
 * Inflates and binds a support question category item: a ConstraintLayout root with a category
 * name, a subtitle and an icon. inflate builds the layout detached, attaches it to parent only
 * when asked, then looks up the three children by id, failing with the first missing id's resource
 * name. The same root ConstraintLayout is passed to the constructor twice, as the root and as the
 * item layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.nagapay.R;

public final class SupportQuestionCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView categoryName;

    @NonNull
    public final AppCompatTextView categorySubtitle;

    public SupportQuestionCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView categoryName, @NonNull AppCompatTextView categorySubtitle, @NonNull ConstraintLayout itemSupportQuestionCategory, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.categorySubtitle = categorySubtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root rather than parent, so the
        // lookups below search the item itself; parent, when given, supplies the layout
        // parameters.
        View rootView = inflater.inflate(R.layout.item_support_question_category, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.categoryName;
            AppCompatTextView categoryName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.categorySubtitle;
            AppCompatTextView categorySubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (categorySubtitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; it runs between lookups,
            // so a wrong root type throws ClassCastException before the icon is checked.
            ConstraintLayout itemSupportQuestionCategory = (ConstraintLayout) rootView;

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new SupportQuestionCategoryBinding(itemSupportQuestionCategory, categoryName, categorySubtitle, itemSupportQuestionCategory, icon);
        }
        // Reached only via break; e.g. a missing icon leaves id at R.id.icon, whose resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
