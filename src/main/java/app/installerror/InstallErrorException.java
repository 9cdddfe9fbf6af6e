/*
 * Task exception for an install error code. Its message includes the code and, when the code is
 * known, a readable name with a reference anchor.
 */
package app.installerror;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.x9_2;

import installmodel.InstallErrorCodes;
import tasks.TaskException;

public final class InstallErrorException extends TaskException {

  public InstallErrorException(int errorCode) {
    // The message is built before the zero check, because super must come first. A code of 0 still
    // ends in IllegalArgumentException.
    super(String.format("Install Error(%d): %s", errorCode, describeErrorCode(errorCode)));
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
  }

  private static String describeErrorCode(int errorCode) {
    String errorName = "";
    String errorPrefix = "";
    // Both lookup maps must hold the code; otherwise the description is empty, which gives a
    // message such as "Install Error(5): ".
    if (InstallErrorCodes.errorNames.containsKey(errorCode) && InstallErrorCodes.errorAnchors.containsKey(errorCode)) {
      errorName = (String) InstallErrorCodes.errorNames.get(errorCode);
      errorPrefix = (String) InstallErrorCodes.errorAnchors.get(errorCode);
      // The builder is presized at 103 plus the lengths of the name and the anchor before x9_2.a
      // receives the parts.
      return x9_2.a(new StringBuilder(103 + String.valueOf(errorName).length() + String.valueOf(errorPrefix).length()), errorName, " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#", errorPrefix, ")");
    }
    else
      return "";
  }
}
