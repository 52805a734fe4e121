/*
 * Loader that, when started, delivers at once a snapshot of a shared client set.
 */
package auth;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.HashSet;
import java.util.Set;

import loading.DataLoader;

/** Delivers a copy of the clients, taken under the set's lock, when started. */
public class SignInLoader extends DataLoader {
    private final Set clients;

    public SignInLoader(SignInHubActivity activity, Set clients) {
        super(activity);
        this.clients = clients;
    }

    @Override
    protected void onStartLoading() {
        Set copy;
        // Copying under the set's own lock keeps out writers that also lock it while the copy is
        // made, and later changes never reach the delivered copy.
        synchronized (clients) {
            copy = new HashSet(clients);
        }
        deliverResult(copy);
    }
}
