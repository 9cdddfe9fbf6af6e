package com.welrarel;

import o4.c_2;

public final class InitListener implements c_2 {
    @Override // o4.c_2
    public final void a(o4.b_2 status) {
    }
}
