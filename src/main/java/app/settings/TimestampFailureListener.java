/*
 * When the task it is attached to fails, this writes the start time it was built with into the
 * owning VisionLogger's lastTimestamp.
 */
package app.settings;

public final class TimestampFailureListener implements c6.FailureListener {
  public final long startTime;
  public final VisionLogger owner;

  public TimestampFailureListener(VisionLogger visionLogger, long timestamp) {
    owner = visionLogger;
    startTime = timestamp;
  }

  @Override
  public void onFailure(Exception e) {
    owner.lastTimestamp.set(startTime);
  }

}
