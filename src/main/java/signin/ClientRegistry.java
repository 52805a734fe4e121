/*
 * Static mutable set of clients, so entries stay for the life of the process.
 */
package signin;

import java.util.HashSet;
import java.util.Set;

public final class ClientRegistry {
    public static final Set<Object> CLIENTS = new HashSet<>();
}
