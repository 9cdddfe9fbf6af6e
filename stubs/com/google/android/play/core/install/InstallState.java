// Stand-in for Play Core in-app update: one report of an update's install status.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;
    private final String packageName;

    public InstallState(int installStatus, String packageName) {
        this.installStatus = installStatus;
        this.packageName = packageName;
    }

    public int installStatus() {
        return installStatus;
    }

    public String packageName() {
        return packageName;
    }
}
