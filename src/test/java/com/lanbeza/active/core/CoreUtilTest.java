package com.lanbeza.active.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanbeza.active.base.App;
import com.lanbeza.active.fwupdate.JIniFile;
import com.lanbeza.active.utils.ApiUtil;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.NumberFormatUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.SettingIniGridData;
import com.lanbeza.active.vm.course.CourseViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Unit display, the device's INI files, the routing service's polyline and GPX import. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilTest {

    private static void chooseUnit(String label) {
        ProfileUtil.getInstance().set(ProfileUtil.APP_UNIT_ID, AppUnitUtil.getIdByUnitString(i18N.get(label)));
        App.initAppUnit();
    }

    @Test
    public void imperialUnitConvertsShownValuesAndMetricKeepsThem() {
        chooseUnit("Imperial");
        assertEquals(6.21f, Utils.convertKM(10f), 1e-6);
        assertEquals(18.64f, Utils.convertKmH(30f), 0.01);
        assertEquals(328.08f, Utils.convertM(100f), 0.01);
        assertEquals(68f, Utils.convertTemperatureC(20f), 1e-4);
        assertEquals(154f, Utils.convertKG(70f), 1e-4);
        assertEquals("5'10\"", AppUnitUtil.inchToFeetAndInch(69.6f));
        chooseUnit("Metric");
        assertEquals(10f, Utils.convertKM(10f), 0);
        assertEquals(30f, Utils.convertKmH(30f), 0);
        assertEquals(20f, Utils.convertTemperatureC(20f), 0);
        assertEquals(123.46, NumberFormatUtil.doubleValueFormatDigit(123.456, 2), 0);
        assertEquals(0, NumberFormatUtil.doubleValueFormatDigit(Double.NaN, 2), 0);
    }

    @Test
    public void dataPageIniEditIsWrittenBackInPlace() throws Exception {
        String ini = "[System]\r\nLang=1\r\n[Page1_Cycling]\r\nisEnabled=1\r\ntype=3\r\n2-1=10\r\n2-2=11\r\n"
                + "3-1=20\r\n3-2=21\r\n3-3=22\r\n[HRZone]\r\nZ1=100\r\n";
        SettingIniGridData data = new SettingIniGridData();
        data.updateGridContent(ini.getBytes(StandardCharsets.UTF_8));
        assertEquals(Arrays.asList(20, 21, 22), data.getGridIdList());
        assertEquals(2, (int) data.getMinGrid());
        assertEquals(3, (int) data.getMaxGrid());
        data.setGridFielId(null, 1, 99);
        data.setDevicePageData(null, new JSONObject().put("row", 2));
        data.setIniSectionFieldType();
        assertEquals(ini.replace("type=3", "type=2").replace("3-2=21", "3-2=99"),
                new String(data.saveIniData(), StandardCharsets.UTF_8));

        File fw = File.createTempFile("fwinfo", ".ini");
        Files.write(fw.toPath(), "[OS]\nName=IMG.bin\nSize=1234\n[BootLoader]\nSize=x\n".getBytes(StandardCharsets.UTF_8));
        JIniFile info = new JIniFile(fw.getPath());
        assertEquals(1234, info.ReadInteger("OS", "Size", 0));
        assertEquals(7, info.ReadInteger("BootLoader", "Size", 7));
        assertEquals("Langs.bin", info.ReadString("NotificationLang", "Name", "Langs.bin"));
    }

    @Test
    public void routePolylineDecodesLongitudeLatitudeAndElevation() throws Exception {
        JSONArray points = ApiUtil.decodePolyline("_p~iF~ps|Uo}@_ulLnnqC_anF_mqNvxq`@?", 3, true);
        assertEquals("[[-120.2,38.5,10],[-120.95,40.7,1234],[-126.453,43.252,1234]]", points.toString());
    }

    @Test
    public void gpxImportReadsTrackPointsWithElevation() throws Exception {
        String gpx = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"t\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n"
                + " <trk><name>Ride</name><trkseg>\n"
                + "  <trkpt lat=\"25.0339\" lon=\"121.5645\"><ele>10.7</ele></trkpt>\n"
                + "  <trkpt lat=\"25.0349\" lon=\"121.5645\"><ele>20.2</ele><time>2024-01-01T00:00:00Z</time></trkpt>\n"
                + " </trkseg></trk>\n</gpx>\n";
        JSONObject plan = new CourseViewModel().gpxContextParser(gpx);
        JSONArray points = plan.getJSONArray("points");
        assertEquals(2, points.length());
        assertEquals(25.0349, points.getJSONObject(1).getDouble("position_lat"), 1e-5);
        assertEquals(121.5645, points.getJSONObject(1).getDouble("position_long"), 1e-5);
        assertEquals(20, points.getJSONObject(1).getInt("altitude"));
        assertEquals(111.2, plan.getDouble("distance"), 0.5);
        assertFalse(plan.getBoolean("pointsHasNoEle"));
    }

    @Test
    public void imperialUnitShowsMetresAsFeet() {
        chooseUnit("Imperial");
        assertEquals("328", Utils.convertMStr(100f));
        chooseUnit("Metric");
        assertEquals("100", Utils.convertMStr(100f));
    }
}
