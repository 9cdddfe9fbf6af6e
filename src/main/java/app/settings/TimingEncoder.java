/*
 * Encoder for Timing values, shared through INSTANCE. Class loading creates INSTANCE, then the
 * static block builds two field entries, tags 1 and 2, that share Visibility.DEFAULT.
 */
package app.settings;

import java.io.IOException;

import model.descriptor.ObjectEncoder;
import model.descriptor.ObjectEncoderContext;

public final class TimingEncoder implements ObjectEncoder {
    public static final TimingEncoder INSTANCE = new TimingEncoder();

    static {
        // Both locals hold Message.class. Tag 1 comes from the FieldTag constructor; tag 2 is a
        // plain int.
        Class<Message> type1 = Message.class;
        Class<Message> type2 = Message.class;
        Visibility visibility = Visibility.DEFAULT;
        // Builds the field descriptors; the result is not kept.
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type2,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type1,
                new FieldTag(1, visibility)), 2, visibility)));
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The cast comes before the throw, so a non-Timing value surfaces as ClassCastException.
        Timing timing = (Timing) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
