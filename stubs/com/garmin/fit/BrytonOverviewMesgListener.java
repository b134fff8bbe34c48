// Stands in for the device maker's additions to the FIT SDK: the listener for BrytonOverviewMesg.
package com.garmin.fit;

public interface BrytonOverviewMesgListener {
    void onMesg(BrytonOverviewMesg mesg);
}
