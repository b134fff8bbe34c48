package com.lanbeza.active.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.Komoot;
import com.lanbeza.active.api.account.vo.Services;
import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.databinding.ActivityCourseMyRoutesBinding;
import com.lanbeza.active.db.course.entity.FileIdHistoryEntity;
import com.lanbeza.active.ui.course.adapter.MyRouteAdapter;
import com.lanbeza.active.ui.profile.Profile3rdPartyActivity;
import com.lanbeza.active.utils.FileIdHistoryUtil;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.Profile3rdPartySyncConst;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.course.CourseMyRoutesViewModel;
import com.lanbeza.active.vm.course.CourseViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

import static com.lanbeza.active.vm.course.CourseMyRoutesViewModel.*;

/**
 * The rider's routes as the server keeps them, followed by the Komoot tours that sit in regions
 * the rider has not unlocked. The view model's task queue loads the list and then brings in the
 * routes of the linked Komoot, Strava and Ride with GPS accounts: each new or changed route is
 * downloaded as GPX, turned into a plan trip and uploaded (a changed one replaces its old copy);
 * routes the rider deleted here are not brought back. The add button offers the ways to make a
 * route; a long press selects routes to delete. Opened to pick a route, a tap returns it
 * encoded in the "data" extra.
 */
@AndroidEntryPoint
public class CourseMyRoutesActivity extends Hilt_CourseMyRoutesActivity<ActivityCourseMyRoutesBinding, CourseMyRoutesViewModel> {
    private ImageView menuSelectAllIcon;
    private ImageView menuDeleteIcon;
    private MyRouteAdapter myRouteAdapter;
    private final ArrayList<Route> items = new ArrayList<>();
    /** Turns downloaded GPX text into a plan trip. */
    private CourseViewModel gpxParser;
    /** Service route ids the rider deleted, by FileIdHistoryUtil type. */
    private final Map<Integer, Set<String>> deletedIds = new HashMap<>();
    /** List entries of the queued route downloads, by provider + service id. */
    private final Map<String, JSONObject> queuedRoutes = new HashMap<>();
    /** A list task that got a 401 and waits for its refreshed token, or 0. */
    private int retryTaskID = TASK_UNKNOWN;
    /** Set when the server's list changed during a sync; it is reloaded once the queue is empty. */
    private boolean needRefresh = false;
    private boolean isDeleting = false;
    private boolean isGenerating = false;

    public static Intent createIntent(Context context) {
        return createIntent(context, false);
    }

    public static Intent createIntent(Context context, boolean isPickRoute) {
        return new Intent(context, CourseMyRoutesActivity.class).putExtra("isPickRoute", isPickRoute);
    }

    private boolean isPickRoute() {
        return getIntent().getBooleanExtra("isPickRoute", false);
    }

    @Override
    protected ActivityCourseMyRoutesBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseMyRoutesBinding.inflate(inflater);
    }

    @Override
    protected CourseMyRoutesViewModel createViewModel() {
        gpxParser = new ViewModelProvider(this).get(CourseViewModel.class);
        return new ViewModelProvider(this).get(CourseMyRoutesViewModel.class).loadMockData();
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initText() {
        App.put("My Routes", i18N.get("F_MyRoute"));
        App.put("Plan Route", i18N.get("PlanRoute"));
        App.put("Import Files", i18N.get("B_importroute"));
        App.put("Generate Route", i18N.get("B_Createroute"));
        App.put("Sync from 3rd Party", i18N.get("F_3rdLink"));

        setTitle(App.get("My Routes"));
        binding.planRouteTitle.setText(App.get("Plan Route"));
        binding.importFilesTitle.setText(App.get("Import Files"));
        binding.generateFromActivitiesTitle.setText(App.get("Generate Route"));
        binding.syncFrom3rdPartyTitle.setText(App.get("Sync from 3rd Party"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        menuSelectAllIcon = addMenu(R.drawable.icon_select_all);
        menuDeleteIcon = addMenu(R.drawable.icon_delete);
        setEdit(false);

        myRouteAdapter = new MyRouteAdapter(this, isPickRoute(), items, viewModel);
        myRouteAdapter.setEnableLongClick(!isPickRoute());
        binding.routeList.setItemAnimator(new DefaultItemAnimator());
        binding.routeList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
        binding.routeList.setAdapter(myRouteAdapter);

        observeViewModel();
        viewModel.startSyncTask(true);
    }

    @Override
    protected void onDestroy() {
        viewModel.stopSyncTimer();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // In edit mode the first back only leaves edit mode.
        if (myRouteAdapter != null && myRouteAdapter.isEdit()) {
            setEdit(false);
        } else {
            super.finish();
        }
    }

    private void setEdit(boolean edit) {
        menuSelectAllIcon.setVisibility(edit ? View.VISIBLE : View.GONE);
        menuDeleteIcon.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.addButton.setVisibility(edit || isPickRoute() ? View.GONE : View.VISIBLE);
        binding.fabLayout.setVisibility(View.GONE);
        if (myRouteAdapter != null && myRouteAdapter.isEdit() != edit) {
            myRouteAdapter.setEdit(edit);
        }
    }

    /** The server's routes, then (outside pick mode) the locked Komoot tours once known. */
    private void showRoutes() {
        items.clear();
        items.addAll(viewModel.routes);
        if (!isPickRoute() && viewModel.hasKomootLockUpdated) {
            items.addAll(viewModel.komootLockRouteList);
        }
        myRouteAdapter.notifyDataSetChanged();
    }

    /** Reloads the list now, or after the running sync when one is under way. */
    private void refreshRoutes() {
        if (viewModel.getRunningTaskID() == TASK_UNKNOWN) {
            viewModel.startSyncTask(false);
        } else {
            needRefresh = true;
        }
    }

    private void notifyRoute(String routeId) {
        for (int i = 0; i < items.size(); i++) {
            if (routeId != null && routeId.equals(items.get(i).id)) {
                myRouteAdapter.notifyItemChanged(i);
            }
        }
    }

    private Route findRoute(String routeId) {
        for (Route route : viewModel.routes) {
            if (route.id != null && route.id.equals(routeId)) {
                return route;
            }
        }
        return null;
    }

    @Override
    protected void setListeners() {
        binding.addButton.setOnClickListener(v -> binding.fabLayout.setVisibility(View.VISIBLE));
        binding.closeButton.setOnClickListener(v -> binding.fabLayout.setVisibility(View.GONE));
        binding.fabLayout.setOnClickListener(v -> binding.fabLayout.setVisibility(View.GONE));
        binding.planRouteView.setOnClickListener(v -> {
            binding.fabLayout.setVisibility(View.GONE);
            startActivityForResult(CoursePlanRouteActivity.createIntent(activity), (requestCode, resultCode, data) -> refreshRoutes());
        });
        binding.importView.setOnClickListener(v -> {
            binding.fabLayout.setVisibility(View.GONE);
            startActivity(CourseImportFilesActivity.createIntent(activity));
        });
        binding.generateFromActivitiesView.setOnClickListener(v -> {
            binding.fabLayout.setVisibility(View.GONE);
            startActivityForResult(CourseActivitiesActivity.createIntent(activity), (requestCode, resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    generateRoute(new DayActivity(data.getStringExtra("data")));
                }
            });
        });
        binding.syncFrom3rdPartyView.setOnClickListener(v -> {
            binding.fabLayout.setVisibility(View.GONE);
            // Coming back, the linked accounts are read again and synced from the start.
            startActivityForResult(Profile3rdPartyActivity.createIntent(activity, Profile3rdPartySyncConst.PAGE_FROM_PLAN_TRIP),
                    (requestCode, resultCode, data) -> viewModel.startSyncTask(true));
        });

        myRouteAdapter.setOnActionClickListener(new MyRouteAdapter.OnActionClickListener() {
            @Override
            public void onRouteClick(Route route) {
                if (route.isKomootLockRoute) {
                    return;
                }
                if (isPickRoute()) {
                    setResult(RESULT_OK, new Intent().putExtra("data", route.encode()));
                    finish();
                } else {
                    startActivityForResult(CourseRouteDetailActivity.createIntent(activity, route), (requestCode, resultCode, data) -> refreshRoutes());
                }
            }

            @Override
            public void onEdit() {
                setEdit(true);
            }
        });

        menuSelectAllIcon.setOnClickListener(v -> {
            if (myRouteAdapter.hasAllSelection()) {
                myRouteAdapter.unselectAll();
            } else {
                myRouteAdapter.selectAll();
            }
        });

        menuDeleteIcon.setOnClickListener(v -> {
            ArrayList<Route> selected = myRouteAdapter.getSelectedRoutes();
            if (selected.isEmpty()) {
                return;
            }
            ConfirmDialog.showSelf(activity, i18N.get("M_DeleteTrack"), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteRoutes(selected);
                }
            });
        });
    }

    /**
     * Locked tours are only recorded as deleted (no server call, so no result comes for them);
     * the others are deleted on the server and the list reloads when the result comes.
     */
    private void deleteRoutes(ArrayList<Route> selected) {
        ArrayList<Route> locked = new ArrayList<>();
        ArrayList<Route> saved = new ArrayList<>();
        for (Route route : selected) {
            (route.isKomootLockRoute ? locked : saved).add(route);
        }
        if (!locked.isEmpty()) {
            viewModel.deletePlanTripList(locked);
            viewModel.komootLockRouteList.removeAll(locked);
        }
        setEdit(false);
        if (saved.isEmpty()) {
            showRoutes();
            return;
        }
        isDeleting = true;
        showProgressDialog("");
        if (saved.size() == 1) {
            viewModel.deletePlanTrip(saved.get(0));
        } else {
            viewModel.deletePlanTripList(saved);
        }
    }

    /** Makes a route of the activity's track under the name the rider gave it. */
    private void generateRoute(DayActivity dayActivity) {
        isGenerating = true;
        showProgressDialog("");
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        runOnBgThread(() -> {
            JSONObject decodeObj = viewModel.decodeActivityFit(dayActivity._id, userId + File.separator + "fit",
                    ParserUtil.fileIdToFormatString(dayActivity.localStartTime));
            if (decodeObj.has("samples")) {
                viewModel.activity2PlanTripEncodeToFit(dayActivity.name);
            } else {
                runOnUiThread(() -> onGenerateDone(false));
            }
        });
    }

    private void onGenerateDone(boolean isSuccess) {
        if (!isGenerating) {
            return;
        }
        isGenerating = false;
        dismissProgressDialog();
        ConfirmDialog.showSelf(activity, App.get("Generate Route"), i18N.get(isSuccess ? "UploadSuccess" : "UploadFailed"));
        if (isSuccess) {
            refreshRoutes();
        }
    }

    private void observeViewModel() {
        viewModel.getUserInfoFromDb().observe(this, userInfo -> {
            Services services = userInfo != null ? userInfo.getServices() : null;
            Komoot komoot = services != null ? services.getKomoot() : null;
            Strava strava = services != null ? services.getStrava() : null;
            viewModel.komoot = komoot != null && !TextUtils.isEmpty(komoot.getAccessToken()) ? komoot : null;
            viewModel.strava = strava != null && !TextUtils.isEmpty(strava.getAccessToken()) ? strava : null;
            // A refreshed token has arrived: run the list task that got the 401 again.
            if (retryTaskID != TASK_UNKNOWN) {
                int taskID = retryTaskID;
                retryTaskID = TASK_UNKNOWN;
                viewModel.addTask(taskID, null);
                viewModel.setTaskDone(taskID, null);
            }
        });
        viewModel.getToken2ServerLiveDataLiveData().observe(this, result -> {
            if (retryTaskID == TASK_UNKNOWN) {
                return;
            }
            if (result != null && result.result()) {
                viewModel.getUserInfo();
            } else {
                giveUpRetry();
            }
        });
        viewModel.isUserInfoSuccessLiveData().observe(this, isSuccess -> {
            if (retryTaskID != TASK_UNKNOWN && !isSuccess) {
                giveUpRetry();
            }
        });

        int[] deleteTypes = {FileIdHistoryUtil.TYPE_PLAN_TRIP_STRAVA_DELETE, FileIdHistoryUtil.TYPE_PLAN_TRIP_KOMOOT_DELETE,
                FileIdHistoryUtil.TYPE_PLAN_TRIP_RIDE_WITH_GPS_DELETE};
        for (int type : deleteTypes) {
            viewModel.loadFileIdHistoryListByTypeLive(type).observe(this, list -> {
                Set<String> ids = new HashSet<>();
                for (FileIdHistoryEntity entity : list) {
                    ids.add(entity.getFileId());
                }
                deletedIds.put(type, ids);
            });
        }

        viewModel.getRouteListResultLiveData().observe(this, routes -> {
            viewModel.routes = new ArrayList<>(routes);
            showRoutes();
            if (viewModel.getRunningTaskID() == TASK_DL_BRYTON_LIST) {
                // The linked accounts are synced once per sync start, after the first list.
                if (!viewModel.mIsListUpdated) {
                    viewModel.mIsListUpdated = true;
                    queue3rdPartyLists();
                }
                viewModel.setTaskDone(TASK_DL_BRYTON_LIST, null);
            }
        });
        viewModel.getLiveAccountErrorResponse().observe(this, error -> {
            if (viewModel.getRunningTaskID() == TASK_DL_BRYTON_LIST) {
                viewModel.setTaskDone(TASK_DL_BRYTON_LIST, null);
            }
            if (error != null && error.getCode() == 401) {
                showTokenExpireDialog();
            }
        });
        viewModel.mTasksStatusChanged.observe(this, count -> {
            if (count == 0 && needRefresh) {
                needRefresh = false;
                viewModel.startSyncTask(false);
            }
        });

        viewModel.getKomootPlanTripListLiveData().observe(this, reply -> onListReply(TASK_DL_KOMOOT_LIST, reply));
        viewModel.getKomootPlanTripOnlyUnlockListLiveData().observe(this, reply -> onListReply(TASK_DL_KOMOOT_ONLY_UNLOCK_LIST, reply));
        viewModel.getStravaPlanTripListLiveData().observe(this, reply -> onListReply(TASK_DL_STRAVA_LIST, reply));
        viewModel.getRideWithGpsPlanTripListLiveData().observe(this, reply -> onListReply(TASK_DL_RWGPS_LIST, reply));
        viewModel.getKomootRouteLiveData().observe(this, reply -> onRouteReply(TASK_DL_KOMOOT_ROUTE, PlanTripUtil.PROVIDER_SYNC_FROM_KOMOOT, reply));
        viewModel.getStravaRouteLiveData().observe(this, reply -> onRouteReply(TASK_DL_STRAVA_ROUTE, PlanTripUtil.PROVIDER_SYNC_FROM_STRAVA, reply));
        viewModel.getRideWithGpsRouteLiveData().observe(this, reply -> onRouteReply(TASK_DL_RWGPS_ROUTE, PlanTripUtil.PROVIDER_SYNC_FROM_RIDE_WITH_GPS, reply));

        viewModel.getIsPlanTripUploadLiveData().observe(this, isSuccess -> {
            if (viewModel.getRunningTaskID() == TASK_UPLOAD_FIT) {
                needRefresh |= isSuccess;
                viewModel.setTaskDone(TASK_UPLOAD_FIT, null);
            } else {
                onGenerateDone(isSuccess);
            }
        });
        viewModel.mTasksUploadBrytonBypass.observe(this, fileName -> {
            if (viewModel.getRunningTaskID() == TASK_UPLOAD_FIT) {
                viewModel.setTaskDone(TASK_UPLOAD_FIT, null);
            }
        });
        viewModel.getPlanTripDeleteFor3rdPartySyncLive().observe(this, isSuccess -> {
            if (viewModel.getRunningTaskID() == TASK_REMOVE_BRYTON_ROUTE) {
                needRefresh |= isSuccess;
                viewModel.setTaskDone(TASK_REMOVE_BRYTON_ROUTE, null);
            }
        });
        viewModel.getPlanTripDeleteResultLive().observe(this, isSuccess -> {
            if (isDeleting) {
                isDeleting = false;
                dismissProgressDialog();
                refreshRoutes();
            }
        });

        // Thumbnails, decode failures and elevation results update single rows.
        viewModel.getRouteImageSaveLiveData().observe(this, image -> {
            Route route = findRoute(image.getRouteId());
            if (route != null) {
                route.isGenImageIng = false;
                notifyRoute(route.id);
            }
        });
        viewModel.getRouteDecodeStateLiveData().observe(this, state -> {
            if (!state.getDecodeOk()) {
                viewModel.setRouteDecodeState(state);
                notifyRoute(state.getRouteId());
            }
        });
        viewModel.getRouteDecodeStateLiveDataByVm().observe(this, state -> onGenerateDone(false));
        viewModel.getBrytonAltCountServerLiveData().observe(this, json -> {
            Route route = findRoute(json.optString("routeId"));
            if (route != null && json.has("gain")) {
                route.altitude = (float) json.optDouble("gain");
                route.needCallAltServer = false;
                notifyRoute(route.id);
            }
            myRouteAdapter.queueCompleted();
        });
    }

    private void giveUpRetry() {
        int taskID = retryTaskID;
        retryTaskID = TASK_UNKNOWN;
        viewModel.setTaskDone(taskID, null);
    }

    private void queue3rdPartyLists() {
        if (viewModel.komoot != null) {
            viewModel.addTask(TASK_DL_KOMOOT_LIST, null);
            viewModel.addTask(TASK_DL_KOMOOT_ONLY_UNLOCK_LIST, null);
        }
        if (viewModel.strava != null) {
            viewModel.addTask(TASK_DL_STRAVA_LIST, null);
        }
        if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString(ProfileUtil.RIDE_WITH_GPS_USER_ID))) {
            viewModel.addTask(TASK_DL_RWGPS_LIST, null);
        }
    }

    /** A service's route list: the reply body, the HTTP code on an error, or null. */
    private void onListReply(int taskID, String reply) {
        if (viewModel.getRunningTaskID() != taskID) {
            return;
        }
        if ("401".equals(reply)) {
            boolean isRefreshing = taskID == TASK_DL_STRAVA_LIST ? viewModel.refreshStravaToken()
                    : taskID != TASK_DL_RWGPS_LIST && viewModel.refreshKomootToken();
            if (isRefreshing) {
                retryTaskID = taskID;
                return;
            }
        }
        JSONArray entries = toEntries(reply, taskID == TASK_DL_KOMOOT_LIST || taskID == TASK_DL_KOMOOT_ONLY_UNLOCK_LIST ? "changed_at"
                : taskID == TASK_DL_STRAVA_LIST ? "updated_at" : "created_at");
        if (entries != null) {
            switch (taskID) {
                case TASK_DL_KOMOOT_LIST:
                    viewModel.komootPlanTripAllList = entries;
                    break;
                case TASK_DL_KOMOOT_ONLY_UNLOCK_LIST:
                    setKomootLockRoutes(entries);
                    syncRoutes(TASK_DL_KOMOOT_ROUTE, PlanTripUtil.PROVIDER_SYNC_FROM_KOMOOT, FileIdHistoryUtil.TYPE_PLAN_TRIP_KOMOOT_DELETE, entries);
                    break;
                case TASK_DL_STRAVA_LIST:
                    syncRoutes(TASK_DL_STRAVA_ROUTE, PlanTripUtil.PROVIDER_SYNC_FROM_STRAVA, FileIdHistoryUtil.TYPE_PLAN_TRIP_STRAVA_DELETE, entries);
                    break;
                default:
                    syncRoutes(TASK_DL_RWGPS_ROUTE, PlanTripUtil.PROVIDER_SYNC_FROM_RIDE_WITH_GPS, FileIdHistoryUtil.TYPE_PLAN_TRIP_RIDE_WITH_GPS_DELETE, entries);
                    break;
            }
        }
        viewModel.setTaskDone(taskID, null);
    }

    /** Tours in the full list but not in the unlocked one, unless the rider deleted them. */
    private void setKomootLockRoutes(JSONArray unlocked) {
        if (viewModel.komootPlanTripAllList == null) {
            return;
        }
        Set<String> unlockedIds = new HashSet<>();
        for (int i = 0; i < unlocked.length(); i++) {
            unlockedIds.add(unlocked.optJSONObject(i).optString("id"));
        }
        Set<String> deleted = deletedIds.get(FileIdHistoryUtil.TYPE_PLAN_TRIP_KOMOOT_DELETE);
        viewModel.komootLockRouteList.clear();
        for (int i = 0; i < viewModel.komootPlanTripAllList.length(); i++) {
            JSONObject entry = viewModel.komootPlanTripAllList.optJSONObject(i);
            String id = entry.optString("id");
            if (!unlockedIds.contains(id) && (deleted == null || !deleted.contains(id))) {
                Route route = new Route(entry.optString("name"), PlanTripUtil.PROVIDER_SYNC_FROM_KOMOOT, id, true, entryTime(entry));
                route.needCallAltServer = false;
                viewModel.komootLockRouteList.add(route);
            }
        }
        viewModel.hasKomootLockUpdated = true;
        showRoutes();
    }

    /**
     * Queues the download of each listed route that is not here yet or changed since it was
     * brought in (the old copy is removed first); deleted ones stay away.
     */
    private void syncRoutes(int routeTaskID, String provider, int deleteType, JSONArray entries) {
        Set<String> deleted = deletedIds.get(deleteType);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            String id = entry.optString("id");
            if (id.isEmpty() || (deleted != null && deleted.contains(id))) {
                continue;
            }
            Route synced = null;
            for (Route route : viewModel.routes) {
                if (provider.equals(route.provider) && id.equals(route.orgID)) {
                    synced = route;
                }
            }
            if (synced != null) {
                if (entryTime(entry) <= synced.time) {
                    continue;
                }
                viewModel.addTask(TASK_REMOVE_BRYTON_ROUTE, synced);
            }
            queuedRoutes.put(provider + id, entry);
            viewModel.addTask(routeTaskID, entry);
        }
    }

    /**
     * A downloaded route ({"id", "gpx", ...}) becomes a plan trip carrying the upload keys the
     * view model reads, and is queued for upload.
     */
    private void onRouteReply(int taskID, String provider, String reply) {
        if (viewModel.getRunningTaskID() != taskID) {
            return;
        }
        try {
            // A failed download (an HTTP code or null) just ends the task.
            JSONObject route = reply != null && reply.startsWith("{") ? new JSONObject(reply) : new JSONObject();
            JSONObject entry = queuedRoutes.remove(provider + route.optString("id"));
            JSONObject planTrip = entry != null ? gpxParser.gpxContextParser(route.optString("gpx")) : new JSONObject();
            if (planTrip.has("points")) {
                if (!planTrip.has("gain")) {
                    planTrip.put("gain", 0);
                }
                planTrip.put("tmp_orgid", entry.getString("id"));
                planTrip.put("tmp_r_name", entry.getString("name"));
                planTrip.put("tmp_r_provider", provider);
                for (String key : new String[]{"changed_at", "updated_at", "created_at"}) {
                    if (entry.has(key)) {
                        planTrip.put(key, entry.getString(key));
                    }
                }
                viewModel.addTask(TASK_UPLOAD_FIT, planTrip);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewModel.setTaskDone(taskID, null);
    }

    private static final String[] TIME_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};

    /**
     * The routes of a list reply (an array, Komoot's "_embedded"."tours" or Ride with GPS's
     * "results") as {"id", "name", timeKey}, the time written in the pattern the view model parses
     * for that key (with milliseconds for Komoot's "changed_at"). Entries whose time cannot be
     * read are left out. Null when the reply is not a list.
     */
    private static JSONArray toEntries(String reply, String timeKey) {
        if (reply == null || !reply.trim().startsWith("[") && !reply.trim().startsWith("{")) {
            return null;
        }
        try {
            JSONArray list;
            if (reply.trim().startsWith("[")) {
                list = new JSONArray(reply);
            } else {
                JSONObject obj = new JSONObject(reply);
                JSONObject embedded = obj.optJSONObject("_embedded");
                list = embedded != null ? embedded.optJSONArray("tours") : obj.optJSONArray("results");
            }
            if (list == null) {
                return null;
            }
            JSONArray entries = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                long time = parseTime(item.optString(timeKey));
                if (time < 0) {
                    continue;
                }
                JSONObject entry = new JSONObject();
                entry.put("id", item.has("id_str") ? item.getString("id_str") : item.optString("id"));
                entry.put("name", item.optString("name"));
                String pattern = timeKey.equals("changed_at") ? TIME_FORMATS[0] : TIME_FORMATS[1];
                entry.put(timeKey, new SimpleDateFormat(pattern).format(time));
                entries.put(entry);
            }
            return entries;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Local-time milliseconds of a service time (the zone suffix is ignored), or -1. */
    private static long parseTime(String text) {
        for (String pattern : TIME_FORMATS) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return -1;
    }

    private static long entryTime(JSONObject entry) {
        for (String key : new String[]{"changed_at", "updated_at", "created_at"}) {
            if (entry.has(key)) {
                return Math.max(0, parseTime(entry.optString(key)));
            }
        }
        return 0;
    }
}
