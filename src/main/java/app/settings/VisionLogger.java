/*
 * Owns a j5.LogClient configured with logging options named "mlkit:vision". It also holds an
 * atomic lastTimestamp that starts at -1, which TimestampFailureListener overwrites with its start
 * time when a task fails.
 */
package app.settings;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public final class VisionLogger {
  public final j5.LogClient logger;
  public final AtomicLong lastTimestamp = new AtomicLong(-1);

  public VisionLogger(Context context) {
    h5.LoggingOptions defaults = h5.LoggingOptions.DEFAULT;
    h5.LoggingOptions.Builder builder = new h5.LoggingOptions.Builder();
    builder.name = "mlkit:vision";
    h5.LoggingOptions options = new h5.LoggingOptions(builder.name);
    logger = new j5.LogClient(context, options);
  }

}
