/*
 * Singleton ValueEncoder for ScanSummary messages whose static initializer builds descriptors for
 * field tags 1, 2 and 3 with the default number encoding, once, at class load.
 */
package app.settings;

import java.io.IOException;
import model.descriptor.EncoderContext;
import model.descriptor.ValueEncoder;

public final class ScanSummarySerializer implements ValueEncoder {
    public static final ScanSummarySerializer INSTANCE = new ScanSummarySerializer();

    static {
        // The innermost ProtoFieldValue carries tag 1, and each of the two enclosing levels adds
        // the next tag with the same fieldType and encoding.
        Class<ProtoField> fieldType = ProtoField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Field descriptors for tags 1 to 3
        com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(fieldType,
                new ProtoFieldValue(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts are unchecked, so a non-null argument of another type throws
        // ClassCastException.
        ScanSummary message = (ScanSummary) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
