/*
 * Writes a ClientSettings into an a8.e_2 context as four named fields. Each key pairs a field name
 * with a descriptor built from EventMessage.class and FieldTag 1 to 4. The a method writes them in
 * tag order.
 */
package app.settings;

import java.io.IOException;

public final class DetectionEventEncoder implements a8.d {
  public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();
  /**
   * The keys are built once during static initialization and shared by every call, so encoding
   * allocates no new keys.
   */
  public static final a8.c_2 errorCodeKey =
      new a8.c_2("errorCode", com.google.android.gms.internal.mlkit_vision_internal_vkp.l2_2.a(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class, new FieldTag(1, Visibility.DEFAULT))));
  public static final a8.c_2 isColdCallKey =
      new a8.c_2("isColdCall", com.google.android.gms.internal.mlkit_vision_internal_vkp.l2_2.a(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class, new FieldTag(2, Visibility.DEFAULT))));
  public static final a8.c_2 imageInfoKey =
      new a8.c_2("imageInfo", com.google.android.gms.internal.mlkit_vision_internal_vkp.l2_2.a(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class, new FieldTag(3, Visibility.DEFAULT))));
  public static final a8.c_2 detectorOptionsKey =
      new a8.c_2("detectorOptions", com.google.android.gms.internal.mlkit_vision_internal_vkp.l2_2.a(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class, new FieldTag(4, Visibility.DEFAULT))));

  @Override
  public void a(Object obj, Object objectEncoderContext)
      throws IOException {
    ClientSettings clientSettings = (ClientSettings) obj;
    a8.e_2 objectEncoderContext2 = (a8.e_2) objectEncoderContext;
    // Mapping as written: context goes under errorCode, enabled under isColdCall, and policy under
    // detectorOptions.
    objectEncoderContext2.d(errorCodeKey, clientSettings.context);
    objectEncoderContext2.d(isColdCallKey, clientSettings.enabled);
    // imageInfo is always sent with a null value; no ClientSettings field feeds it.
    objectEncoderContext2.d(imageInfoKey, null);
    objectEncoderContext2.d(detectorOptionsKey, clientSettings.policy);
  }

}
