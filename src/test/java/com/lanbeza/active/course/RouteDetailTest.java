package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.ui.course.CourseRouteDetailActivity;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.RoutePoint;

import org.junit.Test;

public class RouteDetailTest extends CourseTestBase {

    static CourseRouteDetailActivity openFirst(CourseMyRoutesActivity routes) {
        tap(row(routes.binding.routeList, 0));
        CourseRouteDetailActivity detail = follow(CourseRouteDetailActivity.class);
        waitFor("route decoded", () -> !detail.viewModel.routeTurns.isEmpty());
        return detail;
    }

    @Test
    public void detailListsTurnsSendsToDeviceAndSavesANamedPoint() {
        CourseMyRoutesActivity routes = RoutesTest.myRoutes();
        RoutesTest.planRoute(routes, "Beitou");
        CourseRouteDetailActivity detail = openFirst(routes);
        assertTrue(detail.viewModel.altitudeList.size() > 50);

        // No device is connected (the BLE central finds none), so the send ends in the app's dialog.
        menu(detail, 0).performClick();
        clickInDialog(i18N.get("B_DownloadToDev"));
        assertTrue(dialogShows(i18N.get("M_NoConnectedDev")));

        detail.binding.pointsTab.performClick();
        tap(row(detail.binding.pointsList, 0));
        detail.binding.foodIcon.performClick();
        detail.binding.saveText.performClick();
        enterInDialog("Noodles");
        detail.onBackPressed();
        waitFor("point saved", detail::isFinishing);
        returnResult(routes, started, detail);

        CourseRouteDetailActivity again = openFirst(routes);
        waitFor("point kept", () -> !again.viewModel.routePoints.isEmpty());
        RoutePoint point = again.viewModel.routePoints.get(0);
        assertEquals("Noodles", point.name);
    }
}
