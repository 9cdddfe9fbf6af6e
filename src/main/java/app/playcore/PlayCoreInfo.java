package app.playcore;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.x9_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class PlayCoreInfo
{
    /**
     * A raw HashMap that the static initializer creates empty.
     */
    public static final HashMap versionInfoMap;

    static
    {
        // These sets are locals of the initializer, and versionInfoMap is the only value it
        // stores.
        HashSet splitInstall = new HashSet(Arrays.asList(new String[] {"app_update", "review"}));
        String[] coreArr = new String[] {"native", "unity"};
        HashSet<String> playCoreHashSet = new HashSet(Arrays.asList(coreArr));
        versionInfoMap = new HashMap();
        // The log tag is built here but its value is not kept.
        String.valueOf(x9_2.b(39, "UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid())
                .append("] ").toString()).concat("PlayCoreVersion");
    }
}
