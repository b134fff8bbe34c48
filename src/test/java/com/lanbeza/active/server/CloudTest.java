package com.lanbeza.active.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import androidx.lifecycle.LiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.course.WorkoutRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.FirmwareUpdateRepository;
import com.lanbeza.active.service.VolleyMultipartRequest;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.base.GroupRideInfoResponseData;
import com.lanbeza.active.vm.base.GroupRideMemberResponseData;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.base.TrainingPlan;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import server.Replacement;

/** The app's own cloud: accounts, activities, routes, workouts, group rides, announcements, languages. */
public class CloudTest extends ReplacementTestBase {

    @Test
    public void signUpConfirmAndLogIn() throws Exception {
        String email = newRider();
        List<String> links = Replacement.mailLinks(email);
        assertEquals(1, links.size());
        assertEquals(200, open(links.get(0)).getResponseCode());

        LoginRepository repo = new LoginRepository();
        AccountUserInfo info = next(repo.isUserInfoVerifiedLiveData(), repo::getUserInfoWithVerified);
        assertEquals(email, info.getEmails().get(0).getAddress());
        assertEquals(true, info.getEmails().get(0).getVerified());
    }

    @Test
    public void wrongPasswordIsRefusedAndKeepsTheSession() {
        String email = newRider();
        String token = token();
        LoginRepository repo = new LoginRepository();
        assertEquals(false, next(repo.isLoginSuccessLiveData(), () -> repo.login(email, PASSWORD + "x")));
        AccountErrorVo error = repo.getLiveAccountErrorResponse().getValue();
        assertEquals(403, error.getCode());
        assertEquals("Incorrect password", error.getMessage());
        assertEquals(token, token());
    }

    @Test
    public void activityUploadListDownloadRenameDelete() throws Exception {
        newRider();
        byte[] fit = rideFit(System.currentTimeMillis() / 1000 * 1000 - 3600_000);
        // Sent as the device sync sends it (BleService.uploadFit).
        AtomicInteger status = new AtomicInteger();
        RequestQueue queue = Volley.newRequestQueue(App.getInstance());
        queue.add(new VolleyMultipartRequest(Request.Method.POST, ServerAddress.of("https://upload.example/user/upload/" + userId()),
                response -> status.set(response.statusCode), error -> status.set(-1)) {
            @Override
            protected Map<String, DataPart> getByteData() {
                return Map.of("track", new DataPart("1001.fit", fit));
            }
        });
        until("upload answered", Duration.ZERO, () -> status.get() != 0);
        queue.stop();
        assertEquals(200, status.get());

        ProfileUtil.getInstance().set(ProfileUtil.ACTIVITY_LIST_TIMESTAMP, 0);
        ActivityRepository repo = new ActivityRepository();
        assertEquals(Integer.valueOf(2), next(repo.getActivityListCountLive(), repo::getActivityListFromServer));
        ActivityEntity listed = until(repo.getActivityListFromDb(50), l -> l != null && !l.isEmpty(), null).get(0);
        assertEquals("cycling", listed.getSport());

        assertEquals(true, next(repo.getActivityFitDownloadSuccessLive(),
                () -> repo.getActivityFileByDetailPage(listed.get_id(), listed.getLocalStartTime())));
        File saved = new File(App.getInstance().getFilesDir(), userId() + "/fit/" + ParserUtil.fileIdToFormatString(listed.getLocalStartTime()) + ".fit");
        assertArrayEquals(fit, Files.readAllBytes(saved.toPath()));

        DayActivity day = new DayActivity();
        day._id = listed.get_id();
        day.localStartTime = listed.getLocalStartTime();
        day.name = "Morning ride";
        assertEquals(true, next(repo.getEditActivityNameSuccessLive(), () -> repo.editActivityName(day)));
        assertEquals(List.of("Morning ride"), serverActivityNames());
        assertEquals(true, next(repo.getActivityDeleteResultLive(), () -> repo.deleteActivityFromInfoPage(day)));
        assertEquals(List.of(), serverActivityNames());
    }

    private static List<String> serverActivityNames() throws Exception {
        return ApiService.getInstance().getBrytonActivityApi().getActivityListFromServer(userId(), token(), 0, 100)
                .execute().body().stream().map(ActivityEntity::getName).collect(Collectors.toList());
    }

    @Test
    public void routeUploadListDownloadDelete() throws Exception {
        newRider();
        JSONObject route = new JSONObject().put("version", new JSONObject().put("major", 0).put("minor", 1))
                .put("distance", 2300).put("gain", 12);
        JSONArray points = new JSONArray();
        for (int i = 0; i < 20; i++) {
            points.put(new JSONObject().put("position_lat", 25.0339 + i * 0.001).put("position_long", 121.5645).put("altitude", 10 + i));
        }
        route.put("points", points);
        PlanTripRepository repo = new PlanTripRepository();
        repo.encodePlanTripToFit(route, "Riverside loop.fit");
        assertEquals(true, next(repo.getIsPlanTripUploadLiveData(),
                () -> repo.uploadToServer("Riverside loop", "bryton", null, repo.getAbstract(route))));

        List<Route> routes = next(repo.getRouteListResultLiveData(), repo::getPlanTripList);
        assertEquals(1, routes.size());
        Route r = routes.get(0);
        assertEquals("Riverside loop", r.name);
        assertEquals(2300f, r.distanceUnitM, 0.5f);

        assertEquals(true, next(repo.getPlanTripFitDownloadLiveData(), () -> repo.getPlanTripFile(r.id, r.url)));
        File dir = App.getInstance().getFilesDir();
        assertArrayEquals(Files.readAllBytes(new File(dir, "Riverside loop.fit").toPath()),
                Files.readAllBytes(new File(dir, userId() + "/plantrip/" + r.id + ".fit").toPath()));

        assertEquals(true, next(repo.getPlanTripDeleteResultLive(), () -> repo.deletePlanTrip(r)));
        assertEquals(List.of(), next(repo.getRouteListResultLiveData(), repo::getPlanTripList));
    }

    @Test
    public void workoutUploadListDownloadDelete() {
        newRider();
        WorkoutRepository repo = new WorkoutRepository();
        ArrayList<TrainingPlan> defaults = next(repo.getDefaultWorkoutLiveData(), repo::getDefaultWorkouts);
        assertEquals(3, defaults.size());

        TrainingPlan plan = defaults.get(1);
        plan.name = "Tempo Tuesday";
        Done created = new Done();
        repo.createWorkout(plan, created);
        assertTrue(created.await());

        List<TrainingPlan> listed = next(repo.getTrainingPlanListResultLiveData(), () -> repo.getWorkoutList(null));
        assertEquals(1, listed.size());
        TrainingPlan workout = listed.get(0);
        assertEquals("Tempo Tuesday", workout.name);
        Done downloaded = new Done();
        repo.getWorkoutFile(workout.id, workout.url, downloaded);
        assertTrue(downloaded.await());
        assertTrue(new File(App.getInstance().getFilesDir(), userId() + "/workout/" + workout.id + ".fit").length() > 0);

        assertEquals(true, next(repo.getWorkoutDeleteResultLive(), () -> repo.deleteSingleWorkout(workout.id)));
        assertEquals(List.of(), next(repo.getTrainingPlanListResultLiveData(), () -> repo.getWorkoutList(null)));
    }

    /** The rider me creates a two-hour group ride; its id, or null when refused. */
    private static String createGroup(GroupRideRepository repo, String me) {
        return await(repo.putCreateGroupTrack("{\"cred\":\"****\",\"expiration\":7200,\"info\":{\"id\":\"" + me
                + "\",\"nickname\":\"Lead\",\"groupName\":\"Sunday ride\",\"startTime\":\"" + System.currentTimeMillis() / 1000
                + "\",\"duration\":2,\"routeName\":\"Riverside loop\",\"url\":\"\"}}"));
    }

    @Test
    public void groupRideCreateJoinReport() {
        newRider();
        String me = userId();
        GroupRideRepository repo = new GroupRideRepository();
        String groupId = createGroup(repo, me);
        assertNotNull(groupId);

        String join = "{\"action\": \"join\", \"payload\": {\"id\": \"" + me + "\", \"icon\": \"\", \"nickname\": \"Lead\"}}";
        assertEquals(true, await(repo.putGroupTrackMemberToJoin(groupId, join)));
        GroupRideInfoResponseData group = await(repo.getGroupRideInfo(me, token(), groupId));
        assertEquals("Sunday ride", group.info.groupName);
        assertEquals(groupId, group.info.groupid);
        // As BleService.loadMembers asks: at most 1000 members from the first.
        List<GroupRideMemberResponseData> members = await(repo.getGroupTrackMember(groupId, 1000, 0));
        assertEquals(1, members.size());
        assertEquals(me, members.get(0).getPayload().id);

        long now = System.currentTimeMillis();
        String report = "{\"playerId\": \"" + me + "\", \"history\": {\"id\": \"" + me + "\", \"timestamp\": " + now
                + ", \"message\": [{\"id\": \"" + me + "\", \"timestamp\": " + now + ", \"msg\": \"On my way\"}]}}";
        assertEquals(true, await(repo.putGroupMemberReport(groupId, report)));
        assertEquals("0@1@0@1", await(repo.getGroupTrackLatLngHistory(groupId)));
        assertEquals("On my way", repo.messages.get(0).message);
    }

    @Test
    public void announcementReachesScreensAndNotifications() throws Exception {
        String key = "20240501-maintenance";
        JSONObject entry = new JSONObject().put("os", new JSONArray().put("android")).put("format", new JSONArray().put("notification"))
                .put("title", "Service window");
        Replacement.get().putFile("download/Docs/announcement-nativeapp.json",
                new JSONObject().put(key, entry).toString().getBytes(StandardCharsets.UTF_8));
        AtomicReference<String> received = new AtomicReference<>();
        App.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.set(intent.getStringExtra("com.lanbeza.active.getAnnouncementResult"));
            }
        }, new IntentFilter("com.lanbeza.active.getAnnouncement"), Context.RECEIVER_EXPORTED);
        new LoginRepository().getAnnouncement();
        until("announcement broadcast", Duration.ZERO, () -> received.get() != null);
        JSONObject announcement = new JSONObject(received.get()).getJSONObject(key);
        assertEquals("Service window", announcement.getString("title"));

        NotificationRepository notifications = new NotificationRepository();
        notifications.insertAnnouncement(key, new NotificationEntity(NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT, key,
                announcement.put("key", key).toString(), System.currentTimeMillis(), 0));
        List<NotificationEntity> stored = until(notifications.loadNotificationListFromDb(),
                l -> l.stream().anyMatch(n -> key.equals(n.getTitle())), null);
        assertTrue(stored.stream().anyMatch(n -> n.getContent().contains("Service window")));
    }

    @Test
    public void languageListAndPack() {
        byte[] german = "BFT-de".getBytes(StandardCharsets.UTF_8);
        Replacement.get().putFile("lang/R750/1.10/de.bft", german);
        Replacement.get().putFile("lang/R750/1.10/fr.bft", "BFT-fr".getBytes(StandardCharsets.UTF_8));
        FirmwareUpdateRepository repo = new FirmwareUpdateRepository();
        assertEquals("de,fr", next(repo.getSptLanguageListLiveData(), () -> repo.getSptLanguageListByModalAndVer("R750", "1.10")));
        FirmwareUpdateRepository.SptLanguagePack pack = next(repo.getSptLanguagePackLiveData(), () -> repo.getSptLanguagePack("R750", "1.10", "de"));
        assertEquals("de", pack.getKey());
        assertArrayEquals(german, Base64.decode(pack.getLanguagePack(), Base64.DEFAULT));
        // A model and version without packs: refused, and the screens are told.
        assertNull(next(repo.getSptLanguageListLiveData(), () -> repo.getSptLanguageListByModalAndVer("R750", "9.99")));
        assertEquals(false, repo.getIsGetSptLangListSuccessLiveData().getValue());
    }

    @Test
    public void languageListAndPackAreKeptOnDisk() throws Exception {
        byte[] german = "BFT-de".getBytes(StandardCharsets.UTF_8);
        Replacement.get().putFile("lang/R750/1.20/de.bft", german);
        FirmwareUpdateRepository repo = new FirmwareUpdateRepository();
        File dir = new File(App.getInstance().getFilesDir(), "language/R750/1.20");
        assertEquals(true, next(repo.getIsGetSptLangListSuccessLiveData(), () -> repo.getSptLanguageListByModalAndVer("R750", "1.20")));
        assertEquals("de", new String(Files.readAllBytes(new File(dir, "sptLangList.txt").toPath()), StandardCharsets.UTF_8));
        next(repo.getSptLanguagePackLiveData(), () -> repo.getSptLanguagePack("R750", "1.20", "de"));
        File pack = new File(dir, "de.bft");
        until("pack saved", Duration.ZERO, () -> pack.length() == german.length);
        assertArrayEquals(german, Files.readAllBytes(pack.toPath()));
    }

    @Test
    public void overlappingGroupHistoryPollsSkipNoEntry() {
        newRider();
        String me = userId();
        GroupRideRepository repo = new GroupRideRepository();
        String groupId = createGroup(repo, me);
        String[] said = {"On my way", "At the bridge"};
        for (int i = 0; i < said.length; i++) {
            long now = System.currentTimeMillis();
            String report = "{\"playerId\": \"" + me + "\", \"history\": {\"id\": \"" + me + "\", \"timestamp\": " + now
                    + ", \"message\": [{\"id\": \"" + me + "\", \"timestamp\": " + now + ", \"msg\": \"" + said[i] + "\"}]}}";
            assertEquals(true, await(repo.putGroupMemberReport(groupId, report)));
            if (i == 0) {
                // The chat page and the detail screen both poll; both ask from the same offset.
                LiveData<String> first = repo.getGroupTrackLatLngHistory(groupId);
                LiveData<String> second = repo.getGroupTrackLatLngHistory(groupId);
                await(first);
                await(second);
            }
        }
        // The next poll starts after the one entry fetched and brings the second message.
        assertEquals("1@1@1@1", await(repo.getGroupTrackLatLngHistory(groupId)));
        assertEquals("At the bridge", repo.messages.get(1).message);
    }
}
