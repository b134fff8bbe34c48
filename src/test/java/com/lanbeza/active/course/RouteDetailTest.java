package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.ui.course.CourseRouteDetailActivity;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.RouteClimb;
import com.lanbeza.active.vm.base.RoutePoint;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;

import org.junit.Test;

import java.util.List;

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

    @Test
    public void aClimbProDeviceGetsTheRoutesClimbsWithTheRoute() {
        CourseMyRoutesActivity routes = RoutesTest.myRoutes();
        RoutesTest.planRoute(routes, "Beitou");
        // A paired device whose model supports ClimbPro, connected, its handshake offering routes.
        String mac = "C0:FF:EE:00:00:02";
        DeviceRepository repo = DeviceRepository.getInstance();
        repo.insert(new DeviceManagerEntity(mac, "Rider 750", "2202AB000001", "1.10", "3", true, true, true, true));
        BluetoothCentralManager central = BleUtil.getInstance().central;
        BleUtil.getInstance().central = new BluetoothCentralManager(App.getInstance(), new BluetoothCentralManagerCallback() { }, null) {
            @Override
            public List<BluetoothPeripheral> getConnectedPeripherals() {
                return List.of(getPeripheral(mac));
            }
        };
        BleService.mbDevExist = DeviceInfo.plantrip = true;
        try {
            waitFor("device stored", () -> offMain(repo::isDeviceAlreadyConnectedSync));
            CourseRouteDetailActivity detail = openFirst(routes);
            detail.binding.climbsTab.performClick();
            waitFor("climbs found", () -> detail.viewModel.routeClimbs.size() > 1);
            RouteClimb climb = detail.viewModel.routeClimbs.get(1);
            assertTrue(climb.endEntry.getY() - climb.startEntry.getY() >= 20);

            menu(detail, 0).performClick();
            clickInDialog(i18N.get("B_DownloadToDev"));
            assertEquals(".FIT", new String(postedToDevice(11), 8, 4));
        } finally {
            BleService.mbDevExist = DeviceInfo.plantrip = false;
            BleUtil.getInstance().central = central;
            offMain(repo::deleteAllData);
        }
    }

    @Test
    public void anImportedRouteGetsTurnsUnderANewName() throws Exception {
        ImportTest.openWithTheApp(ImportTest.gpx(), "application/gpx+xml", "Keelung");
        CourseMyRoutesActivity routes = RoutesTest.myRoutes();
        waitFor("listed", () -> RoutesTest.names(routes).contains("Keelung"));
        tap(row(routes.binding.routeList, 0));
        CourseRouteDetailActivity detail = follow(CourseRouteDetailActivity.class);
        waitFor("route decoded", () -> detail.viewModel.decodeObj != null);

        menu(detail, 0).performClick();
        clickInDialog(i18N.get("tranferToTurnByTurn"));
        clickInDialog(i18N.get("B_OK"));
        enterInDialog("Keelung turns");
        waitFor("uploaded", () -> dialogShows(i18N.get("saveRouteNote")));
        CourseMyRoutesActivity again = RoutesTest.myRoutes();
        waitFor("listed", () -> RoutesTest.names(again).contains("Keelung turns"));
    }
}
