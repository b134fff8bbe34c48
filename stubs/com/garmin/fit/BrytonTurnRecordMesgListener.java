// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonTurnRecordMesg.
package com.garmin.fit;

public interface BrytonTurnRecordMesgListener {
    void onMesg(BrytonTurnRecordMesg mesg);
}
