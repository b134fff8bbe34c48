// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonLocal4Mesg.
package com.garmin.fit;

public interface BrytonLocal4MesgListener {
    void onMesg(BrytonLocal4Mesg mesg);
}
