/*
 * Android framework Loader of untyped results, built on a context.
 */
package loading;

import android.content.Context;
import android.content.Loader;

public class DataLoader extends Loader<Object> {
    public DataLoader(Context context) {
        super(context);
    }
}
