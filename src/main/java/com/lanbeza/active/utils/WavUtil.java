package com.lanbeza.active.utils;

import com.lanbeza.active.bleplugin.ParserUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Decodes 4-bit ADPCM to 16-bit PCM and wraps the PCM in a 44-byte, 8 kHz mono WAV header.
 * Predictor state persists between calls, so each stream needs its own instance.
 */
public class WavUtil {
    private static final int SAMPLING_FREQ = 8000;
    private static final short CHANNELS = 1;
    private static final String CODEC_NAME = "ADPCM";

    private boolean intra_flag = false; // intra flag (true = reload predsample and index from the initial values)
    private short adpcm_index_in = 0; // initial index value
    private int adpcm_predsample_in = 0; // initial predicted value
    private short index = 0; // index into stepsize table
    private int predsample = 0; // adpcm predicted value

    // IndexTable[code] is added to index for each ADPCM sample code.
    private static final byte[] IndexTable = new byte[]{
            -1, -1, -1, -1, 2, 4, 6, 8,
            -1, -1, -1, -1, 2, 4, 6, 8,
    };

    // StepSizeTable[index] is the step size for ADPCM table entry (index).
    private static final short[] StepSizeTable = new short[]{
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17,
            19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118,
            130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796,
            876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358,
            5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767,
    };

    /**
     * Bit 3 of the code is the sign and bits 0-2 scale the step. For example, with step 16 and
     * code 0101, diffq = 2 + 16 + 4 = 22.
     */
    private short decode(byte code) {
        // reload the initial predictor state if requested
        if (intra_flag) {
            predsample = adpcm_predsample_in; // reinitialize here
            index = (short) adpcm_index_in;
            // Clearing the flag makes the reload happen once.
            reinit();
        }

        int code1 = (int) code;
        int step = StepSizeTable[index];
        // The shifts truncate. With step 7, step >> 3 is 0.
        int diffq = step >> 3; // diffq = step/8
        if ((code1 & 4) > 0) {
            diffq += step; // diffq = 9/8*step
        }

        if ((code1 & 2) > 0) {
            diffq += step >> 1;
        }

        if ((code1 & 1) > 0) {
            diffq += step >> 2;
        }

        if ((code1 & 8) > 0) {
            predsample -= diffq;
        } else {
            predsample += diffq;
        }

        // update and clip predicted value if outside -32768-32767 range
        if (predsample > 32767) {
            predsample = 32767;
        } else if (predsample < -32768) {
            predsample = -32768;
        }

        // update index for next sample, clip to 0-88
        index += IndexTable[code1];
        // index must stay within StepSizeTable's 89 entries. 0x58 is 88.
        if (index < 0x0) {
            index = 0;
        }
        if (index > 0x58) {
            index = 88;
        }
        return (short)predsample;
    }

    private void writeBytes(byte[] data, int offset, byte[] bytes) {
        for (int i1 = 0; i1 < bytes.length; i1++) {
            byte b = bytes[i1];
            data[i1 + offset] = b;
        }
    }

    public byte[] create(short[] data) {
        int size = data.length;
        int long_count = 44;
        // The RIFF size excludes the 8-byte "RIFF"+size prefix, e.g. 1000 samples → 44 + 2000 - 8
        // = 2036. Format tag 1 is PCM, and block align is 2 bytes per mono 16-bit sample.
        byte[] array = ByteBuffer.allocate(44).
                order(ByteOrder.LITTLE_ENDIAN).
                putInt(4, long_count + data.length * 2 - 8).// overall size
                putInt(16, 16).// length of fmt data
                putShort(20, (short) 1).// =1
                putShort(22, CHANNELS).// number of channels
                putInt(24, SAMPLING_FREQ).//sampling frequency
                putInt(28, SAMPLING_FREQ * 1 * 16 / 8).//byte rate
                putShort(32, (short) (16 * 1 / 8)).// block align
                putShort(34, (short) (16)).// significant bits per sample
                putInt(40, data.length * 2).// data size
                array();

        writeBytes(array, 0, "RIFF".getBytes());
        writeBytes(array, 8, "WAVE".getBytes());
        writeBytes(array, 12, "fmt ".getBytes());
        // Offset 36 is the "data" chunk id. Its size field follows at 40, and the samples follow
        // at 44.
        writeBytes(array, long_count - 8, "data".getBytes());

        ByteBuffer order = ByteBuffer.allocate(size * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; size > i; i++) {
            order.putShort(data[i]);
        }
        return ParserUtil.joinByteArray(array, order.array());
    }

    public short[] decode(byte[] data) {
        int size = data.length;
        // Each byte holds two samples, low nibble first, so the output has twice as many elements
        // as the input.
        short[] result = new short[size * 2];
        for (int i = 0; i < data.length; i++) {
            result[i * 2] = this.decode((byte) ((data[i]) & 0xF));
            result[i * 2 + 1] = this.decode((byte) ((data[i] >> 4) & 0xF));
        }
        return result;
    }

    public void reinit() {
        intra_flag = false; // ready for next time
    }
}
