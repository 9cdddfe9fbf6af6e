/*
 * Callback for a file grid left with no items.
 */
package app.callbacks;

/**
 * Told when multi-select delete has left a file grid empty.
 */
public interface ItemLongClickCallback {
    void onListEmpty();
}
