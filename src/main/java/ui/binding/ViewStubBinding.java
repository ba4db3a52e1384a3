/*
 * Holds a root constraint layout and two ViewStub placeholders. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewStubBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * A ViewStub inflates its layout only when inflate is called or it is made visible, and it is
     * then replaced in the hierarchy. After that, these references no longer point at shown
     * content.
     */
    public final ViewStub stubOne;
    public final ViewStub stubTwo;

    public ViewStubBinding(ConstraintLayout rootLayout, ViewStub stubOne, ViewStub stubTwo) {
        this.rootLayout = rootLayout;
        this.stubOne = stubOne;
        this.stubTwo = stubTwo;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
