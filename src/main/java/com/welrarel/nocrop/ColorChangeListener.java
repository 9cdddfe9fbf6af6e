package com.welrarel.nocrop;

import r3.d;

/**
 * Its only method is empty, so registering it changes nothing.
 */
public final class ColorChangeListener implements d {
    @Override
    public final void a() {
    }
}
