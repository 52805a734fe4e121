// Stand-in for a class of an outside library that no registry here serves.
package com.google.android.material.datepicker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A task on a view; kind 5 shows the soft keyboard for it. */
public final class g_2 implements Runnable {
    private final View view;
    private final int kind;

    public g_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 0);
        }
    }
}
