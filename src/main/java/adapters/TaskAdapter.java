package adapters;

import kotlin.jvm.functions.Function0;

public class TaskAdapter implements Runnable {
    public final int a;
    public final Object b;

    public TaskAdapter(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((Function0<?>) b).invoke();
    }
}
