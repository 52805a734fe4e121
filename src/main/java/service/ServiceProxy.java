/*
 * Binder proxy that hands its remote binder and DESCRIPTOR to its superclass; the test binder
 * checks this descriptor with enforceInterface.
 */
package service;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public class ServiceProxy extends x_2 {
    public static final String DESCRIPTOR = "service.IService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
