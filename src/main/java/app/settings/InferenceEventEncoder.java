/*
 * Writes a ComponentBundle into an a8.e_2 context as three named fields. Each key is built once
 * from EventMessage.class with FieldTag 1, 2 or 3, and a emits the values in that order.
 */
package app.settings;

import java.io.IOException;

public final class InferenceEventEncoder implements a8.d {
  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
  /**
   * Tag numbers follow declaration order: logEventKey is 1, eventCount is 2 and
   * inferenceDurationStats is 3.
   */
  public static final a8.c_2 logEventKey =
      new a8.c_2("logEventKey", com.google.android.gms.internal.mlkit_vision_internal_vkp.l2_2.a(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class, new FieldTag(1, Visibility.DEFAULT))));
  public static final a8.c_2 eventCountKey =
      new a8.c_2("eventCount", com.google.android.gms.internal.mlkit_vision_internal_vkp.l2_2.a(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class, new FieldTag(2, Visibility.DEFAULT))));
  public static final a8.c_2 inferenceDurationStatsKey =
      new a8.c_2("inferenceDurationStats", com.google.android.gms.internal.mlkit_vision_internal_vkp.l2_2.a(com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class, new FieldTag(3, Visibility.DEFAULT))));

  @Override
  public void a(Object obj, Object objectEncoderContext)
      throws IOException {
    ComponentBundle componentBundle = (ComponentBundle) obj;
    a8.e_2 objectEncoderContext2 = (a8.e_2) objectEncoderContext;
    // Mapping as written: settings goes under logEventKey, retryCount under eventCount, and
    // deviceInfo under inferenceDurationStats.
    objectEncoderContext2.d(logEventKey, componentBundle.settings);
    objectEncoderContext2.d(eventCountKey, componentBundle.retryCount);
    objectEncoderContext2.d(inferenceDurationStatsKey, componentBundle.deviceInfo);
  }

}
