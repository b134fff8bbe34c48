// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonLocal14Mesg.
package com.garmin.fit;

public interface BrytonLocal14MesgListener {
    void onMesg(BrytonLocal14Mesg mesg);
}
