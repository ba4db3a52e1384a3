/*
 * Reacts to focus changes on one of two money input groups, chosen by which constructor built the
 * listener. The group is kept as a plain Object and cast back in onFocusChange according to the
 * variant, so the variant and the stored type must match. On gaining focus, both variants apply
 * the selector text colour from the stored context and call the group's focus callback. Only the
 * first variant also recolours its container, on both gaining and losing focus.
 */
package app.ui.widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.util.ViewExtensions;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup;
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup;

public final class MoneyEditTextFocusListener implements View.OnFocusChangeListener {
    // 0 for NagaMoneyEditTextGroup, 1 for NewMoneyEditTextGroup
    public final int variant;
    public final Context context;
    /**
     * Typed as Object because it holds either group type, and the constructor sets variant to say
     * which.
     */
    public final Object group;

    public MoneyEditTextFocusListener(NagaMoneyEditTextGroup nagaMoneyEditTextGroup, Context context) {
        this.variant = 0;
        this.group = nagaMoneyEditTextGroup;
        this.context = context;
    }

    public MoneyEditTextFocusListener(NewMoneyEditTextGroup newMoneyEditTextGroup, Context context) {
        this.variant = 1;
        this.group = newMoneyEditTextGroup;
        this.context = context;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0: {
                NagaMoneyEditTextGroup moneyGroup = (NagaMoneyEditTextGroup) this.group;
                Context groupContext = this.context;
                // This runs before the focus check, so losing focus also restores the unfocused
                // background colour.
                moneyGroup.getBinding().container.setBackgroundColor(ViewExtensions.getColor(moneyGroup, hasFocus ? R.color.black_2 : R.color.light_blue_grey));
                if (hasFocus) {
                    moneyGroup.getBinding().editText.setTextColor(groupContext.getColorStateList(R.color.edit_text_color_selector));
                    moneyGroup.getOnHasFocusListener().invoke();
                    return;
                }
                // On losing focus the text colour is left unchanged and no focus callback runs.
                return;
            }
            default: {
                NewMoneyEditTextGroup moneyGroup = (NewMoneyEditTextGroup) this.group;
                Context groupContext = this.context;
                if (hasFocus) {
                    ((AppCompatEditText) moneyGroup.binding.editText).setTextColor(groupContext.getColorStateList(R.color.edit_text_color_selector));
                    moneyGroup.getOnHasFocusListener().invoke();
                    return;
                }
                return;
            }
        }
    }
}
