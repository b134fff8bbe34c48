// Stands in for the device maker's build of the FIT SDK's EventType, which the sources import in
// place of the SDK's own: the SDK's types and the maker's rider-position types (values chosen
// here).
package com.garmin.fit;

public enum EventType {
    START((short) 0), STOP((short) 1), CONSECUTIVE_DEPRECIATED((short) 2), MARKER((short) 3),
    STOP_ALL((short) 4), BEGIN_DEPRECIATED((short) 5), END_DEPRECIATED((short) 6),
    END_ALL_DEPRECIATED((short) 7), STOP_DISABLE((short) 8), STOP_DISABLE_ALL((short) 9),
    TRANSITION_TO_SEATED((short) 10), STANDING((short) 11), INVALID((short) 255);

    protected short value;

    EventType(short value) {
        this.value = value;
    }

    public static EventType getByValue(Short value) {
        for (EventType type : values()) {
            if (value == type.value) return type;
        }
        return INVALID;
    }

    public static String getStringFromValue(EventType value) {
        return value.name();
    }

    public short getValue() {
        return value;
    }
}
