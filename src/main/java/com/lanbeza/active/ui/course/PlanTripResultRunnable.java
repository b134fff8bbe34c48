package com.lanbeza.active.ui.course;

/** Sends the plan trip to the device when connected, otherwise dismisses the progress dialog. */
class PlanTripResultRunnable implements Runnable {
    final CourseRouteDetailActivity owner;
    final boolean isConnect;
    final int sptCompressPlanTrip;
    PlanTripResultRunnable(CourseRouteDetailActivity owner, boolean isConnect, int compress) {
        this.owner = owner; this.isConnect = isConnect; this.sptCompressPlanTrip = compress;
    }

    @Override
    public void run() {
        // Both inputs are fixed at construction; the compress value is only used on the connected
        // path.
        if (isConnect) {
            owner.viewModel.sendPlanTripToDevice(sptCompressPlanTrip);
        } else {
            owner.dismissProgressDialog();
        }
    }
}
