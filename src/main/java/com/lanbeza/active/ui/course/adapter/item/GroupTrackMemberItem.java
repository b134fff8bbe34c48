/*
 * Renders one rider in a group-track member list: avatar, name, speed, distance from the current
 * user and status badges. setMember is the entry point. It refreshes the member's live info,
 * resets the four text views, fills in speed and distance, then runs setHead for the avatar and
 * badges and setText for warnings. Each text helper shows exactly one of the four text views, so a
 * later label replaces an earlier one. The Arrived label therefore wins over warnings, and
 * warnings win over viewer labels in the speed slot.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemMemberBinding;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.GroupRideUtil;
import com.lanbeza.active.utils.NumberFormatUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.base.Member;
import com.james.views.FreeLayout;

import java.util.concurrent.TimeUnit;

public class GroupTrackMemberItem extends FreeLayout {
    public ItemMemberBinding binding;
    /**
     * Stored by setMember; setHead and setText both read it, so they can only run after setMember
     * has set it.
     */
    private Member member;
    public GroupTrackMemberItem(Context context) {
        super(context);
        binding = ItemMemberBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ShapeUtils.getOval(binding.headImage);
    }
    private void setHead(boolean showYouArrivedText) {
        // The current user's id from preferences sets isSelf, which turns on the status icon and
        // the disconnect label below.
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        boolean isSelf = member.id.equals(userId);
        if (member.oGroupTrackMemberInfo != null) {
            // An empty name is replaced with "Rider" on the shared Member object itself, so the
            // default stays for later binds and for anything else that reads this member.
            if (TextUtils.isEmpty(member.name)) {
                member.name = "Rider";
            }
            if (!TextUtils.isEmpty(member.name)) {
                binding.headText.setVisibility(View.VISIBLE);
                binding.headText.setText(member.name.substring(0, 1));
                binding.nameText.setText(member.name);
                binding.headText.setVisibility(View.VISIBLE);
                binding.headText.setText(member.name.substring(0, 1));
                binding.smallHeadText.setVisibility(View.VISIBLE);
                binding.smallHeadText.setText(member.name.substring(0, 1));
            } else {
                binding.headText.setText("");
                binding.nameText.setText("");
                binding.smallHeadText.setVisibility(View.VISIBLE);
                binding.smallHeadText.setText("");
            }
            // The status icon starts hidden and is shown again only in the isSelf branch below.
            binding.headStatusIcon.setVisibility(View.GONE);
            // A downloaded bitmap replaces the initial-letter badge; without one the letter stays
            // visible over its coloured background.
            if (member.oGroupTrackMemberInfo.bmp != null) {
                binding.headText.setVisibility(View.GONE);
                binding.headImage.setImageBitmap(member.oGroupTrackMemberInfo.bmp);
            } else {
                binding.headText.setVisibility(View.VISIBLE);
            }

            // Any ride state other than 0 or 7 turns the ring and both badges grey. States 0 and 7
            // use the member's colorid to pick a coloured ring and badge from GroupRideUtil.
            if (member.oGroupTrackMemberInfo.devGroupRideState != 0 && member.oGroupTrackMemberInfo.devGroupRideState != 7) {
                binding.headCircle.setImageResource(R.drawable.circle_coloridgray_border_3dp);
                binding.headText.setBackgroundResource(R.drawable.circle_gray_background);
                binding.smallHeadText.setBackgroundResource(R.drawable.circle_gray_background);
                if (member.isViewer()) {//viewer
                    setGrayText(i18N.get("Viewer"));
                    // A viewer who is also the current user gets the disconnect label instead when
                    // BleService.mbDevExist is false. setGrayText overwrites the speed text that
                    // setMember set.
                    if (isSelf && BleService.mbDevExist == false) {
                        setGrayText(i18N.get("M_GR_Viewer_disconnect"));
                    }
                }
            } else {
                binding.headCircle.setImageResource(GroupRideUtil.getInstance().getHeadBackground(member.oGroupTrackMemberInfo.colorid));
                binding.headText.setBackgroundResource(GroupRideUtil.getInstance().getHeadImage(member.oGroupTrackMemberInfo.colorid));
                binding.smallHeadText.setBackgroundResource(GroupRideUtil.getInstance().getHeadImage(member.oGroupTrackMemberInfo.colorid));
            }

            // For the current user, a status icon takes the place of the small letter badge. A
            // viewer gets the disconnected icon. A user who has not arrived and whose ride state
            // is neither 0 nor 1 gets the abnormal icon. Everyone else gets the normal icon.
            if (isSelf) {
                binding.smallHeadText.setVisibility(View.GONE);
                binding.headStatusIcon.setVisibility(View.VISIBLE);
                if (member.isViewer()) {//viewer
                    binding.headStatusIcon.setImageResource(R.drawable.icon_user_name_device_disconnected_28);
                } else if (member.oGroupTrackMemberInfo.bArrived == false &&
                        member.oGroupTrackMemberInfo.devGroupRideState != 1 && member.oGroupTrackMemberInfo.devGroupRideState != 0 ) {
                    binding.headStatusIcon.setImageResource(R.drawable.icon_user_name_device_abnormal_28);
                } else {
                    binding.headStatusIcon.setImageResource(R.drawable.icon_user_name_normal);
                }
            } else {
                binding.headStatusIcon.setVisibility(View.GONE);
            }
        }

        // The group owner, whose id matches App.groupTrack.id, gets the green badge and the owner
        // frame (headDimen) instead of the coloured ring, overriding the colours chosen above.
        // Arrival here is read from member.bArrived, the same flag that setText uses for the
        // Arrived label.
        if (App.groupTrack.id.equals(member.id)) {
            binding.headText.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
            binding.smallHeadText.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
            binding.statusIcon.setVisibility(View.VISIBLE);
            if (member.bArrived) {//龍主到達= 1
                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner);
                binding.statusIcon.setImageResource(R.drawable.icon_group_leader_owner);
            } else {
                // An owner who has not arrived keeps the normal owner look in state 0. Any other
                // state turns the badges grey and uses the abnormal owner frame, but a viewer
                // owner still gets the plain owner status icon.
                if (member.oGroupTrackMemberInfo.devGroupRideState == 0) {//龍主還沒到達且裝置未連線 = 0
                    binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner);
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_group_owner);
                } else {//龍主還沒到達且裝置有問題
                    binding.headText.setBackgroundResource(R.drawable.circle_gray_background);
                    binding.smallHeadText.setBackgroundResource(R.drawable.circle_gray_background);
                    binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner_abnormal);
                    if (member.isViewer()) {//如果是viewer不能有狀態異常
                        binding.statusIcon.setImageResource(R.drawable.icon_gt_group_owner);
                    } else {
                        binding.statusIcon.setImageResource(R.drawable.icon_ownerin_icon_abnormal_stauts);
                    }
                }
            }
            binding.headDimen.setVisibility(View.VISIBLE);
            binding.headCircle.setVisibility(View.GONE);
        } else {
            binding.headDimen.setVisibility(View.GONE);
            binding.headCircle.setVisibility(View.VISIBLE);
            // For other members the status icon depends on the ride state. State 0 hides it unless
            // showYouArrivedText asks for the leader icon. State 7 shows the leader icon. Any
            // other state shows the abnormal icon, except for viewers, whose icon is hidden.
            if (member.oGroupTrackMemberInfo.devGroupRideState == 0) {//未連線
                binding.statusIcon.setVisibility(View.GONE);
                if (showYouArrivedText) {
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_leader);
                    binding.statusIcon.setVisibility(View.VISIBLE);
                }
            } else if (member.oGroupTrackMemberInfo.devGroupRideState == 7) {//免費viewer
                binding.statusIcon.setImageResource(R.drawable.icon_gt_leader);
                binding.statusIcon.setVisibility(View.VISIBLE);
            } else {
                if (member.isViewer()) {//viewer
                    binding.statusIcon.setVisibility(View.GONE);
                } else {//顯示狀態異常
                    binding.statusIcon.setVisibility(View.VISIBLE);
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_status_abnormal);
                }
            }
        }
    }

    private void setText() {
        // Each key test stands alone, but a sort key holds a single value, so at most one of these
        // labels applies; the arrival block at the end can still override it.
        if (member.sortkey != null && member.sortkey.equals("8")) {
            setWarringText(i18N.get("EndOfGR"));
        }

        if (member.sortkey != null && member.sortkey.equals("6")) {
            setWarringText(i18N.get("LoseBT"));
        }

        if (member.sortkey != null && member.sortkey.equals("5")) {
            setWarringText(i18N.get("GPSSignalLost"));
        }

        // Last update time
        if (member.sortkey != null && member.sortkey.equals("4")) {
            // nMinsDelay is cached on the member. It is computed only while it is still 0, and
            // only once the last report is at least 180000 ms (3 minutes) old. Example: a gap of
            // 400000 ms gives 400000 / 60 / 1000 = 6 minutes after integer division.
            if (member.nMinsDelay == 0) {
                // toMillis on a value that is already in milliseconds returns it unchanged, so
                // curTime is the current epoch time in milliseconds, and timestamp is subtracted
                // from it on that scale.
                long curTime = TimeUnit.MILLISECONDS.toMillis(System.currentTimeMillis());
                long lastTime = member.oGroupTrackMemberInfo.timestamp;
                if (curTime - lastTime >= 180000)
                    member.nMinsDelay = (int) ((curTime - lastTime) / 60 / 1000);
            }

            // A delay under 3 minutes leaves the speed and distance text from setMember in place.
            if (member.nMinsDelay >= 3) {
                // detect last update
                String strLastUpdateTimeString = TimeUtils.getDisplayLastUpdateTimeString(member.nMinsDelay);
                setWarringText(strLastUpdateTimeString);
            }
        }

        // 脫離規劃路線
        if (member.sortkey != null && member.sortkey.equals("3"))
        {
            // Off-route replaces only the distance text; the speed text stays visible.
            binding.distanceText.setVisibility(View.GONE);
            binding.offRouteText.setVisibility(View.VISIBLE);
            binding.offRouteText.setText(i18N.get("OffRoute"));
        }

        // Arrival runs last, so the white Arrived label overrides any warning above; it reuses
        // lastUpdateTimeText and switches its colour from red to white.
        if (member.bArrived) {
            binding.speedText.setVisibility(View.GONE);
            binding.distanceText.setVisibility(View.GONE);
            binding.offRouteText.setVisibility(View.GONE);
            binding.lastUpdateTimeText.setVisibility(View.VISIBLE);
            binding.lastUpdateTimeText.setText(i18N.get("Arrived"));
            binding.lastUpdateTimeText.setTextColor(Color.WHITE);
        }
    }

    /**
     * Puts the message in the speed slot and hides the other three text views; setHead uses it for
     * viewer labels.
     */
    private void setGrayText(String warringText) {
        binding.lastUpdateTimeText.setVisibility(View.GONE);
        binding.distanceText.setVisibility(View.GONE);
        binding.offRouteText.setVisibility(View.GONE);
        binding.speedText.setVisibility(View.VISIBLE);
        binding.speedText.setText(warringText);
    }

    /**
     * Same as setWarringText, but the text is in the app's main green.
     */
    private void setGreenText(String greenText) {
        binding.speedText.setVisibility(View.GONE);
        binding.distanceText.setVisibility(View.GONE);
        binding.offRouteText.setVisibility(View.GONE);
        binding.lastUpdateTimeText.setVisibility(View.VISIBLE);
        binding.lastUpdateTimeText.setText(greenText);
        binding.lastUpdateTimeText.setTextColor(getResources().getColor(R.color.main_green));
    }

    /**
     * Puts the message in lastUpdateTimeText in red and hides the speed, distance and off-route
     * text views.
     */
    private void setWarringText(String warringText) {
        binding.speedText.setVisibility(View.GONE);
        binding.distanceText.setVisibility(View.GONE);
        binding.offRouteText.setVisibility(View.GONE);
        binding.lastUpdateTimeText.setVisibility(View.VISIBLE);
        binding.lastUpdateTimeText.setText(warringText);
        binding.lastUpdateTimeText.setTextColor(Color.RED);
    }

    /**
     * Looks up both this member's entry and the current user's entry in
     * BleService.aryGroupTrackMember. setHead reads the member's entry, so a member with no entry
     * there yet keeps the one it was built with.
     */
    public void setMember(Member member, boolean showYouArrivedText) {
        this.member = member;
        GroupTrackMemberInfo memberInfo = BleService.aryGroupTrackMember.get(member.id);
        if (memberInfo != null)
            member.oGroupTrackMemberInfo = memberInfo;
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        GroupTrackMemberInfo myGroupTrackMemberInfo = (GroupTrackMemberInfo) BleService.aryGroupTrackMember.get(userId);
        // The text views are put back to the default layout (speed and distance visible) before
        // any label logic runs, so a row bound earlier to another member does not keep that
        // member's label.
        binding.speedText.setVisibility(View.VISIBLE);
        binding.distanceText.setVisibility(View.VISIBLE);
        binding.offRouteText.setVisibility(View.GONE);
        binding.lastUpdateTimeText.setVisibility(View.GONE);

        // bSpeedDashDisplayed swaps the speed value for dashes but keeps the unit.
        if (!member.bSpeedDashDisplayed)
            binding.speedText.setText(Utils.convertKM(member.speed) + " "
                    + Utils.getUnitByKmH());
        else
            binding.speedText.setText("---- " + Utils.getUnitByKmH());

        // The distance is left blank if the dash flag is set, if the current user's info is
        // missing or in state 1, 2, 3 or 8, if the row is the current user, or if the member is in
        // one of those states. Only in the remaining case is a relative distance shown.
        if (!member.bDistanceDashDisplayed) {
            if (myGroupTrackMemberInfo != null) {
                if (myGroupTrackMemberInfo.devGroupRideState == 1
                        || myGroupTrackMemberInfo.devGroupRideState == 2
                        || myGroupTrackMemberInfo.devGroupRideState == 3
                        || myGroupTrackMemberInfo.devGroupRideState == 8) {
                    binding.distanceText.setText("");
                } else {
                    if (member.id.equals(myGroupTrackMemberInfo.userid)) {
                        binding.distanceText.setText("");//自己
                    } else {
                        if (member.oGroupTrackMemberInfo.devGroupRideState == 1
                                || member.oGroupTrackMemberInfo.devGroupRideState == 2
                                || member.oGroupTrackMemberInfo.devGroupRideState == 3
                                || member.oGroupTrackMemberInfo.devGroupRideState == 8) {
                            binding.distanceText.setText("");//灰色無資料
                        } else {
                            try {
                                // The difference is the current user's distance minus this
                                // member's, so its sign depends on which is larger. At 1000 or
                                // more either way, it is divided by 1000 and shown with the long
                                // unit; otherwise it is shown with the short unit. Example: 5300 −
                                // 3800 = 1500 becomes 1.5 before convertKM, while 640 is shown as
                                // 640.
                                double distanceDiff = (myGroupTrackMemberInfo.distance - member.distance);
                                if (distanceDiff >= 1000 || distanceDiff <= -1000) {
                                    binding.distanceText.setText(NumberFormatUtil.doubleValueFormatDigit(
                                            Utils
                                                    .convertKM(
                                                            (float) distanceDiff
                                                                    / 1000),
                                            NumberFormatUtil.DEFAULT_DIGIT_NUMBER)
                                            + " "
                                            + Utils
                                            .getUnitByKM());
                                } else {
                                    binding.distanceText.setText(NumberFormatUtil.doubleValueFormatDigit(distanceDiff,
                                            NumberFormatUtil.DEFAULT_DIGIT_NUMBER)
                                            + " "
                                            + Utils.getUnitByM());
                                }
                            } catch (Exception e) {
                                // Any exception while formatting leaves the distance blank instead
                                // of stopping the bind.
                                binding.distanceText.setText("");
                            }
                        }
                    }
                }
            } else {
                binding.distanceText.setText("");
            }
        } else {
            binding.distanceText.setText("");
        }

        // Order matters here: setHead may put a viewer label in the speed slot, and setText then
        // places any warning or the Arrived label over it.
        setHead(showYouArrivedText);
        setText();
    }

}
