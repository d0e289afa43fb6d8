/*
 * Lifecycle of one item's loader: start begins loading, release frees it.
 */
package loading;

public interface ItemLoader {
    void start();

    void release();
}
