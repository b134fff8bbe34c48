// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonTurnMesg.
package com.garmin.fit;

public interface BrytonTurnMesgListener {
    void onMesg(BrytonTurnMesg mesg);
}
