/*
 * Singleton ValueEncoder for StatusInfo messages whose static initializer builds descriptors for
 * field tags 1 and 2 with the default number encoding when the class loads.
 */
package app.settings;

import java.io.IOException;
import model.descriptor.EncoderContext;
import model.descriptor.ValueEncoder;

public final class StatusInfoSerializer implements ValueEncoder {
    public static final StatusInfoSerializer INSTANCE = new StatusInfoSerializer();

    static {
        // Tag 1 is the inner ProtoFieldValue, and the single wrapping level adds tag 2.
        Class<ProtoField> fieldType = ProtoField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Field descriptors for tags 1 and 2
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                new ProtoFieldValue(1, encoding)), 2, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A non-null argument of another type throws ClassCastException at these casts.
        StatusInfo message = (StatusInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
