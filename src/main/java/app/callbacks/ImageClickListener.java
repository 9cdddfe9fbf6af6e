/*
 * Callback with the index of a tapped item in a file grid.
 */
package app.callbacks;

/**
 * Told the position of the tapped item of a file grid.
 */
public interface ImageClickListener {
    void onItemClick(int position);
}
