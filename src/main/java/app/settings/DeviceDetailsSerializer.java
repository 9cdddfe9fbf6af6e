/*
 * Singleton ValueEncoder for DeviceDetails messages, reached through INSTANCE. Its static
 * initializer runs once when the class loads and builds descriptors for field tags 1 through 7,
 * all with the default number encoding. encode expects a DeviceDetails value paired with an
 * EncoderContext.
 */
package app.settings;

import java.io.IOException;
import model.descriptor.EncoderContext;
import model.descriptor.ValueEncoder;

public final class DeviceDetailsSerializer implements ValueEncoder {
    public static final DeviceDetailsSerializer INSTANCE = new DeviceDetailsSerializer();

    static {
        // The calls nest from the inside out: the innermost ProtoFieldValue carries tag 1, and
        // each enclosing level supplies the next tag, from 2 up to 7, reusing the same fieldType
        // and encoding.
        Class<ProtoField> fieldType = ProtoField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Field descriptors for tags 1 to 7
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                new ProtoFieldValue(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6, encoding)), 7, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts are unchecked, so a non-null argument of any other type throws
        // ClassCastException.
        DeviceDetails message = (DeviceDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
