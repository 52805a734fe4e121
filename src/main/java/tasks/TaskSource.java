/*
 * Owns one task and completes it by storing the result first, then setting the flag.
 */
package tasks;

public class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.result = result;
        task.markComplete();
    }
}
