/*
 * Serialises a list of quick replies into a single byte payload, sends it over the injected
 * BleRepository and reports success as a Boolean.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.vm.base.QuickReply;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.inject.Inject;

public class CourseGroupTrackQuickReplyViewModel extends BaseViewModel {
    @Inject
    BleRepository bleRepository;

    /**
     * Holds the same list object that App.quickReplies referred to at construction, so changes
     * made through either reference are seen by both.
     */
    public ArrayList<QuickReply> quickReplies = App.quickReplies;

    @Inject
    public CourseGroupTrackQuickReplyViewModel(){
    }

    /**
     * For example, replies 1 "Hi" and 2 "OK?" become the ten bytes 2, 1, 2, 'H', 'i', 2, 3, 'O',
     * 'K', '?'. Any exception, such as a null message or an unset repository, ends in false
     * instead of propagating.
     */
    public Boolean postDataBypostDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_CAN(ArrayList<QuickReply> quickReplies) {
        try {
            // Payload: reply count, then for each reply its id, message length and message bytes
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The count is one signed byte and it also bounds the loop, so only lists of up to 127
            // replies are written in full.
            byte count = (byte) quickReplies.size();
            byte[] buffer = new byte[1];
            buffer[0] = count;
            stream.write(buffer, 0, 1);

            for(int i = 0; i < count; ++i) {
                QuickReply reply = quickReplies.get(i);
                buffer[0] = (byte)((byte)reply.id);
                stream.write(buffer, 0, 1);
                // getBytes uses the platform default charset, and the length byte wraps above 255.
                // A 300-byte message records 44 and, through length & 0xFF, only its first 44
                // bytes are written.
                byte length = (byte)reply.message.getBytes().length;
                buffer[0] = length;
                stream.write(buffer, 0, 1);
                buffer = reply.message.getBytes();
                stream.write(buffer, 0, length & 0xFF);
                // A fresh one-byte buffer is needed because buffer now points at the message
                // bytes. An empty message would leave it zero-length, and the next buffer[0] write
                // would throw.
                buffer = new byte[1];
            }

            stream.flush();
            // If postData throws, the catch returns false and close is skipped. For a
            // ByteArrayOutputStream, close has no effect anyway.
            bleRepository.postData(20, stream.toByteArray());
            stream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
