// Stands in for the device maker's additions to the FIT SDK: the listener for
// BrytonOverviewRecordMesg.
package com.garmin.fit;

public interface BrytonOverviewRecordMesgListener {
    void onMesg(BrytonOverviewRecordMesg mesg);
}
