/*
 * Runnable that casts its target to a Kotlin Function0 and invokes it, dropping the result; a
 * target of any other type throws ClassCastException.
 */
package adapters;

import kotlin.jvm.functions.Function0;

public class TaskAdapter implements Runnable {
    public final int id;
    public final Object target;

    public TaskAdapter(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        ((Function0<?>) target).invoke();
    }
}
