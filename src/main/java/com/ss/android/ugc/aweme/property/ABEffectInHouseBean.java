package com.ss.android.ugc.aweme.property;

/** One in-house AB effect of a setting item: its key and whether it is the chosen one. */
public class ABEffectInHouseBean {
    private final String key;
    private boolean checked;

    public ABEffectInHouseBean(String key, boolean checked) {
        this.key = key;
        this.checked = checked;
    }

    public String key() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
