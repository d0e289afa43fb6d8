/*
 * Base state for stepping through a list of items with one loader active at a time, tracking
 * position, loops, the current item's duration in microseconds and whether everything was
 * released. Subclasses decide where decoded bitmaps go, what finishing an item means and where
 * errors are reported, while the factory and its options build each item's loader.
 */
package media;

import android.graphics.Bitmap;
import collect.ItemList;
import loading.ItemLoader;
import loading.LoaderFactory;

public abstract class SequenceLoader {
    public final ItemList items;
    public final LoaderFactory loaderFactory;
    public final Object loaderOptions;
    public ItemLoader currentLoader;
    public boolean currentLoaderPrepared;
    public int currentIndex;
    public int loopCount;
    public long currentItemDurationUs;
    public boolean released;

    public SequenceLoader(ItemList items, LoaderFactory loaderFactory, Object loaderOptions) {
        this.items = items;
        this.loaderFactory = loaderFactory;
        this.loaderOptions = loaderOptions;
    }

    public abstract void queueBitmap(Bitmap bitmap);

    public abstract void finishCurrentItem();

    public abstract void onError(MediaError error);
}
