/*
 * Callbacks to create a data loader by id and hear its result or reset.
 */
package loaders;

import android.os.Bundle;

import loading.DataLoader;

public interface LoaderListener {
    DataLoader onCreateLoader(int id, Bundle args);

    void onLoadFinished(DataLoader loader, Object data);

    void onLoaderReset(DataLoader loader);
}
