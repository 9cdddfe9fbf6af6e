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
     * Each field is copied once. Reassigning builder fields afterwards leaves this record
     * unchanged, and unset builder fields stay null here.
     */
    public CacheRecord(CacheRecordBuilder settings) {
        this.packageName = settings.packageName;
        this.versionName = settings.versionName;
        this.eventName = settings.eventName;
        this.language = settings.language;
        this.locales = settings.locales;
        this.deviceModel = settings.deviceModel;
        this.isSecure = settings.isSecure;
        this.isEnabled = settings.isEnabled;
        this.isTrusted = settings.isTrusted;
        this.timeoutMs = settings.timeoutMs;
        this.maxRetries = settings.maxRetries;
    }
}
