// Stands in for the device maker's build of the FIT SDK's FileEncoder, which the sources import in
// place of the SDK's own: it also has writeForWorkout, and writes values as given (see RawValues).
// Only the members the project calls; the SDK's BufferEncoder does the encoding and close() writes
// the finished file.
package com.garmin.fit;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileEncoder {
    private final FileOutputStream out;
    private final BufferEncoder encoder;

    public FileEncoder(java.io.File file, Fit.ProtocolVersion version) {
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            throw new FitRuntimeException(e);
        }
        encoder = new BufferEncoder(version);
    }

    public void write(MesgDefinition mesgDefinition) {
        encoder.write(mesgDefinition);
    }

    public void write(Mesg mesg) {
        RawValues.beforeWrite(mesg);
        encoder.write(mesg);
    }

    /** Writes a workout or workout-step message the same way as write. */
    public void writeForWorkout(Mesg mesg) {
        write(mesg);
    }

    public void close() {
        try {
            out.write(encoder.close());
            out.close();
        } catch (IOException e) {
            throw new FitRuntimeException(e);
        }
    }
}
