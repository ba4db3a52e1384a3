package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final SwitchCompat toggleSwitch;
    // The card menu's rows: freeze, PIN, support and transactions (clicked rows and their groups).
    public final Group freezeGroup;
    public final View pin;
    public final Group pinGroup;
    public final View support;
    public final View tx;
    public final Group txGroup;

    /**
     * rootLayout, the first argument, is what getRoot returns; besides toggleSwitch only the rows
     * and groups above are kept as fields, so any other view has to be found through rootLayout.
     */
    public SwitchRowBinding(ConstraintLayout rootLayout, Group spareGroup1,
            MaterialTextView spareText1, AppCompatImageView spareImage1,
            SwitchCompat toggleSwitch, MaterialTextView spareText2, View spareView2,
            Group spareGroup2, AppCompatImageView spareImage2, MaterialTextView spareText3,
            MaterialTextView spareText4, View spareView3, Group spareGroup3,
            AppCompatImageView spareImage3, MaterialTextView spareText5,
            MaterialTextView spareText6, View spareView4, Group spareGroup4,
            AppCompatImageView spareImage4, MaterialTextView spareText7,
            MaterialTextView spareText8) {
        this.rootLayout = rootLayout;
        this.toggleSwitch = toggleSwitch;
        this.freezeGroup = spareGroup1;
        this.pin = spareView2;
        this.pinGroup = spareGroup2;
        this.support = spareView3;
        this.tx = spareView4;
        this.txGroup = spareGroup4;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
