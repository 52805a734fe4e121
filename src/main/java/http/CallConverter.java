/*
 * Adapts an HTTP call into another object and names the response type.
 */
package http;

import java.lang.reflect.Type;

public interface CallConverter {
    Object adapt(HttpCall call);

    Type responseType();
}
