/*
 * Wraps the PackageManager of the stored Context for package lookups, and asks whether the current
 * binder caller is an instant app. The two lookup methods take flags before the package name and
 * let NameNotFoundException reach the caller.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;


public final class PackageLookup
{
    public final Context context;

    public PackageLookup(final Context context)
    {
        this.context = context;
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException
    {
        PackageManager packageManager = this.context.getPackageManager();
        // PackageManager expects the package name first, so the arguments are passed in the
        // reverse of this method's order.
        return packageManager.getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException
    {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // A matching uid means the call comes from this app's own process, so the app itself is
        // checked; isInstantApp needs API 26, hence the version guard.
        if ((Binder.getCallingUid() == android.os.Process.myUid())) {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && this.context.getPackageManager().isInstantApp();
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return false;
        }
        // A uid with no package name yields null, which counts as not an instant app.
        final String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        return nameForUid != null && this.context.getPackageManager().isInstantApp(nameForUid);
    }

}
