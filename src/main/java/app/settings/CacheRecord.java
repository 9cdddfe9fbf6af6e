/*
 * Holds one record's package, version, event, language, locales, device model, flags and numeric
 * settings as final public fields, filled once from a CacheRecordBuilder.
 */
package app.settings;

public final class CacheRecord {
    public final String packageName;
    public final String versionName;
    public final String eventName;
    public final String language;
    public final java.util.List locales;
    public final String deviceModel;
    public final Boolean isSecure;
    public final Boolean isEnabled;
    public final Boolean isTrusted;
    public final Integer timeoutMs;
    public final Integer maxRetries;

    /**
     * Copies each builder field by reference, so builder fields left unset stay null here and the
     * locales list is the very object the builder held.
     */
    public CacheRecord(CacheRecordBuilder builder) {
        this.packageName = builder.packageName;
        this.versionName = builder.versionName;
        this.eventName = builder.eventName;
        this.language = builder.language;
        this.locales = builder.locales;
        this.deviceModel = builder.deviceModel;
        this.isSecure = builder.isSecure;
        this.isEnabled = builder.isEnabled;
        this.isTrusted = builder.isTrusted;
        this.timeoutMs = builder.timeoutMs;
        this.maxRetries = builder.maxRetries;
    }
}
