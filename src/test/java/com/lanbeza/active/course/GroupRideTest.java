package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackAlertSettingActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackCodeActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackCreateActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackDetailActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackInfoActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackMapActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackQuickReplyActivity;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.ui.course.adapter.item.GroupTrackQuickReplyItem;
import com.lanbeza.active.ui.course.pager.GroupTrackChatPager;
import com.lanbeza.active.ui.course.pager.GroupTrackMembersPager;
import com.lanbeza.active.ui.course.pager.GroupTrackSummaryPager;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Message;
import com.lanbeza.active.vm.base.QuickReply;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class GroupRideTest extends CourseTestBase {

    static CourseGroupTrackCodeActivity codeScreen() {
        // Joining needs a nickname, as the rider's profile leaves it.
        ProfileUtil.getInstance().set("nickName", "Ann");
        CourseActivity home = home();
        home.binding.groupTrackItemView.performClick();
        return follow(CourseGroupTrackCodeActivity.class);
    }

    /** Creates a group ride on the rider's first route and returns its code. */
    static String createGroupRide(CourseGroupTrackCodeActivity code) {
        code.binding.createButton.performClick();
        CourseGroupTrackCreateActivity create = follow(CourseGroupTrackCreateActivity.class);
        Intent createIntent = started;
        create.binding.groupNameEdit.setText("Sunday ride");
        create.binding.routeText.performClick();
        CourseMyRoutesActivity pick = follow(CourseMyRoutesActivity.class);
        Intent pickIntent = started;
        waitFor("routes", () -> pick.viewModel.routes.size() == 1);
        tap(row(pick.binding.routeList, 0));
        returnResult(create, pickIntent, pick);
        create.binding.createButton.performClick();
        waitFor("created", () -> dialogShows(i18N.get("CreatGTSuccess")));
        clickInDialog(i18N.get("B_Later"));
        returnResult(code, createIntent, create);
        return ProfileUtil.getInstance().getPrefString("groupRideId");
    }

    @Test
    public void createJoinChatSetAlertsAndLeaveAGroupRide() {
        locatedAtTaipei();
        RoutesTest.planRoute(RoutesTest.myRoutes(), "Loop");
        CourseGroupTrackCodeActivity code = codeScreen();
        String id = createGroupRide(code);
        assertTrue(id.length() > 0);

        // The creator joins at once; the group's info, members and route come in.
        waitFor("info page", () -> code.isFinishing());
        CourseGroupTrackInfoActivity info = follow(CourseGroupTrackInfoActivity.class);
        assertEquals(id, info.binding.groupCodeText.getText().toString());

        info.binding.enterButton.performClick();
        CourseGroupTrackDetailActivity detail = follow(CourseGroupTrackDetailActivity.class);
        // The device reports a disconnect (state 0), then a connect.
        for (int state = 0; state < 2; state++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT")
                    .putExtra("com.lanbeza.active.SERVICE_INT_EXTRA_DATA", state));
            idle();
            assertEquals(state == 0, detail.viewModel.groupTrack.mbBTDisconnected);
        }
        find(detail.binding.viewPager, GroupTrackSummaryPager.class).findViewById(R.id.map_view).performClick();
        follow(CourseGroupTrackMapActivity.class);

        GroupTrackChatPager chat = chat(detail, "On my way");
        chat.findViewById(R.id.quick_reply_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup replyRows = chat.findViewById(R.id.quick_reply_list_layout);
        assertShown(detail, replyRows.getChildAt(0), replyRows.getChildAt(replyRows.getChildCount() - 1));
        click(chat.findViewById(R.id.quick_reply_list_layout), i18N.get("AddEditQuickReplies"));
        CourseGroupTrackQuickReplyActivity replies = follow(CourseGroupTrackQuickReplyActivity.class);
        menu(replies, 0).performClick();
        assertTrue(replies.isFinishing());

        info = onTop(info);
        menu(info, 0).performClick();
        clickInDialog(i18N.get("T_AlertSettings"));
        CourseGroupTrackAlertSettingActivity alerts = follow(CourseGroupTrackAlertSettingActivity.class);
        alerts.binding.distanceAheadOverText.performClick();
        // The picker moves to its preset value after 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        clickInDialog(i18N.get("B_Save"));
        assertEquals("25.0 " + Utils.getUnitByKM(), alerts.binding.distanceAheadOverText.getText().toString());

        info = onTop(info);
        menu(info, 0).performClick();
        clickInDialog(i18N.get("B_Leave_gt"));
        CourseGroupTrackInfoActivity leaving = info;
        waitFor("left", leaving::isFinishing);
        assertEquals("", ProfileUtil.getInstance().getPrefString("groupRideId"));
    }

    /** Sends text on the detail screen's chat tab and returns that tab. */
    static GroupTrackChatPager chat(CourseGroupTrackDetailActivity detail, String text) {
        detail.binding.chatTab.performClick();
        GroupTrackChatPager chat = find(detail.binding.viewPager, GroupTrackChatPager.class);
        ((android.widget.EditText) chat.findViewById(R.id.input_edit)).setText(text);
        chat.findViewById(R.id.send_icon).performClick();
        return chat;
    }

    @Test
    public void aSecondRiderJoinsByCodeSeesMembersAndChat() {
        locatedAtTaipei();
        RoutesTest.planRoute(RoutesTest.myRoutes(), "Loop");
        CourseGroupTrackCodeActivity ownerCode = codeScreen();
        String id = createGroupRide(ownerCode);
        waitFor("owner in", ownerCode::isFinishing);
        String owner = ProfileUtil.getInstance().getPrefString("userId");
        follow(CourseGroupTrackInfoActivity.class).binding.enterButton.performClick();
        GroupTrackChatPager ownerChat = chat(follow(CourseGroupTrackDetailActivity.class), "On my way");
        waitFor("owner's message", () -> ((RecyclerView) ownerChat.findViewById(R.id.list)).getAdapter().getItemCount() == 1);

        // Another rider, on a phone that has joined no group yet.
        logIn();
        ProfileUtil.getInstance().removeKey("groupRideId");
        BleService.cleanData();
        GroupRideRepository.getInstance().reSetData();
        CourseGroupTrackCodeActivity code = codeScreen();
        code.binding.codeEdit.setText(id);
        code.binding.joinButton.performClick();
        waitFor("joined", code::isFinishing);
        CourseGroupTrackInfoActivity info = follow(CourseGroupTrackInfoActivity.class);
        assertEquals(id, info.binding.groupCodeText.getText().toString());
        assertTrue(BleService.aryGroupTrackMember.containsKey(owner));
        assertEquals(i18N.get("member") + "(2)", info.binding.memberTitle.getText().toString());

        info.binding.enterButton.performClick();
        CourseGroupTrackDetailActivity detail = follow(CourseGroupTrackDetailActivity.class);
        detail.binding.memberTab.performClick();
        RecyclerView members = find(detail.binding.viewPager, GroupTrackMembersPager.class).findViewById(R.id.list);
        assertEquals(2, members.getAdapter().getItemCount());
        // The rows are drawn again while the service's member map has no entry for the owner.
        com.lanbeza.active.vm.base.GroupTrackMemberInfo ownerInfo = BleService.aryGroupTrackMember.remove(owner);
        members.getAdapter().notifyDataSetChanged();
        row(members, 1);
        BleService.aryGroupTrackMember.put(owner, ownerInfo);
        GroupTrackChatPager chat = chat(detail, "Coming");
        waitFor("both messages", () -> ((RecyclerView) chat.findViewById(R.id.list)).getAdapter().getItemCount() == 2);

        // The next tap of Group Ride goes back to the ride, not to the code screen.
        home().binding.groupTrackItemView.performClick();
        waitFor("ride loaded", () -> !BleService.isClickGrMenuOrConfirmDialogFromCoursePage);
        assertEquals(id, follow(CourseGroupTrackInfoActivity.class).binding.groupCodeText.getText().toString());
    }

    /** The info screen of a group ride the rider has just created, on a phone that has joined no group before. */
    static CourseGroupTrackInfoActivity newRide() {
        BleService.cleanData();
        GroupRideRepository.getInstance().reSetData();
        locatedAtTaipei();
        RoutesTest.planRoute(RoutesTest.myRoutes(), "Loop");
        CourseGroupTrackCodeActivity code = codeScreen();
        createGroupRide(code);
        waitFor("info page", code::isFinishing);
        return follow(CourseGroupTrackInfoActivity.class);
    }

    /** The rider's quick replies, one of them 130 characters long, go to the device and read back whole. */
    @Test
    public void quickRepliesWithALongOneGoToTheDeviceAndReadBackWhole() {
        CourseGroupTrackInfoActivity info = newRide();
        info.binding.enterButton.performClick();
        CourseGroupTrackDetailActivity detail = follow(CourseGroupTrackDetailActivity.class);
        detail.binding.chatTab.performClick();
        GroupTrackChatPager chat = find(detail.binding.viewPager, GroupTrackChatPager.class);
        chat.findViewById(R.id.quick_reply_icon).performClick();
        click(chat.findViewById(R.id.quick_reply_list_layout), i18N.get("AddEditQuickReplies"));
        CourseGroupTrackQuickReplyActivity replies = follow(CourseGroupTrackQuickReplyActivity.class);
        String longReply = "Flat tyre at the bridge, ".repeat(5) + "sorry";
        // Rows 0 and 1 are the group's replies and the heading; the rider's own start at row 2.
        ((GroupTrackQuickReplyItem) row(replies.binding.quickReplyList, 2)).binding.messageEdit.setText("Wait at the top");
        ((GroupTrackQuickReplyItem) row(replies.binding.quickReplyList, 3)).binding.messageEdit.setText(longReply);
        menu(replies, 0).performClick();

        List<String> sent = new ArrayList<>();
        for (QuickReply reply : App.quickReplies) sent.add(reply.message);
        assertEquals(130, longReply.length());
        assertTrue(sent.contains(longReply));
        ArrayList<QuickReply> back = info.viewModel.processRequestByREQUEST_FILE_TYPE_GROUP_TRACK_MSG(postedToDevice(20));
        assertNotNull("the device's list could not be read", back);
        List<String> read = new ArrayList<>();
        for (QuickReply reply : back) read.add(reply.message);
        assertEquals(sent, read);
    }

    /** Chat passed to the device counts only the messages it carries when one is from a rider not in the group. */
    @Test
    public void chatPassedToTheDeviceCountsOnlyTheMessagesItCarries() {
        newRide().binding.enterButton.performClick();
        CourseGroupTrackDetailActivity detail = follow(CourseGroupTrackDetailActivity.class);
        waitFor("members", () -> detail.viewModel.groupTrack.moaryGroupTrackMember.containsKey(userId()));
        long now = System.currentTimeMillis() / 1000;
        detail.viewModel.messages.add(new Message(true, userId(), "Ann", "On my way", now, null));
        detail.viewModel.messages.add(new Message(false, "rider-not-in-the-group", "Bob", "Go on without me", now, null));
        assertTrue(detail.viewModel.postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_DATA());
        byte[] posted = postedToDevice(0x13);
        // One record: member number, length, text and a four-byte time.
        assertEquals(1, posted[0]);
        assertEquals(1 + 1 + 1 + "On my way".length() + 4, posted.length);
    }

    @Test
    public void aWrongCodeShowsItsMessage() {
        CourseGroupTrackCodeActivity code = codeScreen();
        code.binding.codeEdit.setText("NOSUCHGROUP");
        code.binding.joinButton.performClick();
        waitFor("message", () -> "PutGroupMemberToJoinLiveData error".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
