/*
 * Singleton ValueEncoder for OptionsInfo messages. Its static initializer runs once when the class
 * loads and builds descriptors for field tags 1 through 5, all with the default number encoding.
 * encode expects an OptionsInfo value and an EncoderContext.
 */
package app.settings;

import java.io.IOException;
import model.descriptor.EncoderContext;
import model.descriptor.ValueEncoder;

public final class OptionsInfoSerializer implements ValueEncoder {
    public static final OptionsInfoSerializer INSTANCE = new OptionsInfoSerializer();

    static {
        // The innermost ProtoFieldValue carries tag 1, and each of the four enclosing levels adds
        // the next tag, up to 5, with the same fieldType and encoding.
        Class<ProtoField> fieldType = ProtoField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Field descriptors for tags 1 to 5
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                new ProtoFieldValue(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts are unchecked, so a non-null argument of another type fails with
        // ClassCastException.
        OptionsInfo message = (OptionsInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
