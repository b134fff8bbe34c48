// Stands in for the device maker's build of the FIT SDK's MesgBroadcaster, which the sources import
// in place of the SDK's own: it also takes listeners for the maker's messages and has clear(), and
// hands out values as stored (see RawValues). Only the members the project calls; decoding stays
// with the SDK's Decode.
package com.garmin.fit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MesgBroadcaster implements MesgListener {
    private final Decode decode;
    /** Parallel lists: a listener, wrapped to take a plain Mesg, and the global number it takes. */
    private final List<Integer> nums = new ArrayList<>();
    private final List<MesgListener> listeners = new ArrayList<>();

    public MesgBroadcaster(Decode decode) {
        this.decode = decode;
    }

    public void run(InputStream in) {
        try {
            while (decode.bytesAvailable(in)) {
                decode.read(in, this);
                decode.nextFile();
            }
        } catch (IOException e) {
        }
    }

    public void onMesg(Mesg mesg) {
        RawValues.onDecoded(mesg);
        for (int i = 0; i < listeners.size(); i++) {
            if (nums.get(i) == mesg.getNum()) listeners.get(i).onMesg(mesg);
        }
    }

    public void clear() {
        nums.clear();
        listeners.clear();
    }

    private void add(int num, MesgListener listener) {
        nums.add(num);
        listeners.add(listener);
    }

    public void addListener(FileIdMesgListener l) {
        add(MesgNum.FILE_ID, m -> l.onMesg(new FileIdMesg(m)));
    }

    public void addListener(RecordMesgListener l) {
        add(MesgNum.RECORD, m -> l.onMesg(new RecordMesg(m)));
    }

    public void addListener(EventMesgListener l) {
        add(MesgNum.EVENT, m -> l.onMesg(new EventMesg(m)));
    }

    public void addListener(ActivityMesgListener l) {
        add(MesgNum.ACTIVITY, m -> l.onMesg(new ActivityMesg(m)));
    }

    public void addListener(LapMesgListener l) {
        add(MesgNum.LAP, m -> l.onMesg(new LapMesg(m)));
    }

    public void addListener(SessionMesgListener l) {
        add(MesgNum.SESSION, m -> l.onMesg(new SessionMesg(m)));
    }

    public void addListener(WorkoutMesgListener l) {
        add(MesgNum.WORKOUT, m -> l.onMesg(new WorkoutMesg(m)));
    }

    public void addListener(WorkoutStepMesgListener l) {
        add(MesgNum.WORKOUT_STEP, m -> l.onMesg(new WorkoutStepMesg(m)));
    }

    public void addListener(BrytonLocal3MesgListener l) {
        add(BrytonLocal3Mesg.NUM, m -> l.onMesg(new BrytonLocal3Mesg(m)));
    }

    public void addListener(BrytonLocal4MesgListener l) {
        add(BrytonLocal4Mesg.NUM, m -> l.onMesg(new BrytonLocal4Mesg(m)));
    }

    public void addListener(BrytonLocal12MesgListener l) {
        add(BrytonLocal12Mesg.NUM, m -> l.onMesg(new BrytonLocal12Mesg(m)));
    }

    public void addListener(BrytonLocal14MesgListener l) {
        add(BrytonLocal14Mesg.NUM, m -> l.onMesg(new BrytonLocal14Mesg(m)));
    }

    public void addListener(BrytonFitVersionMesgListener l) {
        add(BrytonFitVersionMesg.NUM, m -> l.onMesg(new BrytonFitVersionMesg(m)));
    }

    public void addListener(BrytonOverviewMesgListener l) {
        add(BrytonOverviewMesg.NUM, m -> l.onMesg(new BrytonOverviewMesg(m)));
    }

    public void addListener(BrytonOverviewRecordMesgListener l) {
        add(BrytonOverviewRecordMesg.NUM, m -> l.onMesg(new BrytonOverviewRecordMesg(m)));
    }

    public void addListener(BrytonTurnMesgListener l) {
        add(BrytonTurnMesg.NUM, m -> l.onMesg(new BrytonTurnMesg(m)));
    }

    public void addListener(BrytonTurnRecordMesgListener l) {
        add(BrytonTurnRecordMesg.NUM, m -> l.onMesg(new BrytonTurnRecordMesg(m)));
    }

    public void addListener(BrytonTrackMesgListener l) {
        add(BrytonTrackMesg.NUM, m -> l.onMesg(new BrytonTrackMesg(m)));
    }

    public void addListener(BrytonTrackRecordMesgListener l) {
        add(BrytonTrackRecordMesg.NUM, m -> l.onMesg(new BrytonTrackRecordMesg(m)));
    }
}
