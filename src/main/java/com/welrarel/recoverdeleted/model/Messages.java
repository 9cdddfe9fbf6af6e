/*
 * Plain data holder for one notification row: public fields with matching getters and setters, and
 * no checks on any value.
 */
package com.welrarel.recoverdeleted.model;

/**
 * One stored notification row: sender title, message text, time and sender picture (PNG bytes).
 */
public class Messages {
    public String title;
    public String message;
    /**
     * The time is kept as text; nothing here parses or orders it.
     */
    public String timings;
    /**
     * May be null, which DbBitmapUtility.getImage turns into a null bitmap.
     */
    public byte[] image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimings() {
        return timings;
    }

    public void setTimings(String timings) {
        this.timings = timings;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
