/*
 * Value object holding a context, an enabled flag and a policy taken from a builder, with equality
 * and hashing based on those fields.
 */
package app.settings;

import com.google.android.gms.internal.ads.ov0;

import java.util.Arrays;

import common.ObjectUtils;

public final class ClientSettings {
    public final SettingsContext context;
    public final Boolean enabled;
    public final SettingsPolicy policy;

    public ClientSettings(ov0 builder) {
        this.context = (SettingsContext) builder.n;
        this.enabled = (Boolean) builder.o;
        this.policy = (SettingsPolicy) builder.p;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientSettings)) {
            return false;
        }
        ClientSettings other = (ClientSettings) obj;
        // The third check compares two nulls, which mirrors the null third slot in hashCode.
        return ObjectUtils.equal(this.context, other.context) && ObjectUtils.equal(this.enabled, other.enabled) && ObjectUtils.equal(null, null) && ObjectUtils.equal(this.policy, other.policy);
    }

    @Override
    public final int hashCode() {
        // Hashes four slots in order. With all fields null the result is 31^4 = 923521.
        return Arrays.hashCode(new Object[]{this.context, this.enabled, null, this.policy});
    }
}
