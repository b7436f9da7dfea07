/*
 * Mutable holder for a button-like state made of an enabled flag, a label and a duration. It
 * starts disabled, with no text and a duration of zero.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean;

public class ScheduleState {
    private boolean enabled = false;
    private String text;
    private long duration = 0;

    public long getDuration() {
        return duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }

    public void setDuration(long duration) {
        // Negative values are clamped to zero, so -500 is stored as 0.
        if (duration < 0){
            duration = 0;
        }
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String text) {
        this.text = text;
    }
}
