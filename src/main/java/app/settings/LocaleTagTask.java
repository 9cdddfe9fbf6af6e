/*
 * Runnable that fills a CacheRecordBuilder for one event and then dispatches the event through the
 * detector's config. The language comes from the event's existing record, with "NA" as the
 * default. The system locale tag list is kept in the static BarcodeDetectorImpl.instance and is
 * built only while that field is null. Package, version, device model and dynamite version are
 * copied from the detector, and the builder is stored on the event before the dispatch.
 */
package app.settings;

import android.content.res.Resources;

import com.google.android.gms.internal.ads.ta2;

import common.Checks;
import defaults.Defaults;
import localization.ConfigurationLocales;
import localization.LocaleListWrapper;
import shared.Constant;

import java.util.Arrays;
import java.util.Locale;

public final class LocaleTagTask implements Runnable {
    public final BarcodeDetectorImpl detector;
    public final ta2 event;
    public final EventKind kind;
    public final String eventName;

    @Override
    public final void run() {
        BarcodeDetectorImpl detector = this.detector;
        ta2 event = this.event;
        EventKind kind = this.kind;
        String eventName = this.eventName;
        EventDetails details = (EventDetails) event.b;
        details.kind = kind;
        CacheRecord record = details.record;
        int i = 0;
        String language;
        // A missing record, a null language and an empty language all give "NA"; only a non-empty
        // language reaches the checkNotEmpty call.
        if (record != null) {
            int marker = StringSupport.marker;
            language = record.language;
            if (language != null && !language.isEmpty()) {
                Checks.checkNotEmpty(language);
            } else {
                language = "NA";
            }
        } else {
            language = "NA";
        }
        CacheRecordBuilder cacheRecordBuilder = new CacheRecordBuilder();
        cacheRecordBuilder.packageName = detector.packageName;
        cacheRecordBuilder.versionName = detector.appVersion;
        ArrayValueList tags;
        // Locking on the class lets concurrent tasks build the tag list only once and then share
        // it. System locale changes made after that first build are never picked up.
        synchronized (BarcodeDetectorImpl.class) {
            tags = BarcodeDetectorImpl.instance;
            if (tags == null) {
                LocaleListWrapper localeList = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                Object[] elements = new Object[4];
                int count = 0;
                while (i < localeList.locales.size()) {
                    Locale locale = localeList.locales.get(i);
                    Constant constant = Defaults.constant;
                    String tag = locale.toLanguageTag();
                    int needed = count + 1;
                    int length = elements.length;
                    // Grow the backing array by about half when it is full
                    if (length < needed) {
                        // Starting from 4 slots, adding the fifth tag grows the array to 4 + 2 + 1
                        // = 7 slots; the next growth gives 7 + 3 + 1 = 11.
                        int newLength = length + (length >> 1) + 1;
                        // If growing by half still falls short, the size becomes twice the highest
                        // power of two at or below needed - 1; for example, needed 9 gives 8 + 8 =
                        // 16.
                        if (newLength < needed) {
                            int highestOneBit = Integer.highestOneBit(needed - 1);
                            newLength = highestOneBit + highestOneBit;
                        }
                        // A sum that overflows turns negative and is clamped to Integer.MAX_VALUE.
                        if (newLength < 0) {
                            newLength = Integer.MAX_VALUE;
                        }
                        elements = Arrays.copyOf(elements, newLength);
                    }
                    elements[count] = tag;
                    i++;
                    count = needed;
                }
                tags = ValueList.fromArray(count, elements);
                BarcodeDetectorImpl.instance = tags;
            }
        }
        cacheRecordBuilder.locales = tags;
        cacheRecordBuilder.isEnabled = Boolean.TRUE;
        cacheRecordBuilder.language = language;
        cacheRecordBuilder.eventName = eventName;
        // Uses the fallback task's result when it has one; otherwise the fetcher supplies the
        // device model.
        cacheRecordBuilder.deviceModel = detector.fallbackTask.hasResult() ? (String) detector.fallbackTask.result() : detector.fetcher.fetch();
        cacheRecordBuilder.timeoutMs = 10;
        cacheRecordBuilder.maxRetries = detector.dynamiteVersion;
        event.c = cacheRecordBuilder;
        // Dispatch comes last so that the event already holds the finished builder.
        detector.config.dispatch(event);
    }

    public LocaleTagTask(BarcodeDetectorImpl detector, ta2 event, EventKind kind, String eventName) {
        this.detector = detector;
        this.event = event;
        this.kind = kind;
        this.eventName = eventName;
    }
}
