/*
 * Singleton ValueEncoder for MetricInfo messages. Its static initializer runs once at class load
 * and builds descriptors for field tags 1 through 6, each with the default number encoding. encode
 * expects a MetricInfo value together with an EncoderContext.
 */
package app.settings;

import java.io.IOException;
import model.descriptor.EncoderContext;
import model.descriptor.ValueEncoder;

public final class MetricInfoSerializer implements ValueEncoder {
    public static final MetricInfoSerializer INSTANCE = new MetricInfoSerializer();

    static {
        // Nesting runs from the inside out: tag 1 is in the innermost ProtoFieldValue, and each
        // enclosing level adds one of tags 2 to 6, all sharing fieldType and encoding.
        Class<ProtoField> fieldType = ProtoField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Field descriptors for tags 1 to 6
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                new ProtoFieldValue(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A non-null argument of another type fails these unchecked casts with ClassCastException.
        MetricInfo message = (MetricInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
