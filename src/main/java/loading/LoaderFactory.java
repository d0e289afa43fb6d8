/*
 * Builds the loader for one sequence item on the given looper, reporting to that sequence loader.
 */
package loading;

import android.os.Looper;
import media.SequenceItem;
import media.SequenceLoader;

public interface LoaderFactory {
    ItemLoader createLoader(SequenceItem item, Looper looper, SequenceLoader listener, Object options);
}
