// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonLocal12Mesg.
package com.garmin.fit;

public interface BrytonLocal12MesgListener {
    void onMesg(BrytonLocal12Mesg mesg);
}
