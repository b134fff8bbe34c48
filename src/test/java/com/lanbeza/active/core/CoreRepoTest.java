package com.lanbeza.active.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbeza.active.repo.course.PlaceRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Replacement;

/** PlaceRepository's parse of the place-search and routing answers, served by the replacement. */
@RunWith(RobolectricTestRunner.class)
public class CoreRepoTest {
    @BeforeClass
    public static void startServer() {
        Replacement.start();
    }

    @AfterClass
    public static void stopServer() {
        Replacement.stop();
    }

    @Test
    public void placeSearchListsResultsNearestFirstAndNoMatchAsEmpty() throws Exception {
        PlaceRepository repo = new PlaceRepository();
        repo.searchPoiUseTextSearch(48.85, 2.35, "tower", "en");
        Await.until("search answer", () -> repo.getSearchPoiListLiveData().getValue() != null);
        JSONArray data = repo.getSearchPoiListLiveData().getValue().getJSONArray("data");
        assertEquals(2, data.length());
        JSONObject first = data.getJSONObject(0);
        assertEquals("Eiffel Tower", first.getString("name"));
        assertEquals("Champ de Mars, 75007 Paris, France", first.getString("vicinity"));
        assertEquals(48.8584, first.getJSONObject("latlng").getDouble("lat"), 1e-9);
        assertEquals(2.2945, first.getJSONObject("latlng").getDouble("lng"), 1e-9);
        assertTrue(first.getString("placeId").length() > 0);
        assertTrue(first.getDouble("distance") < data.getJSONObject(1).getDouble("distance"));

        repo.getSearchPoiListLiveData().setValue(null);
        repo.searchPoiUseTextSearch(48.85, 2.35, "no such place", "en");
        Await.until("empty answer", () -> repo.getSearchPoiListLiveData().getValue() != null);
        assertFalse(repo.getSearchPoiListLiveData().getValue().has("data"));
    }

    @Test
    public void turnByTurnDecodesThePathIntoPointsAndSteps() throws Exception {
        PlaceRepository repo = new PlaceRepository();
        repo.getTurnByTurn(0, 25.0339, 121.5645, 25.0500, 121.5700, "bike");
        Await.until("route answer", () -> repo.getTurnByTurnResultLiveData().getValue() != null);
        JSONObject route = repo.getTurnByTurnResultLiveData().getValue();
        JSONArray points = route.getJSONArray("points");
        JSONObject start = points.getJSONObject(0), end = points.getJSONObject(points.length() - 1);
        assertEquals(25.0339, start.getDouble("position_lat"), 1e-5);
        assertEquals(121.5645, start.getDouble("position_long"), 1e-5);
        assertTrue(start.has("altitude"));
        assertEquals(25.0500, end.getDouble("position_lat"), 1e-5);
        assertEquals(121.5700, end.getDouble("position_long"), 1e-5);
        JSONArray steps = route.getJSONArray("steps");
        assertEquals(0, steps.getJSONArray(0).getInt(0));
        assertEquals(points.length() - 1, steps.getJSONArray(steps.length() - 1).getInt(0));
        assertTrue(route.getDouble("distance") > 1800 && route.has("gain") && route.has("loss"));
    }
}
