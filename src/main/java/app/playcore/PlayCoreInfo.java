/*
 * Static holder whose initializer builds two small string sets, an empty HashMap kept in
 * versionInfoMap, and a tag string; only the map outlives the initializer.
 */
package app.playcore;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class PlayCoreInfo
{
    public static final HashMap versionInfoMap;

    static
    {
        HashSet splitInstall = new HashSet(Arrays.asList(new String[] {"app_update", "review"}));
        String[] coreArr = new String[] {"native", "unity"};
        HashSet<String> playCoreHashSet = new HashSet(Arrays.asList(coreArr));
        // Created with no entries; nothing in this class adds any.
        versionInfoMap = new HashMap();
        // The log tag is built here but its value is not kept.
        String.valueOf(new StringBuilder(39).append("UID: [").append(android.os.Process.myUid()).append("]  PID: [").append(android.os.Process.myPid())
                .append("] ").toString()).concat("PlayCoreVersion");
    }
}
