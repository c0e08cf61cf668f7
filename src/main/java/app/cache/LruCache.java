package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An LRU cache.
 * Clients should implement {@link #getItemSize(Object)} so that the cache
 * will evict items based on the size of the objects you store. For example,
 * if you have a cache of objects and are trying to limit the memory allocated
 * by the cache, you would return the size of each item, in bytes, inside this
 * method.
 * <p>
 * It is also useful to override {@link #onItemEvicted(Object, Object)} if you
 * would like to make sure that when items are evicted from the cache their
 * resources are recycled appropriately.
 */
public class LruCache<T, Y> {
    /**
     * Access-ordered map: get and put move an entry to the end, so iteration starts at the least
     * recently used entry.
     */
    public final LinkedHashMap<T, Y> cache = new LinkedHashMap<T, Y>(100, 0.75f, true);
    /**
     * Sum of getItemSize over stored values. Every add, replace and remove must keep this in step.
     */
    public int currentSize = 0;
    public int maxSize;

    public LruCache(int size) {
        this.maxSize = size;
    }

    /**
     * Returns the item at the key, or null if no item exists at that key.
     *
     * @param key The possibly null key to check.
     * @return The item in the cache at key, or null.
     */
    public Y get(T key) {
        // A hit counts as an access and makes the entry most recently used.
        return cache.get(key);
    }

    /**
     * Cache implementers should override this method to set the size for an item in the
     * cache.
     * <p>
     * <p> The default implementation returns 1 so size is the count of items
     * in the cache rather than the number of bytes or some other unit.
     *
     * @param item The item to get the size of.
     * @return The size of the given item, must be greater than zero and should be
     * consistent with units used for {@link #getCurrentSize()}.
     */
    public int getItemSize(Y item) {
        return 1;
    }

    /**
     * Removes the item at the given key if it exists and returns it.
     *
     * @param key The key to check
     * @return The item removed from the cache or null
     */
    public Y remove(T key) {
        final Y value = cache.remove(key);
        if (value != null) {
            // getItemSize must return the same value it returned when the item was added, or
            // currentSize drifts.
            currentSize -= getItemSize(value);
        }
        return value;
    }

    /**
     * Returns the total sum of the size of all items in the cache.
     *
     * @return the total sum of the size of all items in the cache.
     */
    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * Callback called whenever an item is evicted from the cache. Subclasses can override.
     *
     * @param key  The key of the evicted item.
     * @param item The evicted item.
     */
    public void onItemEvicted(T key, Y item) {
        // optional override
    }

    /**
     * Clears all items in the cache.
     */
    public void trimToEmpty() {
        evict(0);
    }

    /**
     * Clear least recently used (first) items in the cache until we are under the maximum cache
     * size.
     */
    public final void trimToMaxSize() {
        evict(maxSize);
    }

    /**
     * Adds the item at the given key to the cache and returns any existing item that was already
     * at that position or null if no item previously existed.
     *
     * @param key The key to add the item at
     * @param item The item to add.
     * @return Returns any old item that was in the cache at the given key.
     */
    public Y put(T key, Y item) {
        // An item as large as maxSize or larger is never stored. It goes straight to
        // onItemEvicted, null is returned, and any entry already at key stays.
        if (getItemSize(item) >= maxSize) {
            // we can't put this item into the cache
            onItemEvicted(key, item);
            return null;
        }

        final Y result = cache.put(key, item);

        // A null item adds nothing to the size.
        if (item != null) {
            currentSize += getItemSize(item);
        }

        // The replaced value's size is taken out, but onItemEvicted is not called for it.
        if (result != null) {
            // The previous value was replaced, we need to take its size out
            currentSize -= getItemSize(result);
        }

        // The new entry is most recent, so older entries are evicted before it.
        trimToMaxSize();
        return result;
    }

    /**
     * Evicts items in the cache, leaving the cache with a size at most equal to the given value. Notifies {@link
     * #onItemEvicted(Object, Object)} for each evicted item.
     *
     * @param targetSize The size of the cache after this method is complete.
     */
    public void evict(int targetSize) {
        while (currentSize > targetSize) {
            // The first entry in access order is the least recently used.
            Map.Entry<T, Y> last = cache.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            // Size is reduced before the callback, so onItemEvicted sees the updated
            // getCurrentSize.
            currentSize -= getItemSize(toRemove);
            final T key = last.getKey();
            cache.remove(key);
            onItemEvicted(key, toRemove);
        }
    }
}
