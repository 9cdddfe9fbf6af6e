/*
 * Defines a message type with a single int field and a bit mask, built around one default instance
 * that the static block creates and registers through rg.l. The o method answers numbered
 * requests, returning that default for code 6 and from p().
 */
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

public final class o00 extends rg implements zh {
    private static final o00 zzb;
    private int zze;
    private int zzf;

    static {
        o00 counterMessage = new o00();
        zzb = counterMessage;
        rg.l(o00.class, counterMessage);
    }

    // Generated-message dispatch on the requested operation.
    @Override // com.google.android.gms.internal.mlkit_vision_internal_vkp.rg
    public final Object o(int methodToInvoke, rg arg) {
        // Same code layout as ll: 1 returns byte 1, 3 a ki whose object array ends in cz.a, 4 a
        // new o00, 5 a cd(7, 0) and 6 the default; all other codes return null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new ki(zzb, "", new Object[]{"", "", cz.a});
        } else if (i == 3) {
            return new o00();
        } else {
            if (i != 4) {
                if (i == 5) {
                    return zzb;
                }
                return null;
            }
            return new cd(7, 0);
        }
    }

    public static o00 p() {
        return zzb;
    }
}
