// Stands in for the device maker's additions to the FIT SDK: the listener for
// BrytonTrackRecordMesg.
package com.garmin.fit;

public interface BrytonTrackRecordMesgListener {
    void onMesg(BrytonTrackRecordMesg mesg);
}
