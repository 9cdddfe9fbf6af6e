/*
 * Callback with a single no-argument method for signalling an empty state.
 */
package com.welrarel.statussaver.interfaces;

public interface OnNullListener {

    void onEmpty();
}
