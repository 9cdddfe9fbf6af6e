package app.callbacks;

/**
 * Marks the screen that the story adapters are handed as their activity.
 */
public interface BackPressHandler {
}
