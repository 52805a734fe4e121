// Stand-in for a class of an outside library that no registry here serves: a binder proxy's base,
// with the remote binder g and its interface descriptor h.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class x_2 {
    public final IBinder g;
    public final String h;

    public x_2(IBinder g, String h) {
        this.g = g;
        this.h = h;
    }
}
