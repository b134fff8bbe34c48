// Stands in for a trait of the device maker's build of the FIT SDK: its profile gives the SDK's
// messages no scale or offset, so values go to and come from a file as stored (the project applies
// the factors itself, e.g. distance / 100, altitude / 5 - 500). The stand-in MesgBroadcaster and
// FileEncoder apply it to each SDK message they hand out or write; the maker's own messages keep
// their fields as CustomMesg defines them.
package com.garmin.fit;

import java.util.ArrayList;

final class RawValues {

    /** A decoded message already holds the stored values; its getters now return them as stored. */
    static void onDecoded(Mesg mesg) {
        for (Field field : mesg.fields) {
            if (!isRaw(field)) makeRaw(field);
        }
    }

    /** The values that the message's setters stored scaled are stored again as they were given. */
    static void beforeWrite(Mesg mesg) {
        if (mesg instanceof CustomMesg) return;
        for (Field field : mesg.fields) {
            if (isRaw(field)) continue;
            int subField = mesg.getActiveSubFieldIndex(field.getNum());
            Object[] given = new Object[field.getNumValues()];
            for (int i = 0; i < given.length; i++) given[i] = field.getValue(i, subField);
            makeRaw(field);
            for (int i = 0; i < given.length; i++) field.setValue(i, given[i], Fit.SUBFIELD_INDEX_MAIN_FIELD);
        }
    }

    private static boolean isRaw(Field field) {
        if (field.scale != 1 || field.offset != 0) return false;
        for (SubField subField : field.subFields) {
            if (subField.scale != 1 || subField.offset != 0) return false;
        }
        return true;
    }

    /** The sub-field list is shared with the SDK's profile, so it is replaced by raw copies. */
    private static void makeRaw(Field field) {
        field.scale = 1;
        field.offset = 0;
        ArrayList<SubField> subFields = new ArrayList<>();
        for (SubField subField : field.subFields) {
            SubField copy = new SubField(subField);
            copy.scale = 1;
            copy.offset = 0;
            subFields.add(copy);
        }
        field.subFields = subFields;
    }
}
