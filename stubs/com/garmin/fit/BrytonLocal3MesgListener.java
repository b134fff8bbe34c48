// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonLocal3Mesg.
package com.garmin.fit;

public interface BrytonLocal3MesgListener {
    void onMesg(BrytonLocal3Mesg mesg);
}
