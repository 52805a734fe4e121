/*
 * Wraps the binder in one ServiceProxy at construction and returns that same proxy from every
 * getService call.
 */
package service;

import android.os.IBinder;

import client.BaseClient;

public class ServiceClient extends BaseClient {
    private final ServiceProxy service;

    public ServiceClient(IBinder binder) {
        service = new ServiceProxy(binder);
    }

    @Override
    public Object getService() {
        return service;
    }
}
