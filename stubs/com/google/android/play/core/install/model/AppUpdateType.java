// Stand-in for Play in-app update's update types (see unnamed.UpdateManager).
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {}
}
