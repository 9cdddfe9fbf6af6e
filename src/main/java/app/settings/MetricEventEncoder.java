/*
 * Encoder for MetricEvent values, exposed through INSTANCE. Class loading creates INSTANCE before
 * running the static block, which assembles four field entries numbered 1 to 4, all with
 * Visibility.DEFAULT.
 */
package app.settings;

import java.io.IOException;

import model.descriptor.ObjectEncoder;
import model.descriptor.ObjectEncoderContext;

public final class MetricEventEncoder implements ObjectEncoder {
    public static final MetricEventEncoder INSTANCE = new MetricEventEncoder();

    static {
        // The locals all hold Message.class. typeK pairs with tag K: type1 and tag 1 are
        // innermost, type4 and tag 4 outermost.
        Class<Message> type1 = Message.class;
        Class<Message> type2 = Message.class;
        Class<Message> type3 = Message.class;
        Class<Message> type4 = Message.class;
        Visibility visibility = Visibility.DEFAULT;
        // Builds the field descriptors; the result is not kept.
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type4,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type3,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type2,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type1,
                new FieldTag(1, visibility)), 2, visibility)), 3, visibility)), 4, visibility)));
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts run first, so a value or target of the wrong type raises ClassCastException,
        // while null for either passes.
        MetricEvent event = (MetricEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
