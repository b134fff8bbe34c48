package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.ui.course.CoursePlanRouteActivity;
import com.lanbeza.active.ui.course.CourseRouteDetailActivity;
import com.lanbeza.active.ui.course.CourseSearchActivity;
import com.lanbeza.active.vm.base.Route;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Plan route, place search and my routes. */
public class RoutesTest extends CourseTestBase {

    static CourseMyRoutesActivity myRoutes() {
        CourseActivity home = home();
        home.binding.myRouteItemView.performClick();
        CourseMyRoutesActivity routes = follow(CourseMyRoutesActivity.class);
        waitFor("list loaded", () -> routes.viewModel.getRunningTaskID() == 0);
        return routes;
    }

    static CoursePlanRouteActivity openPlanRoute(CourseMyRoutesActivity routes) {
        routes.binding.addButton.performClick();
        routes.binding.planRouteView.performClick();
        return follow(CoursePlanRouteActivity.class);
    }

    /** Plans Taipei 101 to Beitou on the plan-route screen, saves it under name and returns to the list. */
    static CoursePlanRouteActivity planRoute(CourseMyRoutesActivity routes, String name) {
        locatedAtTaipei();
        CoursePlanRouteActivity plan = openPlanRoute(routes);
        Intent planIntent = started;
        plan.onMapClick(new LatLng(25.0339, 121.5645));
        plan.onMapClick(new LatLng(25.1556, 121.5470));
        waitFor("a planned leg", () -> plan.viewModel.turnByTurnList.size() == 1);
        menu(plan, 0).performClick();
        enterInDialog(name);
        waitFor("saved", plan::isFinishing);
        returnResult(routes, planIntent, plan);
        waitFor("listed", () -> names(routes).contains(name));
        return plan;
    }

    static List<String> names(CourseMyRoutesActivity routes) {
        List<String> names = new ArrayList<>();
        for (Route route : routes.viewModel.routes) names.add(route.name);
        return names;
    }

    @Test
    public void planARouteBetweenTwoPointsAndSaveIt() {
        CourseMyRoutesActivity routes = myRoutes();
        CoursePlanRouteActivity plan = planRoute(routes, "North Hill");
        assertShown(plan, plan.binding.searchEdit, plan.binding.distanceView.valueText, plan.binding.altitudeView.valueText,
                plan.binding.altitudeTab, plan.binding.turnsTab, plan.binding.altitudeChart);
        // Listed under the name as typed, space and all.
        assertEquals(List.of("North Hill"), names(routes));
        assertTrue(plan.viewModel.totalDistance > 13000);
        assertTrue(plan.viewModel.totalGainBySelfCal > 0);
        assertFalse(plan.viewModel.routeTurns.isEmpty());
        assertEquals(2, plan.viewModel.routePoints.size());
        assertFalse(plan.viewModel.altitudeList.isEmpty());
    }

    @Test
    public void searchAPlaceKeepsTheSearchInHistoryAndAddsThePlace() {
        locatedAtTaipei();
        CoursePlanRouteActivity plan = openPlanRoute(myRoutes());
        plan.binding.searchEdit.performClick();
        CourseSearchActivity search = follow(CourseSearchActivity.class);
        Intent searchIntent = started;
        search.binding.searchEdit.setText("taipei");
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("places found", () -> search.binding.searchList.getAdapter().getItemCount() == 3);
        tap(row(search.binding.searchList, 1));
        returnResult(plan, searchIntent, search);
        assertEquals("Taipei 101", plan.binding.searchEdit.getText().toString());
        assertEquals(1, plan.viewModel.markerPointList.size());

        plan.binding.searchEdit.performClick();
        CourseSearchActivity again = follow(CourseSearchActivity.class);
        waitFor("recent searches", () -> again.binding.searchList.getAdapter().getItemCount() >= 2);
        assertEquals("taipei", ((TextView) row(again.binding.searchList, 1).findViewById(R.id.search_text)).getText().toString());
    }

    @Test
    public void myRoutesListsOpensAndDeletes() {
        CourseMyRoutesActivity routes = myRoutes();
        planRoute(routes, "Loop");
        tap(row(routes.binding.routeList, 0));
        CourseRouteDetailActivity detail = follow(CourseRouteDetailActivity.class);
        assertEquals("Loop", detail.viewModel.route.name);

        row(routes.binding.routeList, 0).performLongClick();
        idle();
        menu(routes, 1).performClick();
        clickInDialog("Confirm");
        waitFor("deleted", () -> routes.viewModel.routes.isEmpty());
    }

    /** Picking another route type plans the last leg again: still one leg between the two points, a new one. */
    @Test
    public void aNewRouteTypePlansTheLegAgain() {
        locatedAtTaipei();
        CoursePlanRouteActivity plan = openPlanRoute(myRoutes());
        plan.onMapClick(new LatLng(25.0339, 121.5645));
        plan.onMapClick(new LatLng(25.1556, 121.5470));
        waitFor("a planned leg", () -> plan.viewModel.turnByTurnList.size() == 1);
        Object roadLeg = plan.viewModel.turnByTurnList.get(0);
        plan.binding.typeIcon.performClick();
        clickInDialog(App.get("Car"));
        waitFor("the leg planned again", () -> plan.viewModel.turnByTurnList.size() == 1 && plan.viewModel.turnByTurnList.get(0) != roadLeg);
        assertEquals(2, plan.viewModel.markerPointList.size());
    }
}
