/*
 * Shows the members of a group track as a sorted list, rebuilding the view model's member list
 * from the group track's member map each time onGetGroupMemberCurrentLiveData is called. A true
 * argument turns every joined member into a grayed placeholder row with dashes. A false argument
 * fills rows from live ride state, using the current user's entry in
 * BleService.aryGroupTrackMember for their own distance and to decide whether distances are
 * dashed. Each row gets a sort key from its ride state, and the closest member in state 0 gets a
 * leader icon. The list is then sorted by key, distance and leader icon before the adapter
 * redraws, and onDestroy empties the member list.
 */
package com.lanbeza.active.ui.course.pager;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.PagerGroupTrackMembersBinding;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.CourseGroupTrackDetailActivity;
import com.lanbeza.active.ui.course.adapter.GroupTrackMemberAdapter;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.base.Member;
import com.lanbeza.active.vm.course.CourseGroupTrackDetailViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class GroupTrackMembersPager extends RelativeLayout {
    static final String TAG = "GroupTrackMembersPager";
    private PagerGroupTrackMembersBinding binding;
    private CourseGroupTrackDetailActivity activity;
    private GroupTrackMemberAdapter groupTrackMemberAdapter;
    /**
     * The activity's viewModel must already be a CourseGroupTrackDetailViewModel with its
     * groupTrack set, because setView casts it and reads the members list and groupTrack.id during
     * construction.
     */
    public GroupTrackMembersPager(CourseGroupTrackDetailActivity activity) {
        super(activity);
        this.activity = activity;
        this.binding = PagerGroupTrackMembersBinding.inflate(LayoutInflater.from(activity));
        this.addView(binding.getRoot());
        setView();

    }

    /**
     * Sort keys are compared with String.compareTo, so order is lexicographic: "1" arrived, "2"
     * normal, "3" off route, "4" offline, then "5" to "9". "99" sorts after "9" because "9" is its
     * prefix. For example, state 7 ("1") sorts ahead of state 0 ("2"), state 8 ("99") goes last,
     * and unlisted states such as 5 fall to "9".
     */
    private void setSortKey(int devGroupRideState, Member obj) {
        switch (devGroupRideState) {
            case 0:
                //normal
                obj.sortkey = "2";
                break;
            // Only this case sets isOffRoute on the Member; state 3, which the caller also counts
            // as off route, does not.
            case 1:
                //offroute
                obj.isOffRoute = true;
                obj.sortkey = "3";
                break;
            case 2:
                obj.sortkey = "8";
                break;
            case 3:
                obj.sortkey = "5";
                break;
            case 4:
                obj.sortkey = "6";
                break;
            case 6:
                obj.sortkey = "7";
                break;
            case 7:
                //arrived
                obj.sortkey = "1";
                break;
            case 8:
                //no timestamp received
                obj.sortkey = "99";
                break;
            // 99 is the state the caller assigns to members silent for three minutes or more, so
            // offline rows rank right after off-route rows.
            case 99:
                //offline
                obj.sortkey = "4";
                break;
            default:
                obj.sortkey = "9";
                break;

        }
    }

    /**
     * The adapter receives the view model's members list and the group track id; the callback
     * later clears and refills that list and then calls notifyDataSetChanged on the adapter.
     */
    private void setView() {
        groupTrackMemberAdapter= new GroupTrackMemberAdapter(activity,
                ((CourseGroupTrackDetailViewModel) activity.viewModel).members,
                ((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.id);
        binding.list.setItemAnimator(new DefaultItemAnimator());
        binding.list.setLayoutManager(new AdvancedLinearLayoutManager(getContext()));
        binding.list.setAdapter(groupTrackMemberAdapter);
    }
    /**
     * Clears the view model's member list; the adapter is not notified here.
     */
    public void onDestroy(){
        ((CourseGroupTrackDetailViewModel) activity.viewModel).members.clear();
    }
    /**
     * Both branches clear and refill the member list, so repeated calls are expected. The false
     * branch returns early when the current user has no entry in BleService.aryGroupTrackMember,
     * and in that case the previous list stays untouched.
     */
    public void onGetGroupMemberCurrentLiveData(Boolean bool) {
        String id;
        long timestampold;
        GroupTrackMemberInfo object;
        // toMillis on a millisecond value returns it unchanged, so curTime is the current epoch
        // time in milliseconds; only the false branch compares it with member timestamps.
        long curTime = TimeUnit.MILLISECONDS.toMillis(System.currentTimeMillis());
        if (true == bool) {
            ((CourseGroupTrackDetailViewModel) activity.viewModel).members.clear();
            for (int j = 0; j < ((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.moaryGroupTrackMember.size(); j++) {
                GroupTrackMemberInfo mobjecttmp5 = ((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.moaryGroupTrackMember.valueAt(j);
                // In both branches, only non-null entries with join set become rows.
                if (mobjecttmp5 != null && mobjecttmp5.join) {
                    mobjecttmp5.bDistanceDashDisplayed = true;
                    mobjecttmp5.bSpeedDashDisplayed = true;
                    // bcoloridgraychanged records whether the gray flag flipped on this pass: it
                    // is true only when the member was not gray before.
                    if (mobjecttmp5.bcoloridgray == true) {
                        mobjecttmp5.bcoloridgray = true;
                        mobjecttmp5.bcoloridgraychanged = false;
                    } else {
                        mobjecttmp5.bcoloridgray = true;
                        mobjecttmp5.bcoloridgraychanged = true;
                    }
                    mobjecttmp5.nMinsDelay = 0;
                    mobjecttmp5.nDrawableID = -1;
                    mobjecttmp5.bIsOffRoute = false;
                    mobjecttmp5.bArrived = false;
                    // The lookup key is the stored current user id, so each row here receives the
                    // current user's BLE distance when that entry exists. Otherwise it keeps its
                    // previous displayed distance.
                    id = ProfileUtil.getInstance().getPrefString("userId");
                    object = BleService.aryGroupTrackMember.get(id);
                    if (object != null) {
                        mobjecttmp5.dDistanceDisplayed = object.distance;
                    }
                    // Speed and displayed distance are cast to float and the timestamp to int for
                    // the Member. The info object itself is passed along, and later code reaches
                    // it through oGroupTrackMemberInfo.
                    Member member = new Member(mobjecttmp5.userid,
                            mobjecttmp5.nickname,
                            (float) mobjecttmp5.speed,
                            (float) mobjecttmp5.dDistanceDisplayed,
                            (int) mobjecttmp5.timestamp,
                            mobjecttmp5.bIsOffRoute,
                            mobjecttmp5.bDistanceDashDisplayed,
                            mobjecttmp5.bSpeedDashDisplayed,
                            mobjecttmp5.bcoloridgray, mobjecttmp5.nMinsDelay, mobjecttmp5.bArrived, mobjecttmp5.nDrawableID, mobjecttmp5);
                    // This branch never recomputes ride states, so each row is keyed by whatever
                    // state the info object last held.
                    setSortKey(mobjecttmp5.devGroupRideState, member);
                    ((CourseGroupTrackDetailViewModel) activity.viewModel).members.add(member);
                }
            }
            if (((CourseGroupTrackDetailViewModel) activity.viewModel).members.size() > 0) {
                Collections.sort(((CourseGroupTrackDetailViewModel) activity.viewModel).members, new Comparator<Member>() {
                    @Override
                    public int compare(Member un1, Member un2) {
                        // Order is sort key first, then ascending distance; for example, two "2"
                        // rows at 1.5 and 0.8 put the 0.8 row first.
                        int nSortKey = (un1.sortkey.compareTo(un2.sortkey));
                        if (nSortKey != 0) {
                            return nSortKey;
                        } else {
                            int data = Float.compare(un1.distance, un2.distance);
                            // Equal key and distance: a member whose icon is one of the two leader
                            // icons goes ahead of one without; otherwise they compare equal.
                            return data != 0 ? data : Boolean.compare((un2.icon == R.drawable.icon_group_leader_owner) || (un2.icon == R.drawable.icon_gt_leader), (un1.icon == R.drawable.icon_group_leader_owner) || (un1.icon == R.drawable.icon_gt_leader));
                        }
                    }
                });
            }
            // The whole list is redrawn because rows can be added, removed and reordered in one
            // pass.
            binding.list.getAdapter().notifyDataSetChanged();
        } else {
            // myinfo is the current user's live entry; it supplies their own distance and the
            // off-route flag used for every row.
            String userId = ProfileUtil.getInstance().getPrefString("userId");
            GroupTrackMemberInfo myinfo = BleService.aryGroupTrackMember.get(userId);
            if (null == (GroupTrackMemberInfo) myinfo) {
                return;
            }
            boolean bDistanceDashDisplayedcurrent;
            boolean bSpeedDashDisplayedcurrent;
            // States 1 and 3 both count as the current user being off route, and then every row's
            // distance is shown as a dash.
            boolean isCurrentUserOffRoute = (myinfo.devGroupRideState == 1) || (myinfo.devGroupRideState == 3);
            ((CourseGroupTrackDetailViewModel) activity.viewModel).members.clear();
            // These track the state-0 member with the smallest distance. The <= comparison lets a
            // later member with an equal distance replace an earlier one.
            double minDistance = Double.MAX_VALUE;
            String nearestName = null;
            for (int j = 0; j < ((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.moaryGroupTrackMember.size(); j++) {
                GroupTrackMemberInfo mobjecttmp4 = ((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.moaryGroupTrackMember.valueAt(j);
                if (mobjecttmp4 != null && mobjecttmp4.join) {
                    // 6553.5 marks an invalid speed value
                    if (mobjecttmp4.speed == 6553.5) {
                        // The distance dash depends only on the current user's state, and the
                        // speed dash only on this member's speed value.
                        bDistanceDashDisplayedcurrent = isCurrentUserOffRoute;
                        bSpeedDashDisplayedcurrent = true;
                    } else {
                        bDistanceDashDisplayedcurrent = isCurrentUserOffRoute;
                        bSpeedDashDisplayedcurrent = false;
                    }
                    mobjecttmp4.bDistanceDashDisplayed = bDistanceDashDisplayedcurrent;
                    mobjecttmp4.bSpeedDashDisplayed = bSpeedDashDisplayedcurrent;
                    // Live rows are never gray; bcoloridgraychanged is true only when the row was
                    // gray before this pass, for example right after a call with true.
                    if (mobjecttmp4.bcoloridgray == true) {
                        mobjecttmp4.bcoloridgray = false;
                        mobjecttmp4.bcoloridgraychanged = true;
                    } else {
                        mobjecttmp4.bcoloridgray = false;
                        mobjecttmp4.bcoloridgraychanged = false;
                    }
                    timestampold = mobjecttmp4.timestamp;
                    long before1to3MINS = curTime - timestampold;
                    mobjecttmp4.nMinsDelay = 0;
                    // Example: a report 250000 ms old is offline, and nMinsDelay = 250000 / 60 =
                    // 4166, then / 1000 = 4 minutes. States 1, 2, 3 and 7 keep their value however
                    // old the report is. The 99 is written back to the info object, so it carries
                    // into the next call.
                    boolean offlineValue3 = (before1to3MINS >= 180000L);//3分鐘離線
                    if (offlineValue3 && mobjecttmp4.devGroupRideState != 2 && mobjecttmp4.devGroupRideState != 7
                            && mobjecttmp4.devGroupRideState != 1 && mobjecttmp4.devGroupRideState != 3) {
                        mobjecttmp4.devGroupRideState = 99;
                        mobjecttmp4.nMinsDelay = (int) ((before1to3MINS / 60) / 1000);
                    }

                    // This check runs after the offline override, so a member just switched to 99
                    // cannot be chosen as nearest.
                    if (mobjecttmp4.devGroupRideState == 0 && mobjecttmp4.distance <= minDistance) {
                        minDistance = mobjecttmp4.distance;
                        nearestName = mobjecttmp4.userid;
                    }
                    // The leader is the member whose userid equals groupTrack.id; bOwner is set
                    // true here and never cleared in this class.
                    boolean isleader = false;
                    if (mobjecttmp4.userid.equals(((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.id) == true) {
                        isleader = true;
                        mobjecttmp4.bOwner = true;
                    }
                    mobjecttmp4.nDrawableID = -1;
                    mobjecttmp4.bIsOffRoute = false;
                    mobjecttmp4.bArrived = false;
                    // States 1, 2, 3 and 99 get an abnormal-status icon, but only state 1 marks
                    // the row off route.
                    if (mobjecttmp4.devGroupRideState == 1 || mobjecttmp4.devGroupRideState == 2
                            || mobjecttmp4.devGroupRideState == 3 || mobjecttmp4.devGroupRideState == 99) {
                        if (mobjecttmp4.devGroupRideState == 1) {//偏離路線
                            mobjecttmp4.bIsOffRoute = true;
                        }

                        // Non-leader viewers get drawable 0 instead of the abnormal icon.
                        if (isleader == false) {
                            if (mobjecttmp4.isViewer()) {
                                mobjecttmp4.nDrawableID = 0;
                            } else {
                                mobjecttmp4.nDrawableID = R.drawable.icon_gt_status_abnormal;
                            }
                        } else {
                            mobjecttmp4.nDrawableID = R.drawable.icon_ownerin_icon_abnormal_stauts;
                        }
                    } else if (mobjecttmp4.devGroupRideState == 7) {
                        //arrived
                        mobjecttmp4.bArrived = true;
                        // Arrived members get a leader-style icon: the owner variant for the group
                        // owner, the plain one for everyone else.
                        if (isleader == true) {
                            mobjecttmp4.nDrawableID = R.drawable.icon_group_leader_owner;
                        } else {
                            mobjecttmp4.nDrawableID = R.drawable.icon_gt_leader;
                        }
                    } else {
                        // All other states give an icon only to the group owner; other rows keep
                        // -1.
                        if (isleader == true) {
                            mobjecttmp4.nDrawableID = R.drawable.icon_gt_group_owner;
                        }
                    }
                    // The current user's own row shows the distance from their BLE entry, while
                    // other rows show the distance stored in the group track map.
                    mobjecttmp4.dDistanceDisplayed = 0.00;
                    if (mobjecttmp4.userid.equals(myinfo.userid)) {
                        mobjecttmp4.dDistanceDisplayed = myinfo.distance;
                    }else {
                        mobjecttmp4.dDistanceDisplayed = mobjecttmp4.distance;
                    }
                    // State 8 is set after the icon was chosen, so the icon still reflects the
                    // earlier state. The new state is written back to the info object.
                    if(mobjecttmp4.timestamp == 0){
                        mobjecttmp4.devGroupRideState = 8;
                    }
                    Member member = new Member(mobjecttmp4.userid, mobjecttmp4.nickname,
                            (float) mobjecttmp4.speed,
                            (float) mobjecttmp4.dDistanceDisplayed,
                            (int) mobjecttmp4.timestamp,
                            mobjecttmp4.bIsOffRoute,
                            mobjecttmp4.bDistanceDashDisplayed,
                            mobjecttmp4.bSpeedDashDisplayed,
                            mobjecttmp4.bcoloridgray, mobjecttmp4.nMinsDelay, mobjecttmp4.bArrived, mobjecttmp4.nDrawableID, mobjecttmp4);
                    setSortKey(mobjecttmp4.devGroupRideState, member);
                    // Rows with a zero timestamp stay on "99", the last key, whatever state
                    // setSortKey saw.
                    if((mobjecttmp4.timestamp == 0)){
                        member.sortkey = "99";
                    }
                    ((CourseGroupTrackDetailViewModel) activity.viewModel).members.add(member);
                }
            }
            if (((CourseGroupTrackDetailViewModel) activity.viewModel).members.size() > 0) {
                // The nearest marker is applied only when some state-0 member was found.
                if (nearestName != null) {
                    for (int kk = 0; kk < ((CourseGroupTrackDetailViewModel) activity.viewModel).members.size(); kk++) {
                        Member tmpMember = ((CourseGroupTrackDetailViewModel) activity.viewModel).members.get(kk);
                        // This matches the first row with the nearest id whose icon is not an
                        // abnormal one. Member.icon is updated as well, because the Member was
                        // built with the earlier drawable id.
                        if (tmpMember.oGroupTrackMemberInfo.userid.equals(nearestName)
                                && ((tmpMember.oGroupTrackMemberInfo.nDrawableID != R.drawable.icon_gt_status_abnormal))
                                && (tmpMember.oGroupTrackMemberInfo.nDrawableID != R.drawable.icon_ownerin_icon_abnormal_stauts)) {
                            boolean isleader = false;
                            if (tmpMember.oGroupTrackMemberInfo.userid.equals(((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.id) == true) {
                                isleader = true;
                            }
                            if (isleader == true) {
                                tmpMember.oGroupTrackMemberInfo.nDrawableID = R.drawable.icon_group_leader_owner;
                                tmpMember.icon = tmpMember.oGroupTrackMemberInfo.nDrawableID;
                            } else {
                                tmpMember.oGroupTrackMemberInfo.nDrawableID = R.drawable.icon_gt_leader;
                                tmpMember.icon = tmpMember.oGroupTrackMemberInfo.nDrawableID;
                            }
                            // Stopping at the first match means at most one row receives the
                            // nearest-member icon.
                            break;
                        }
                    }
                }
                // The ordering is the same as in the true branch. Here the icon tiebreak can
                // matter: the nearest member carries a leader icon, so it goes ahead of another
                // row with equal key and distance.
                Collections.sort(((CourseGroupTrackDetailViewModel) activity.viewModel).members, new Comparator<Member>() {
                    @Override
                    public int compare(Member un1, Member un2) {
                        int nSortKey = (un1.sortkey.compareTo(un2.sortkey));
                        if (nSortKey != 0) {
                            return nSortKey;
                        } else {
                            int data = Float.compare(un1.distance, un2.distance);
                            return data != 0 ? data : Boolean.compare((un2.icon == R.drawable.icon_group_leader_owner) || (un2.icon == R.drawable.icon_gt_leader), (un1.icon == R.drawable.icon_group_leader_owner) || (un1.icon == R.drawable.icon_gt_leader));
                        }
                    }
                });
            }
            // The adapter redraws from the rebuilt, sorted list.
            binding.list.getAdapter().notifyDataSetChanged();
        }
    }
}
