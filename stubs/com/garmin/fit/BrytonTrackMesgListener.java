// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonTrackMesg.
package com.garmin.fit;

public interface BrytonTrackMesgListener {
    void onMesg(BrytonTrackMesg mesg);
}
