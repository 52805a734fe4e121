// Stand-in for a class of an outside library that no registry here serves.
package androidx.lifecycle;

public final class e0_2 implements Runnable {
    private final Observer observer;
    private final Object value;

    public e0_2(Observer observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.onChanged(value);
    }
}
