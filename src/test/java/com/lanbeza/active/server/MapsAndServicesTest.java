package com.lanbeza.active.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.base.App;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.BrytonRouteRepository;
import com.lanbeza.active.repo.course.BrytonRouteRepositoryHandler;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.utils.RouteModeConstantsUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import server.Replacement;

/** Elevation, route planning, place search, a third-party service, and the one address setting. */
public class MapsAndServicesTest extends ReplacementTestBase {

    @Test
    public void everyAddressMovesOntoTheReplacement() {
        String base = Replacement.start();
        assertEquals(base + "/www.strava.com/oauth/token?grant_type=x", ServerAddress.of("https://www.strava.com/oauth/token?grant_type=x"));
        assertEquals(base + "/tiles.example/a.png?path=|1,2", ServerAddress.of("http://tiles.example/a.png?path=|1,2"));
        assertEquals(base + "/files/x.fit", ServerAddress.of(base + "/files/x.fit"));
        HttpUrl cloud = ApiService.getInstance().getRetrofit().baseUrl();
        assertEquals(HttpUrl.get(base).port(), cloud.port());
        assertEquals("127.0.0.1", cloud.host());
    }

    /** A route of n points going north, with the altitudes the elevation service gives them. */
    private JSONObject elevations(int n) throws Exception {
        JSONObject route = new JSONObject();
        JSONArray points = new JSONArray(), latLngs = new JSONArray();
        for (int i = 0; i < n; i++) {
            double lat = 25.0339 + i * 0.01;
            points.put(new JSONObject().put("position_lat", lat).put("position_long", 121.5645));
            latLngs.put(new JSONArray().put(lat).put(121.5645));
        }
        route.put("points", points);
        AtomicReference<JSONObject> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new BrytonRouteRepository().getElevations(route, latLngs, new BrytonRouteRepositoryHandler() {
            @Override
            public void onComplete(JSONObject jsonObject) {
                result.set(jsonObject);
                done.countDown();
            }

            @Override
            public void onFail(int error) {
                done.countDown();
            }
        });
        await(done);
        return result.get();
    }

    @Test
    public void elevationsForRoutePoints() throws Exception {
        JSONObject result = elevations(5);
        JSONArray withHeights = result.getJSONArray("points");
        assertEquals(5, withHeights.length());
        for (int i = 0; i < 5; i++) assertTrue(withHeights.getJSONObject(i).has("altitude"));
        assertTrue(result.has("gain"));
    }

    @Test
    public void routePlanningAndPlaceSearch() throws Exception {
        PlaceRepository repo = new PlaceRepository();
        JSONObject plan = next(repo.getTurnByTurnResultLiveData(),
                () -> repo.getTurnByTurn(0, 25.0339, 121.5645, 25.1556, 121.5470, RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE));
        JSONArray points = plan.getJSONArray("points");
        assertTrue(points.length() > 10);
        assertEquals(25.0339, points.getJSONObject(0).getDouble("position_lat"), 1e-4);
        assertEquals(25.1556, points.getJSONObject(points.length() - 1).getDouble("position_lat"), 1e-4);
        assertTrue(plan.getDouble("distance") > 13000);
        assertTrue(plan.getJSONArray("steps").length() > 0);

        JSONObject found = next(repo.getSearchPoiListLiveData(), () -> repo.searchPoiUseTextSearch(25.03, 121.56, "taipei", "en"));
        JSONArray data = found.getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("Taipei 101", data.getJSONObject(0).getString("name"));
    }

    @Test
    public void stravaLinkAndActivityUpload() throws Exception {
        newRider();
        Connect3rdPartyRepository repo = new Connect3rdPartyRepository();
        String redirect = "https://www.vendor.example/oauth/callback";
        // The sign-in page (a web view in the app) returns to the redirect address with a code.
        String location = open(repo.getAuthCodeUrl("strava", redirect)).getHeaderField("Location");
        assertTrue(location, location.startsWith(redirect + "?code="));
        String code = HttpUrl.get(location).queryParameter("code");
        assertEquals(true, next(repo.getUpdateService2ServerSuccessLiveData(), () -> repo.getTokenByCode("strava", code, redirect)));

        LoginRepository login = new LoginRepository();
        Strava strava = next(login.isUserInfoVerifiedLiveData(), login::getUserInfoWithVerified).getServices().getStrava();
        assertNotNull(strava.getAccessToken());
        assertNotNull(strava.getId());

        File fit = new File(App.getInstance().getFilesDir(), userId() + "/fit/ride1.fit");
        fit.getParentFile().mkdirs();
        Files.write(fit.toPath(), rideFit(System.currentTimeMillis()));
        String reply = next(repo.getUpload2StravaLiveData(), () -> repo.uploadActivity2Strava(strava.getAccessToken(), "ride1"));
        assertTrue(reply, new JSONObject(reply).has("id_str"));
    }

    @Test
    public void elevationsGiveTheRouteItsLoss() throws Exception {
        JSONObject result = elevations(20);
        // The loss is the sum of the drops between consecutive altitudes.
        JSONArray withHeights = result.getJSONArray("points");
        int loss = 0;
        for (int i = 1; i < withHeights.length(); i++) {
            loss += Math.max(0, withHeights.getJSONObject(i - 1).getInt("altitude") - withHeights.getJSONObject(i).getInt("altitude"));
        }
        assertTrue(loss > 0);
        assertEquals(loss, result.getInt("loss"));
    }

    @Test
    public void refusedMapMatchingIsReported() {
        PlaceRepository repo = new PlaceRepository();
        // The routing service refuses a track of one point.
        String gpx = "<gpx><trk><trkseg><trkpt lat=\"25.0339\" lon=\"121.5645\"></trkpt></trkseg></trk></gpx>";
        assertNull(next(repo.getTurnByTurnResultLiveData(), () -> repo.gpx2TurnByTurnJson(gpx)));
    }
}
