/*
 * Base for clients that hand out a service interface.
 */
package client;

public abstract class BaseClient {
    /** The service interface for the binder this client was built with. */
    public abstract Object getService();
}
