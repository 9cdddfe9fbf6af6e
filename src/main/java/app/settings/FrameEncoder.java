/*
 * a8.d encoder for FrameData, reached through one shared INSTANCE. Class loading runs a static
 * block that builds the longest descriptor chain among the simpler encoders here: seven tags.
 */
package app.settings;

import java.io.IOException;

public final class FrameEncoder implements a8.d {
  public static final FrameEncoder INSTANCE = new FrameEncoder();

  static {
    // Seven nested levels: tag 1 sits innermost, and each following a_2.b call wraps the previous
    // result with the next number, up to 7. Every level uses Visibility.DEFAULT, and z9_2.d
    // receives the outermost value.
    com.google.android.gms.internal.mlkit_vision_internal_vkp.z9_2.d(
      com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class,
      com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(
      com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class,
      com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(
      com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class,
      com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(
      com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class,
      com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(
      com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class,
      com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(
      com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class,
      com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.b(
      com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.b(EventMessage.class,
      new FieldTag(1, Visibility.DEFAULT)), 2, Visibility.DEFAULT)), 3, Visibility.DEFAULT)), 4, Visibility.DEFAULT)), 5, Visibility.DEFAULT)), 6, Visibility.DEFAULT)), 7, Visibility.DEFAULT)));
  }

  @Override
  public void a(Object obj, Object objectEncoderContext) throws IOException {
    // Both casts assume the caller passes FrameData and an a8.e_2 context; anything else throws
    // ClassCastException.
    FrameData frameData = (FrameData) obj;
    a8.e_2 objectEncoderContext2 = (a8.e_2) objectEncoderContext;
    throw null;
  }
}
