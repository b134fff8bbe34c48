// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonFitVersionMesg.
package com.garmin.fit;

public interface BrytonFitVersionMesgListener {
    void onMesg(BrytonFitVersionMesg mesg);
}
