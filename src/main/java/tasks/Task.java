/*
 * Holds a result and a completion flag, both public and mutable.
 */
package tasks;

public class Task {
    public Object result;
    public boolean complete;

    public void markComplete() {
        complete = true;
    }
}
