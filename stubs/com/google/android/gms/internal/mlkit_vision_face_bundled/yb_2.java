// Stand-in for a class of an outside library that no registry here serves.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.util.TypedValue;

public final class yb_2 {
    /** The colour the context's theme gives the attribute, else the default colour. */
    public static int b(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
