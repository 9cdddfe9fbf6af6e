/*
 * Encoder for Config values, shared as INSTANCE. During class loading INSTANCE is created first.
 * Then the static block nests five field entries tagged 1 to 5, each paired with Message.class and
 * Visibility.DEFAULT. encode casts its arguments and throws.
 */
package app.settings;

import java.io.IOException;

import model.descriptor.ObjectEncoder;
import model.descriptor.ObjectEncoderContext;

public final class ConfigEncoder implements ObjectEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        // Nesting runs inside out: type1 with tag 1 sits innermost, each outer pair adds the next
        // tag, and type5 with tag 5 ends up outermost.
        Class<Message> type1 = Message.class;
        Class<Message> type2 = Message.class;
        Class<Message> type3 = Message.class;
        Class<Message> type4 = Message.class;
        Class<Message> type5 = Message.class;
        Visibility visibility = Visibility.DEFAULT;
        // Builds the field descriptors; the result is not kept.
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type5,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type4,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type3,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type2,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type1,
                new FieldTag(1, visibility)), 2, visibility)), 3, visibility)), 4, visibility)), 5, visibility)));
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts come first, so a wrong argument type raises ClassCastException rather than
        // NullPointerException. A null argument passes.
        Config config = (Config) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
