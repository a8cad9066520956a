package com.bytedance.bdp.appbase.base.permission;

/** A mini-app permission: its id and name (the name that its auth events report). */
public final class BdpPermission {
    public static final BdpPermission CAMERA = new BdpPermission(14, "camera");

    public final int id;
    public final String name;

    public BdpPermission(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
