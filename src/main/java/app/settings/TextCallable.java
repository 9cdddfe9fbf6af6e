/*
 * Callable that returns the version the shared VersionRegistry reports for the stored text, looked
 * up only when call runs.
 */
package app.settings;

import common.VersionRegistry;

import java.util.concurrent.Callable;

public final class TextCallable implements Callable {
    public final String text;

    @Override
    public final Object call() {
        return VersionRegistry.instance.versionOf(this.text);
    }

    public TextCallable(String text) {
        this.text = text;
    }
}
