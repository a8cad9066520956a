package com.ss.android.ugc.aweme.property;

import java.util.List;

/** An in-house AB effect setting: its title and its effects, at most one of them checked. */
public class ABEffectInHouseItemBean {
    private final String title;
    private final List<ABEffectInHouseBean> effectList;

    public ABEffectInHouseItemBean(String title, List<ABEffectInHouseBean> effectList) {
        this.title = title;
        this.effectList = effectList;
    }

    public String title() {
        return title;
    }

    public List<ABEffectInHouseBean> getEffectList() {
        return effectList;
    }
}
