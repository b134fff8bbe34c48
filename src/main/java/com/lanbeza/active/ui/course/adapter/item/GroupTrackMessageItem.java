/*
 * Renders one group-track chat message. If the message carries sender info, it fills the avatar
 * (initial letter or bitmap, colour ring, owner frame). It then formats the message time and shows
 * either the sent bubble on the right for the user's own messages, or the received bubble on the
 * left with the sender's name. Without sender info the avatar step is skipped, and those views
 * keep whatever they showed before.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemMessageBinding;
import com.lanbeza.active.utils.GroupRideUtil;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.vm.base.Message;
import com.james.views.FreeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupTrackMessageItem extends FreeLayout {
    public ItemMessageBinding binding;
    private Message message;
    public GroupTrackMessageItem(Context context) {
        super(context);
        binding = ItemMessageBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ShapeUtils.getOval(binding.headImage);
    }

    public void setMessage(Message message) {
        getContext();
        this.message = message;
        if (message.oGroupTrackMemberInfo != null) {
            // An empty nickname is set to "Rider" on the shared info object, so the default stays
            // for later binds.
            if (TextUtils.isEmpty(message.oGroupTrackMemberInfo.nickname))
                message.oGroupTrackMemberInfo.nickname = "Rider";
            if (!TextUtils.isEmpty(message.oGroupTrackMemberInfo.nickname)) {
                binding.headText.setText(message.oGroupTrackMemberInfo.nickname.substring(0, 1));
                binding.nameText.setText(message.oGroupTrackMemberInfo.nickname);
                binding.smallHeadText.setVisibility(View.VISIBLE);
                binding.smallHeadText.setText(message.oGroupTrackMemberInfo.nickname.substring(0, 1));
            } else {
                binding.headText.setText("");
                binding.nameText.setText("");
                binding.smallHeadText.setVisibility(View.VISIBLE);
                binding.smallHeadText.setText("");
            }

            // A bitmap hides the initial-letter badge and fills the avatar image; otherwise the
            // letter shows over its colorid background.
            if (message.oGroupTrackMemberInfo.bmp != null) {
                binding.headText.setVisibility(View.GONE);
                binding.headImage.setImageBitmap(message.oGroupTrackMemberInfo.bmp);
            } else {
                binding.headText.setVisibility(View.VISIBLE);
            }
            // Colours come from colorid via GroupRideUtil for every sender and are then overridden
            // with green for the owner.
            binding.headCircle.setImageResource(GroupRideUtil.getInstance().getHeadBackground(message.oGroupTrackMemberInfo.colorid));
            binding.headText.setBackgroundResource(GroupRideUtil.getInstance().getHeadImage(message.oGroupTrackMemberInfo.colorid));
            binding.smallHeadText.setBackgroundResource(GroupRideUtil.getInstance().getHeadImage(message.oGroupTrackMemberInfo.colorid));

            // Owners get the owner frame (headDimen) in place of the coloured ring, and other
            // senders the reverse, so a row bound earlier to an owner is set back.
            if (message.oGroupTrackMemberInfo.bOwner) {
                binding.headText.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
                binding.smallHeadText.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner);
                binding.headDimen.setVisibility(View.VISIBLE);
                binding.headCircle.setVisibility(View.GONE);
            } else {
                binding.headDimen.setVisibility(View.GONE);
                binding.headCircle.setVisibility(View.VISIBLE);
            }


        }

        Date date = new Date(message.timestamp);
        // The time uses a 12-hour clock with an AM/PM marker in the default locale; timestamp is
        // read as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String hhmmaaa = sdf.format(date);
        if (message.isSelf) {
            binding.rightLayout.setVisibility(View.VISIBLE);
            binding.leftLayout.setVisibility(View.GONE);
            binding.sendMessageText.setText(message.message);
            binding.sendTimeText.setText(hhmmaaa);
        } else {
            binding.rightLayout.setVisibility(View.GONE);
            binding.leftLayout.setVisibility(View.VISIBLE);
            // For received messages, message.name replaces the nickname text set above.
            binding.nameText.setText(message.name);
            binding.receiveMessageText.setText(message.message);
            binding.receiveTimeText.setText(hhmmaaa);
        }
    }

}
