/*
 * Image button that remembers the visibility last set through the public setVisibility path, apart
 * from visibility changed internally; setVisibility routes through internalSetVisibility with
 * fromUser true.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

public class VisibilityAwareImageButton extends ImageButton {
    /**
     * Holds 0, the int default and the value of View.VISIBLE, until a user-originated call sets
     * it.
     */
    private int userSetVisibility;

    /**
     * Only calls with fromUser true update userSetVisibility, so internal visibility changes leave
     * getUserSetVisibility unchanged.
     */
    public final void internalSetVisibility(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            this.userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        internalSetVisibility(visibility, true);
    }

    protected VisibilityAwareImageButton(Context context) {
        super(context);
    }
}
