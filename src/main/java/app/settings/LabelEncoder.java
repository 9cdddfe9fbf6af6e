/*
 * Encoder for Label values, shared as INSTANCE. Its static block runs after INSTANCE is created
 * and builds a single field entry, tag 1, with Visibility.DEFAULT.
 */
package app.settings;

import java.io.IOException;

import model.descriptor.ObjectEncoder;
import model.descriptor.ObjectEncoderContext;

public final class LabelEncoder implements ObjectEncoder {
    public static final LabelEncoder INSTANCE = new LabelEncoder();

    static {
        Class<Message> type1 = Message.class;
        Visibility visibility = Visibility.DEFAULT;
        // Builds the field descriptor; the result is not kept.
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(type1,
                new FieldTag(1, visibility)));
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value of another type fails this cast with ClassCastException; null passes and reaches
        // the throw.
        Label label = (Label) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }
}
