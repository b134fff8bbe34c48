/*
 * Describes one Wi-Fi network entry: a list group type, a name, a signal strength, a security mode
 * taken from the constants here, and a loading flag.
 */
package com.lanbeza.active.vm.base;

public class Wifi extends Base {

    public static final int TYPE_MY_NETWORKS = 1;
    public static final int TYPE_OTHER_NETWORKS = 2;
    public static final int TYPE_CURRENT = 0;
    public static final int SECURED_OPEN = 0;
    public static final int SECURED_WPA = 1;
    public static final int SECURED_WEP = 2;

    public Wifi() {
    }

    public Wifi(String name) {
        super(name);
    }

    public Wifi(int id, int type, String name, int signalStrength, int secured) {
        super();
        this.id = id;
        this.type = type;
        this.name = name;
        this.signalStrength = signalStrength;
        this.secured = secured;
    }

    public int id;
    public int type;
    public String name;
    public int signalStrength;
    public int secured;
    public boolean isLoading;

    /**
     * Any secured value other than SECURED_OPEN counts as locked, including SECURED_WPA,
     * SECURED_WEP and values outside these constants.
     */
    public boolean isLock() {
        return secured != SECURED_OPEN;
    }
}
