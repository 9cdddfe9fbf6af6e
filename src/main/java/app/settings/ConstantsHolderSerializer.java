/*
 * Singleton ValueEncoder for ConstantsHolder values whose static initializer runs once when the
 * class loads and builds a descriptor for field tag 1 with the default number encoding.
 */
package app.settings;

import java.io.IOException;
import model.descriptor.EncoderContext;
import model.descriptor.ValueEncoder;

public final class ConstantsHolderSerializer implements ValueEncoder {
    public static final ConstantsHolderSerializer INSTANCE = new ConstantsHolderSerializer();

    static {
        Class<ProtoField> fieldType = ProtoField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Field descriptor for tag 1
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                new ProtoFieldValue(1, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts are unchecked, so a non-null argument of any other type fails here with
        // ClassCastException.
        ConstantsHolder constantsHolder = (ConstantsHolder) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
