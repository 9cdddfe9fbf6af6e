package app.callbacks;

import com.welrarel.statussaver.interfaces.UserListInterface;

/**
 * The screen that a tap on a user of the story tray goes to.
 */
public interface NavigationHost extends UserListInterface {
}
