/*
 * Holds one object, set at construction and never replaced.
 */
package appcontext;

public class ContextProvider {
    public final Object value;

    public ContextProvider(Object value) {
        this.value = value;
    }
}
