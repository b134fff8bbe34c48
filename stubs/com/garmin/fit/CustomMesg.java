// Stands in for the device maker's additions to the FIT SDK: the common part of its own messages.
// Each has a global number in the FIT manufacturer range (0xFF00 and up; the numbers are chosen
// here) and fields made with the SDK's Field, so the SDK's encoder writes them and its decoder
// reads them back.
package com.garmin.fit;

public class CustomMesg extends Mesg {
    /** Scale of a degree field kept in semicircles: 2^31 per 180 degrees. */
    static final double SEMICIRCLES = Math.pow(2, 31) / 180;
    private final Mesg profile;
    /** addField() adds the first `standing` fields of the profile; later ones are added by name. */
    private final int standing;

    CustomMesg(Mesg profile, int standing) {
        super(profile.name, profile.num);
        this.profile = profile;
        this.standing = standing;
    }

    /** Takes over a decoded message, giving its fields the names, types and scales of profile. */
    CustomMesg(Mesg profile, int standing, Mesg mesg) {
        super(mesg);
        this.profile = profile;
        this.standing = standing;
        name = profile.name;
        for (int i = 0; i < fields.size(); i++) {
            Field decoded = fields.get(i);
            Field def = profile.getField(decoded.getNum());
            if (def == null) continue;
            Field typed = new Field(def);
            for (int k = 0; k < decoded.getNumValues(); k++) typed.addRawValue(decoded.getRawValue(k));
            fields.set(i, typed);
        }
    }

    static void field(Mesg profile, String name, int num, int type, double scale) {
        Profile.Type profileType;
        switch (type) {
            case Fit.BASE_TYPE_SINT8: profileType = Profile.Type.SINT8; break;
            case Fit.BASE_TYPE_UINT8: profileType = Profile.Type.UINT8; break;
            case Fit.BASE_TYPE_SINT16: profileType = Profile.Type.SINT16; break;
            case Fit.BASE_TYPE_UINT16: profileType = Profile.Type.UINT16; break;
            case Fit.BASE_TYPE_SINT32: profileType = Profile.Type.SINT32; break;
            case Fit.BASE_TYPE_STRING: profileType = Profile.Type.STRING; break;
            default: profileType = num == 253 ? Profile.Type.DATE_TIME : Profile.Type.UINT32;
        }
        profile.addField(new Field(name, num, type, scale, 0, "", false, profileType));
    }

    /** Adds the standing fields, still without values, so every message written carries them. */
    public void addField() {
        int i = 0;
        for (Field def : profile.getFields()) {
            if (i++ < standing && getField(def.getNum()) == null) addField(new Field(def));
        }
    }

    public void addField(String fieldName) {
        Field def = profile.getField(fieldName);
        if (getField(def.getNum()) == null) addField(new Field(def));
    }

    void set(int num, int index, Object value) {
        if (getField(num) == null) addField(new Field(profile.getField(num)));
        setFieldValue(num, index, value, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    Integer integer(int num) {
        return getFieldIntegerValue(num, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }
}
