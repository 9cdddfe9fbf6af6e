/*
 * Callback reporting a clicked user list position with its TrayModel entry.
 */
package com.welrarel.statussaver.interfaces;

import com.welrarel.statussaver.model.story.TrayModel;

public interface UserListInterface {
    void userListClick(int pos, TrayModel trayModel);
}
