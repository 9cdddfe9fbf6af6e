/*
 * Mutable counterpart of CacheRecord with public fields that callers set one at a time;
 * CacheRecord's constructor copies all eleven of them.
 */
package app.settings;

public final class CacheRecordBuilder {
    public String packageName;
    public String versionName;
    public String eventName;
    public String language;
    public java.util.List locales;
    public String deviceModel;
    public Boolean isSecure;
    public Boolean isEnabled;
    public Boolean isTrusted;
    public Integer timeoutMs;
    public Integer maxRetries;
}
