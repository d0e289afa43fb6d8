/*
 * Work run later by calling execute.
 */
package work;

public interface DeferredWork {
    void execute();
}
