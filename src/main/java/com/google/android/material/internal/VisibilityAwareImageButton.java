package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

public class VisibilityAwareImageButton extends ImageButton {
    private int e;

    /**
     * Only calls with fromUser true update e, so internal visibility changes leave
     * getUserSetVisibility unchanged.
     */
    public final void b(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            this.e = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.e;
    }

    @Override
    public void setVisibility(int i) {
        b(i, true);
    }

    protected VisibilityAwareImageButton(Context context) {
        super(context);
    }
}
