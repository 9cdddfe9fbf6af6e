/*
 * Holds a message with two kl fields, a boolean and a bit mask zze. The static block builds one
 * shared default instance and registers it through rg.l. That instance is what r, v and operation
 * 6 of o return. p substitutes kl.r() for an unset zzf, x and y test single bits of zze, and w
 * returns zzh directly.
 */
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

public final class ll extends rg implements zh {
    private static final ll zzb;
    private int zze;
    private kl zzf;
    private kl zzg;
    private boolean zzh;

    static {
        ll configMessage = new ll();
        zzb = configMessage;
        rg.l(ll.class, configMessage);
    }

    // Generated-message dispatch on the requested operation.
    @Override // com.google.android.gms.internal.mlkit_vision_internal_vkp.rg
    public final Object o(int methodToInvoke, rg arg) {
        // Shifting by one maps methodToInvoke 1 to byte 1, 3 to a ki built on the default, 4 to a
        // new ll, 5 to an nb_2 and 6 to the default; 2 and any other code fall through to null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new ki(zzb, "", new Object[]{"", "", "", ""});
        } else if (i == 3) {
            return new ll();
        } else {
            if (i != 4) {
                if (i == 5) {
                    return zzb;
                }
                return null;
            }
            return new nb_2((m2_2) null);
        }
    }

    public static ll r() {
        return zzb;
    }

    public static ll v() {
        // Returns the same object as r(), so the two accessors are interchangeable.
        return zzb;
    }

    public final kl p() {
        kl message = this.zzf;
        // When zzf has never been set, the result comes from kl.r() instead of the field.
        return message == null ? kl.r() : message;
    }

    public final boolean w() {
        return zzh;
    }

    public final boolean x() {
        // Tests the bit with value 2, so zze == 3 makes both x() and y() true, while zze == 1
        // makes only y() true.
        return (zze & 2) != 0;
    }

    public final boolean y() {
        return (zze & 1) != 0;
    }
}
