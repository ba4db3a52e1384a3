/*
 * Inflates and binds one row of an investment search list. inflate creates the row from its
 * layout, optionally adds it to the parent, then looks up each required child by id in a fixed
 * order. If every lookup succeeds it builds the binding; otherwise it throws, naming the first
 * missing id. Callers then write amount, name, percent and type values through the fields and
 * reach the row itself through getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.ui.NagaImageTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class InvestmentSearchItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final MaterialTextView amountText;

    public final NagaImageTextView iconText;

    public final MaterialTextView nameText;

    public final MaterialTextView percentText;

    /**
     * The same object as rootLayout, because inflate casts the inflated root to fill both.
     */
    public final ConstraintLayout contentLayout;

    public final MaterialTextView typeText;

    public InvestmentSearchItemBinding(ConstraintLayout rootLayout,
            MaterialTextView amountText,
            AppCompatImageView spareImage1, NagaImageTextView iconText,
            MaterialTextView nameText, MaterialTextView percentText,
            ConstraintLayout contentLayout, MaterialTextView typeText) {
        this.rootLayout = rootLayout;
        this.amountText = amountText;
        this.iconText = iconText;
        this.nameText = nameText;
        this.percentText = percentText;
        this.contentLayout = contentLayout;
        this.typeText = typeText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToParent false and adds the view itself. This way rootView is the row
     * rather than the parent, which the later casts and getRoot rely on. When attachToParent is
     * true, parent must not be null.
     */
    public static InvestmentSearchItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_investment_search, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is updated before each lookup, so on failure it still holds the id that was not
        // found. For example, if amount and arrow are found but icon is not, the exception names
        // icon.
        int id = R.id.amount;
        MaterialTextView amountText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (amountText != null) {
            id = R.id.arrow;
            // The arrow image must be present for binding to succeed, even though the binding does
            // not keep it.
            AppCompatImageView spareImage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (spareImage1 != null) {
                id = R.id.icon;
                NagaImageTextView iconText = (NagaImageTextView) ViewBindings.findChildViewById(rootView, id);
                if (iconText != null) {
                    id = R.id.name;
                    MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = R.id.percent;
                        MaterialTextView percentText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (percentText != null) {
                            // The row root itself serves as the content layout, so the inflated
                            // root must be a ConstraintLayout or this cast throws.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            id = R.id.type;
                            MaterialTextView typeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (typeText != null) {
                                return new InvestmentSearchItemBinding((ConstraintLayout) rootView, amountText, spareImage1, iconText, nameText, percentText, contentLayout, typeText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
