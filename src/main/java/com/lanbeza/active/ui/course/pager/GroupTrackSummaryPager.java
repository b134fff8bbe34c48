/*
 * Shows one group track as a page: a map with the planned route, start and end markers and a round
 * bubble icon for each joined member, above a panel with the selected member's status, speed and
 * distance. The constructor inflates the layout and fills the panel with viewer-mode defaults.
 * Only when both location permissions are held does it decode the route through the view model and
 * load the map style asynchronously; the style callback then draws the route, markers and member
 * symbols and selects the current user. `groupTrack` must be set through `setGroupTrack` before
 * the style finishes loading, because that callback and the click handlers read its member list.
 * Later live-data calls move the symbols and start a 5-second panel refresh, and the lifecycle
 * methods forward to the map view.
 */
package com.lanbeza.active.ui.course.pager;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.PagerGroupTrackSummaryBinding;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.CourseGroupTrackDetailActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackMapActivity;
import com.lanbeza.active.utils.GroupRideUtil;
import com.lanbeza.active.utils.NumberFormatUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.course.CourseGroupTrackDetailViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;

public class GroupTrackSummaryPager extends RelativeLayout {
    protected final String TAG = "GroupTrackSummaryPage";

    private PagerGroupTrackSummaryBinding binding;

    private GroupTrack groupTrack;


    private CourseGroupTrackDetailActivity activity;

    private static final int RC_LOCATION = 24;
    /**
     * Camera bounds from the route points, later rebuilt to include them all; stays null until at
     * least two points have been collected.
     */
    private LatLngBounds latLngBounds;
    /**
     * Coordinates for camera fitting, appended to by `setMapPoints` (route points) and then by the
     * style callback (member positions); nothing in this class removes entries.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    /**
     * Route points in longitude/latitude order, replaced as a whole by `setMapPoints`; the first
     * and last give the start and end markers.
     */
    private List<Point> points = new ArrayList<>();

    /**
     * Created only inside the style callback, and member symbols are added to `arySymbolList` only
     * after it exists, so live updates that walk that list always have a manager to update
     * through.
     */
    private SymbolManager symbolManager;
    private MapboxMap mMapboxMap;

    /**
     * Builds the view and, if permitted, starts the asynchronous map setup; no member symbols
     * exist until the style has loaded.
     */
    public GroupTrackSummaryPager(CourseGroupTrackDetailActivity activity) {
        super(activity);

        this.activity = activity;

        // Inflated with no parent, so the root is attached explicitly by `addView` below.
        binding = PagerGroupTrackSummaryBinding.inflate(LayoutInflater.from(this.activity));

        addView(binding.getRoot());
        // Viewer-mode defaults are applied first so the panel has content even when permission is
        // missing or the map never loads.
        setView();
        setListener();

        // Without both location permissions the map is never set up, no symbols are created, and
        // later live-data calls have nothing to move.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Fills the view model's `decodeObj`, which the style callback reads later to get the
            // route points.
            activity.viewModel.decodePlanTripFitForDetail();
            JSONObject decodeObj = ((CourseGroupTrackDetailViewModel) activity.viewModel).decodeObj;
            // The map view needs `onCreate` before `getMapAsync`; no saved state is passed.
            binding.mapView.onCreate(null);
            binding.mapView.SetActivityAndMode(null, false);

            binding.mapView.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(@NonNull MapboxMap mapboxMap) {
                    mMapboxMap = mapboxMap;

                    // Sources, layers and images can only be added once this style has loaded, so
                    // all map building happens inside the callback.
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {

                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            // With no decoded route the callback returns at once: `mapBoxStyle`
                            // stays null and no route, markers, member symbols or click listener
                            // are created.
                            if (!(((CourseGroupTrackDetailViewModel) activity.viewModel).decodeObj == null)) {

                                // Kept in a field because `drawMapRoute` and `addStartEndMarker`
                                // read the style from here instead of taking it as a parameter.
                                GroupTrackSummaryPager.this.mapBoxStyle = style;
                            }else{
                                return;
                            }

                            // `setMapPoints` must run first: it fills `points` and `latLngBounds`,
                            // which `drawMapRoute` then uses for the line and the camera move.
                            setMapPoints(((CourseGroupTrackDetailViewModel) activity.viewModel).decodeObj);
                            drawMapRoute();

                            // Registers the start and end icon images and their symbol layers,
                            // whose sources are added by `addStartEndMarker` right after.
                            initSymbolLayer(style);

                            addStartEndMarker();

                            // Map is set up and the style has loaded. Now you can add data or make other map adjustments
                            LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView,mapboxMap, style);
                            // A localization failure is only logged, so the member symbols below
                            // are still added.
                            try {
                                localizationPlugin.matchMapLanguageWithDeviceDefault();
                            } catch (RuntimeException exception) {
                                Log.d("GroupTrackSummaryPage", exception.toString());
                            }


                            // Overlap is allowed for icons and text so bubbles of members standing
                            // close together are all drawn.
                            symbolManager = new SymbolManager(binding.mapView, mapboxMap, style);
                            symbolManager.setIconAllowOverlap(true);
                            symbolManager.setTextAllowOverlap(true);
                            // Walks the member map by index; only joined members get a bubble.
                            for (int i = 0; i < groupTrack.moaryGroupTrackMember.size(); i++) {
                                GroupTrackMemberInfo oGroupTrackMemberInfo = groupTrack.moaryGroupTrackMember.valueAt(i);
                                if (oGroupTrackMemberInfo != null && oGroupTrackMemberInfo.join == true) {
                                    // The old image under this id is removed first, so running the
                                    // setup again replaces a member's icon.
                                    style.removeImage("ICON_" + oGroupTrackMemberInfo.userid);
                                    LayoutInflater inflater = LayoutInflater.from(activity);
                                    // The bubble is inflated without a parent, hence the explicit
                                    // wrap-content layout params so that it can be measured on its
                                    // own.
                                    View view = inflater.inflate(R.layout.marker_view_bubble, null);
                                    ViewGroup.LayoutParams pa = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    view.setLayoutParams(pa);
                                    ImageView headCircleImage = view.findViewById(R.id.head_image);
                                    ImageView headCircleImageColor = view.findViewById(R.id.head_circle);
                                    TextView markerView = view.findViewById(R.id.head_text);

                                    // The owner is the member whose user id equals the group track
                                    // id; the owner's letter gets the green background, others get
                                    // the background and circle chosen by their `colorid`.
                                    boolean isOwner = ((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.id.equals(oGroupTrackMemberInfo.userid);
                                    Log.d("GroupTrackDebug", oGroupTrackMemberInfo.nickname + " isOwner = " + isOwner);
                                    if (isOwner) {
                                        if (oGroupTrackMemberInfo.bmp != null) {
                                            headCircleImage.setImageBitmap(oGroupTrackMemberInfo.bmp);
                                        }
                                        markerView.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
                                    } else {
                                        if (oGroupTrackMemberInfo.bmp != null) {
                                            headCircleImage.setImageBitmap(oGroupTrackMemberInfo.bmp);
                                        }

                                        headCircleImageColor.setImageResource(GroupRideUtil.getInstance().getHeadBackground(oGroupTrackMemberInfo.colorid));
                                        markerView.setBackgroundResource(GroupRideUtil.getInstance().getHeadImage(oGroupTrackMemberInfo.colorid));
                                    }

                                    // An avatar bitmap hides the letter; otherwise the first
                                    // character of the nickname is shown, e.g. "Anna" gives "A".
                                    // An empty nickname is replaced in the member object by a
                                    // fixed placeholder and shown as "B".
                                    if (oGroupTrackMemberInfo.bmp != null) {
                                        markerView.setVisibility(View.GONE);
                                    } else {
                                        markerView.setVisibility(View.VISIBLE);
                                        if (oGroupTrackMemberInfo.nickname == null || oGroupTrackMemberInfo.nickname.length() < 1) {
                                            oGroupTrackMemberInfo.nickname = "Barringer";
                                            markerView.setText("B");
                                        } else {
                                            markerView.setText(oGroupTrackMemberInfo.nickname.substring(0, 1));
                                        }
                                    }




                                    // Renders the bubble into a circle-clipped bitmap, then clears
                                    // the inflated image view so it no longer holds the member's
                                    // bitmap.
                                    Bitmap mBitmap = getBitmapFromView(view);
                                    headCircleImage.setImageBitmap(null);

                                    // The image id "ICON_" + user id is what the symbol below
                                    // refers to, so the image must be added before the symbol is
                                    // created.
                                    style.addImage("ICON_" + oGroupTrackMemberInfo.userid, mBitmap);
                                    if (!mBitmap.isRecycled()) {
                                        mBitmap.recycle();
                                    }
                                    Symbol symbol;
                                    // Placed at the member's last known position, not draggable;
                                    // `onGetGroupMemberCurrentLiveData` moves it later.
                                    symbol = symbolManager.create(new SymbolOptions()
                                            .withLatLng(new LatLng(oGroupTrackMemberInfo.lat, oGroupTrackMemberInfo.lng))
                                            .withIconImage("ICON_" + oGroupTrackMemberInfo.userid)
                                            .withIconSize(1.0f)
                                            .withDraggable(false));

                                    try {
                                        // The user id stored as symbol data is how both the click
                                        // listener and the live updates map a symbol back to its
                                        // member.
                                        JsonObject oJsonObject = new JsonObject();
                                        oJsonObject.addProperty("UserID", oGroupTrackMemberInfo.userid);
                                        symbol.setData(oJsonObject);
                                        arySymbolList.add(symbol);
                                        // Only positions with latitude above zero join the camera
                                        // list, so a member reported at 0,0 does not pull the
                                        // camera.
                                        if (oGroupTrackMemberInfo.lat > 0)
                                            latLngList.add(new LatLng(oGroupTrackMemberInfo.lat, oGroupTrackMemberInfo.lng));
                                    } catch (Exception oException) {
                                        oException.printStackTrace();
                                    }
                                }

                            }
                            // A tap selects the tapped member; `bSelf` is true when its id equals
                            // the stored `userId` preference. Returning true consumes the click.
                            symbolManager.addClickListener(new OnSymbolClickListener() {
                                @Override
                                public boolean onAnnotationClick(Symbol symbol) {
                                    JsonElement data = symbol.getData();
                                    if (data != null) {
                                        String summaryPageChoiceUserId = ((JsonObject) data).get("UserID").getAsString();
                                        ClickMemberAndUpdatePanelUI(summaryPageChoiceUserId , summaryPageChoiceUserId.equals(ProfileUtil.getInstance().getPrefString("userId")));
                                    }
                                    return true;
                                }
                            });
                            // Starts with the current user selected; if that user is not in the
                            // member map, the panel falls back to viewer mode.
                            String sSelfUserID = ProfileUtil.getInstance().getPrefString("userId");
                            ClickMemberAndUpdatePanelUI(sSelfUserID , true);

                            // The bounds builder needs at least two points, so a single point is
                            // duplicated. With more than two entries (e.g. a 10-point route plus 3
                            // members gives 13) no second camera move is made here and the route
                            // fit from `drawMapRoute` stands.
                            if (latLngList.size() == 1) {
                                LatLng latLng = latLngList.get(0);
                                LatLng latLng2 = new LatLng(latLng.getLatitude(), latLng.getLongitude());
                                latLngList.add(latLng2);
                                latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();
                                if (latLngBounds != null)
                                    mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150), 1000);
                            } else if (latLngList.size() == 2) {
                                latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();
                                if (latLngBounds != null)
                                    mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150), 1000);
                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * Records the selection on the activity (read later by the refresh runnable), then fills the
     * head, owner badge and speed for that member before `resetMemberData` applies its state. An
     * unknown member switches to viewer mode; a member who has not joined changes nothing but the
     * stored selection. It returns true on every path.
     */
    @NonNull
    private Boolean ClickMemberAndUpdatePanelUI(String summaryPageChoiceUserId , Boolean bSelf) {
        Boolean result = true;
        activity.summaryPageChoiceUserId = summaryPageChoiceUserId;
        GroupTrackMemberInfo oGroupTrackMemberInfo = groupTrack.moaryGroupTrackMember.get(summaryPageChoiceUserId);
        if (oGroupTrackMemberInfo == null) {
            showViewerModel();
            return result;
        }
        if (oGroupTrackMemberInfo.join != true)
            return result;
        // An empty nickname shows "B" in both the large and small head.
        if (TextUtils.isEmpty(oGroupTrackMemberInfo.nickname)) {
            binding.headText.setVisibility(View.VISIBLE);
            binding.headText.setText("B");
            binding.smallHeadText.setText("B");
        }else{
            binding.headText.setText(oGroupTrackMemberInfo.nickname.substring(0, 1));
            binding.smallHeadText.setText(oGroupTrackMemberInfo.nickname.substring(0, 1));
        }
        // Without an avatar the letter is shown; with one, the image replaces the letter.
        if (oGroupTrackMemberInfo.bmp == null) {
            binding.headText.setVisibility(View.VISIBLE);
        } else {
            binding.headImage.setImageBitmap(oGroupTrackMemberInfo.bmp);
            binding.headText.setVisibility(View.GONE);
        }

        // For the owner the owner frame is shown in place of the colored circle.
        if (((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.id.equals(oGroupTrackMemberInfo.userid)){
            binding.headDimen.setVisibility(View.VISIBLE);
            binding.headCircle.setVisibility(View.GONE);
        }else{
            binding.headDimen.setVisibility(View.GONE);
            binding.headCircle.setVisibility(View.VISIBLE);
        }
        binding.speedTitle.setText(i18N.get("Speed") + "(" + Utils.getUnitByKmH() + ")");
        // Speed is shown only when it is non-zero and below 6000: 0 or 6000 both give "----", 25
        // is passed through the unit conversion.
        if (oGroupTrackMemberInfo.speed != 0 && oGroupTrackMemberInfo.speed < 6000) {
            binding.speedText.setText("" + Utils.convertKM((float) oGroupTrackMemberInfo.speed));
        } else {
            binding.speedText.setText("----");
        }

        // Only the distance title is set here; the value comes later from `showNormalText` in
        // `resetMemberData`.
        binding.destTitle.setText(i18N.get("DistToDest") + "(" + Utils.getUnitByKM() + ")");

        resetMemberData(oGroupTrackMemberInfo , bSelf);
        return result;
    }


    /**
     * Source ids shared between the marker sources and the symbol layers that draw them.
     */
    private static final String ICON_START_SOURCE_ID = "icon-start-source-id";
    private static final String ICON_END_SOURCE_ID = "icon-end-source-id";
    private static final String ICON_POI_SOURCE_ID = "icon-poi-source-id";
    /**
     * Image name currently shown by the POI layer; empty until the first POI marker is added.
     */
    private String NOW_POI_SOURCE_ID = "";

    /**
     * Adds a one-point source under the end-marker id; a style accepts each source id once, so
     * this runs once per style.
     */
    private void addEndMarkerImage(Style style, double lat, double lng) {
        GeoJsonSource geoJsonSource = new GeoJsonSource(ICON_END_SOURCE_ID,
                FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(Point.fromLngLat(lng, lat))}));
        style.addSource(geoJsonSource);
    }

    /**
     * POI symbol layer drawn at 0.3 scale and anchored at its bottom edge so the icon's tip marks
     * the point.
     */
    private void addPoiLayer(Style style) {
        style.addLayer(new SymbolLayer("symbol-layer-id3", ICON_POI_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-poi-point"),
                iconSize(0.3f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        ));
    }

    private GeoJsonSource poiMarkerGeoJsonSource = null;

    /**
     * The layer is created when missing, or has its icon switched when `picture` differs from the
     * recorded one; the source is created on the first call and only moved afterwards.
     */
    private void addPoiMarkerImage(Style style, String picture, double lat, double lng) {
        if (!NOW_POI_SOURCE_ID.equals(picture)) {
            if (style.getLayer("symbol-layer-id3") == null) {
                addPoiLayer(style);
            } else {
                style.getLayer("symbol-layer-id3").setProperties(
                        PropertyFactory.iconImage(picture)
                );
            }
        }

        if (poiMarkerGeoJsonSource == null) {
            NOW_POI_SOURCE_ID = picture;
            poiMarkerGeoJsonSource = new GeoJsonSource(ICON_POI_SOURCE_ID,
                    FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(Point.fromLngLat(lng, lat))}));
            style.addSource(poiMarkerGeoJsonSource);
        } else {
            // Later calls replace the single point in place instead of adding another source with
            // the same id.
            poiMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(Point.fromLngLat(lng, lat))}));
        }
    }

    /**
     * Uses the first and last route points; with a one-point route both markers sit on the same
     * spot, and with no points nothing is added. It reads `mapBoxStyle`, so it must run after the
     * style callback has stored it.
     */
    private void addStartEndMarker() {
        if (points != null && points.size() > 0) {
            Point start = points.get(0);
            Point end = points.get(points.size() - 1);
            addStartMarkerImage(mapBoxStyle, start.latitude(), start.longitude());
            addEndMarkerImage(mapBoxStyle, end.latitude(), end.longitude());
        }
    }

    private void addStartMarkerImage(Style style, double lat, double lng) {
        GeoJsonSource geoJsonSource = new GeoJsonSource(ICON_START_SOURCE_ID,
                FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(Point.fromLngLat(lng, lat))}));
        style.addSource(geoJsonSource);
    }

    private GeoJsonSource geoJsonSource;
    private Style mapBoxStyle;

    /**
     * Moves the camera to the route bounds (150 px padding, 1000 ms) when they exist, then draws
     * the route as a 4 px line with round joins. The source is created once and afterwards only
     * has its geometry replaced.
     */
    private void drawMapRoute() {
        if (latLngBounds != null) {
            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150), 1000);
        }
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
        if (geoJsonSource == null) {
            geoJsonSource = new GeoJsonSource("geojson-source", feature);
            mapBoxStyle.addSource(geoJsonSource);
        } else {
            geoJsonSource.setGeoJson(feature);
        }

        mapBoxStyle.addLayer(new LineLayer("linelayer", "geojson-source").withProperties(
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineWidth(4f),
                PropertyFactory.lineColor(Color.parseColor("#003ADB"))
        ));
    }

    /**
     * Measuring with UNSPECIFIED gives the view its natural size; a zero measured width or height
     * makes `Bitmap.createBitmap` throw.
     */
    private Bitmap getBitmapFromView(View view) {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        final int measuredWidth = view.getMeasuredWidth();
        final int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);

        Path mPath = new Path();
        // Clips to a circle of radius half the height centered in the view; e.g. an 80×60 view
        // gets a radius-30 circle at (40, 30), so the left and right edges are cut away.
        mPath.addCircle(measuredWidth / 2, measuredHeight / 2, measuredHeight / 2, Path.Direction.CW);
        canvas.clipPath(mPath);

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws a filled circle and then, with SRC_IN, the bitmap, so only pixels inside the circle
     * remain.
     */
    private Bitmap getCircular(Bitmap bitmap, int pixels) {
        // 获取矩形图片宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = 0;
        // 取宽高中的短边
        if (width > height) {
            // For a 200×100 bitmap `r` is 100, and the top-left 100×100 square is used, since the
            // same rect serves as source and destination.
            r = height;
        } else {
            r = width;
        }
        // 构造一个r*r的矩形
        Bitmap backgroundBitmap = Bitmap.createBitmap(r, r, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        Rect rect = new Rect(0, 0, r, r);
        RectF rectF = new RectF(rect);
        // Clears to fully transparent so the area outside the circle stays empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(rectF.left + rectF.width() / 2, rectF.top + rectF.height() / 2, r / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return backgroundBitmap;
    }

    private void initSymbolLayer(Style style) {
        // Start and end icons are registered under the names the two layers below use; both layers
        // draw at 0.3 scale anchored at the bottom.
        style.addImage("icon-start-point", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_start_point)));
        style.addImage("icon-end-point", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));
        style.addLayer(new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-start-point"),
                iconSize(0.3f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        ));
        style.addLayer(new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-end-point"),
                iconSize(0.3f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        ));
    }

    /**
     * Member symbols carrying their user id as data; walked by live updates and cleared on
     * destroy.
     */
    private ArrayList<Symbol> arySymbolList = new ArrayList<>();

    /**
     * Marks a member as not updated for at least three minutes with state 99, writing into the
     * member object, then picks colors, status icons and panel text from the arrival flag and
     * `devGroupRideState`.
     */
    private void resetMemberData(GroupTrackMemberInfo oGroupTrackMemberInfo, Boolean bSelf) {
        boolean isOwner = false;
        isOwner = (((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.id.equals(oGroupTrackMemberInfo.userid));
        if (oGroupTrackMemberInfo.timestamp != 0) {
            long now = System.currentTimeMillis();
            long millisecond = TimeUnit.MILLISECONDS.toMillis(now);
            // `timestamp` is compared in milliseconds: 250,000 ms ago gives times = 4 and state
            // 99, while 170,000 ms ago leaves times at 0 and the state unchanged.
            long interval = millisecond - oGroupTrackMemberInfo.timestamp;
            int times = 0;
            if (interval >= 3 * 60 * 1000)
                times = (int) (interval / 60 / 1000);
            // no update for three minutes or more: state 99
            if (times >= 3) {
                oGroupTrackMemberInfo.devGroupRideState = 99;
            }
        }


        // Any state other than 0 and 7 paints the head gray; a viewer in such a state also
        // switches to viewer mode.
        if (oGroupTrackMemberInfo.devGroupRideState != 0 && oGroupTrackMemberInfo.devGroupRideState != 7) {
            binding.headCircle.setImageResource(R.drawable.circle_coloridgray_border_3dp);
            binding.headText.setBackgroundResource(R.drawable.circle_gray_background);
            binding.smallHeadText.setBackgroundResource(R.drawable.circle_gray_background);
            if (oGroupTrackMemberInfo.isViewer() == true) {
                showViewerModel();
            }
        } else {
            binding.headCircle.setImageResource(GroupRideUtil.getInstance().getHeadBackground(oGroupTrackMemberInfo.colorid));
            if (isOwner) {
                binding.headText.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
                binding.smallHeadText.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
            } else {
                binding.headCircle.setImageResource(GroupRideUtil.getInstance().getHeadBackground(oGroupTrackMemberInfo.colorid));
                binding.headText.setBackgroundResource(GroupRideUtil.getInstance().getHeadImage(oGroupTrackMemberInfo.colorid));
                binding.smallHeadText.setBackgroundResource(GroupRideUtil.getInstance().getHeadImage(oGroupTrackMemberInfo.colorid));
            }
        }

        Log.d("GroupTrackDebug", "bSelf: " + bSelf);
        // For the current user the small letter is hidden and the status icon shows abnormal when
        // not arrived and the state is neither 0 nor 1, e.g. state 99; arrived or state 0 or 1
        // shows normal.
        if (bSelf == true) {
            binding.smallHeadText.setVisibility(View.GONE);
            if (!oGroupTrackMemberInfo.bArrived && oGroupTrackMemberInfo.devGroupRideState != 1 && oGroupTrackMemberInfo.devGroupRideState != 0) {
                binding.headStatusIcon.setVisibility(View.VISIBLE);
                binding.headStatusIcon.setImageResource(R.drawable.icon_user_name_device_abnormal_28);
            } else {
                binding.headStatusIcon.setVisibility(View.VISIBLE);
                binding.headStatusIcon.setImageResource(R.drawable.icon_user_name_normal);
            }
        } else {
            binding.smallHeadText.setVisibility(View.VISIBLE);
            binding.headStatusIcon.setVisibility(View.GONE);
        }

        binding.nameText.setText(oGroupTrackMemberInfo.nickname);
        // Viewers get the viewer panel and no sync icon; everyone else gets the member panel and
        // the time since the last update.
        if (oGroupTrackMemberInfo.isViewer() == true) {
            binding.syncIcon.setVisibility(View.GONE);
            if (BleService.mbDevExist == false) {
                showBottomText(i18N.get("M_GR_Viewer"));
            }
            showViewerModel();
        } else {
            binding.memberDataLayout.setVisibility(View.VISIBLE);
            binding.viewerDataLayout.setVisibility(View.GONE);
            binding.syncIcon.setVisibility(View.VISIBLE);
            binding.syncText.setTextColor(getResources().getColor(R.color.light_blue_grey));
            binding.syncText.setText(TimeUtils.getDisplayLast(oGroupTrackMemberInfo.timestamp));
            Log.d("GroupTrackDebug", oGroupTrackMemberInfo.nickname + " : " + oGroupTrackMemberInfo.devGroupRideState);
            // Arrival is checked before the state, so an arrived member in state 3 shows the
            // arrival message. Values not listed below, such as 7, match no branch, and the status
            // icon and distance text keep what an earlier call set.
            if (oGroupTrackMemberInfo.bArrived == true) {
                binding.statusIcon.setVisibility(View.VISIBLE);
                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner);
                showBottomText(i18N.get("M_GR_stop_update") + "\n" + i18N.get("Arrived"));

                if (isOwner) {
                    binding.statusIcon.setImageResource(R.drawable.icon_group_leader_owner);
                    binding.smallHeadText.setBackgroundResource(R.drawable.circle_green_background_white_border_1dp);
                } else {
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_leader);
                }
            } else if (oGroupTrackMemberInfo.devGroupRideState == 1) {
                binding.statusIcon.setVisibility(View.VISIBLE);
                if (isOwner) {
                    binding.statusIcon.setImageResource(R.drawable.icon_ownerin_icon_abnormal_stauts);
                } else {
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_status_abnormal);
                }
                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner);
                // State 1 keeps the member panel but shows "----" as the distance.
                showNormalText(oGroupTrackMemberInfo, "----");
            } else if (oGroupTrackMemberInfo.devGroupRideState == 2) {
                binding.statusIcon.setVisibility(View.VISIBLE);
                if (isOwner) {
                    binding.statusIcon.setImageResource(R.drawable.icon_ownerin_icon_abnormal_stauts);
                } else {
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_status_abnormal);
                }

                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner_abnormal);
                // States 2, 3 and 99 swap the member panel for a message naming why updates
                // stopped.
                showBottomText(i18N.get("M_GR_stop_update") + "\n" + i18N.get("EndOfGR"));
            } else if (oGroupTrackMemberInfo.devGroupRideState == 3) {
                binding.statusIcon.setVisibility(View.VISIBLE);
                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner_abnormal);

                if (isOwner) {
                    binding.statusIcon.setImageResource(R.drawable.icon_ownerin_icon_abnormal_stauts);
                } else {
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_status_abnormal);
                }

                showBottomText(i18N.get("M_GR_stop_update") + "\n" + i18N.get("GPSSignalLost"));
                binding.syncText.setText(TimeUtils.getDisplayLast(oGroupTrackMemberInfo.timestamp));
            } else if (oGroupTrackMemberInfo.devGroupRideState == 99) {
                binding.statusIcon.setVisibility(View.VISIBLE);
                if (isOwner) {
                    binding.statusIcon.setImageResource(R.drawable.icon_ownerin_icon_abnormal_stauts);
                } else {
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_status_abnormal);
                }

                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner_abnormal);
                showBottomText(i18N.get("M_GR_stop_update"));
                binding.syncText.setText(TimeUtils.getDisplayLast(oGroupTrackMemberInfo.timestamp));
            } else if (oGroupTrackMemberInfo.devGroupRideState == 0) {
                if (isOwner) {
                    binding.statusIcon.setVisibility(View.VISIBLE);
                    binding.statusIcon.setImageResource(R.drawable.icon_gt_group_owner);
                } else {
                    binding.statusIcon.setVisibility(View.GONE);
                }

                binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner);
                Log.d("GroupTrackDebug", "正常情況");
                Log.d("GroupTrackDebug", "oGroupTrackMemberInfo.devGroupRideState == " + oGroupTrackMemberInfo.devGroupRideState);

                // Distance is stored in meters: 12345 becomes 12.345 km before the unit conversion
                // and formatting to the default number of digits.
                showNormalText(oGroupTrackMemberInfo, "" + NumberFormatUtil.doubleValueFormatDigit(Utils.convertKM((float) oGroupTrackMemberInfo.dDistanceDisplayed / 1000), NumberFormatUtil.DEFAULT_DIGIT_NUMBER));
            }
        }
        // Speed is set again here so the 5-second refresh, which calls only this method, keeps it
        // current.
        if (oGroupTrackMemberInfo.speed != 0 && oGroupTrackMemberInfo.speed < 6000) {
            binding.speedText.setText("" + Utils.convertKM((float) oGroupTrackMemberInfo.speed));
        } else {
            binding.speedText.setText("----");
        }
    }

    private void setListener() {
        // Tapping the map opens the full map screen for this group track.
        binding.mapView.setOnClickListener(view -> {
            activity.startActivity(CourseGroupTrackMapActivity.createIntent(activity, groupTrack));
        });
    }

    private void setMapPoints(JSONObject oJSONObject) {
        // Replaces the route points but appends to `latLngList`. A missing or malformed "points"
        // array throws JSONException, which is caught, leaving `points` empty and `latLngBounds`
        // unchanged.
        points = new ArrayList<>();
        try {
            JSONArray oJSONArray = oJSONObject.getJSONArray("points");
            if (oJSONArray != null && oJSONArray.length() > 0) {
                for (int i = 0; i < oJSONArray.length(); i++) {
                    JSONObject oJsonObject = oJSONArray.getJSONObject(i);
                    double position_lat = oJsonObject.getDouble("position_lat");
                    double position_long = oJsonObject.getDouble("position_long");
                    Point point = Point.fromLngLat(position_long, position_lat);
                    points.add(point);

                    LatLng latLng = new LatLng(position_lat, position_long);
                    latLngList.add(latLng);
                }

                // First build needs at least two points; once bounds exist they are rebuilt from
                // the whole `latLngList`.
                if (latLngBounds == null) {
                    if (points.size() >= 2) {
                        latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();
                    }
                } else {
                    latLngBounds = null;
                    latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a default head image, round shapes, a zero update time and "----" distance, then viewer
     * mode.
     */
    private void setView() {
        Log.d("amap", "setView()");
        binding.headImage.setImageResource(R.drawable.button_point_drink_gy);

        ShapeUtils.getOval(binding.headImage);
        ShapeUtils.getOval(binding.headStatusIcon);

        binding.syncText.setText(i18N.get("Updatetimes") + "0" + i18N.get("UnitSecs"));
        binding.destText.setText("----");

        showViewerModel();
    }

    /**
     * Swaps the member data layout for the message layout.
     */
    private void showBottomText(String sText) {
        binding.memberDataLayout.setVisibility(View.GONE);
        binding.viewerDataLayout.setVisibility(View.VISIBLE);
        binding.viewerMessageText.setText(sText);
    }

    /**
     * Swaps the message layout back for member data and shows the given distance text.
     */
    private void showNormalText(GroupTrackMemberInfo oGroupTrackMemberInfo, String dDistanceDesc) {
        binding.memberDataLayout.setVisibility(View.VISIBLE);
        binding.viewerDataLayout.setVisibility(View.GONE);
        binding.destText.setText(dDistanceDesc);
    }

    /**
     * Shows the viewer panel in green with the disconnected icon. The message depends on
     * `BleService.mbDevExist`, and the owner frame is chosen from the current user's id, not the
     * selected member's.
     */
    private void showViewerModel() {
        binding.syncText.setText(i18N.get("Viewer"));
        binding.syncText.setTextColor(getResources().getColor(R.color.main_green));

        binding.smallHeadText.setVisibility(View.GONE);

        binding.headStatusIcon.setVisibility(View.VISIBLE);
        binding.headStatusIcon.setBackgroundResource(R.drawable.icon_user_name_device_disconnected_28);
        binding.headStatusIcon.setImageResource(R.drawable.icon_user_name_device_disconnected_28);
        if (BleService.mbDevExist == false) {
            showBottomText(i18N.get("M_GR_Viewer_disconnect"));
            binding.syncText.setText(i18N.get("M_GR_Viewer_disconnect"));
        } else {
            showBottomText(i18N.get("Viewer"));
            binding.syncText.setText(i18N.get("Viewer"));
        }

        String sSelfUserID = ProfileUtil.getInstance().getPrefString("userId");
        boolean isOwner = ((CourseGroupTrackDetailViewModel) activity.viewModel).groupTrack.id.equals(sSelfUserID);
        if (isOwner) {
            binding.headDimen.setBackgroundResource(R.drawable.icon_gr_group_owner_abnormal);
        }

    }

    //***** MAPVIEW LIFE CYCLE
    public void onDestroy() {
        // Pending refreshes are removed first so the runnable cannot touch views after the map is
        // destroyed; clearing the symbols makes later live-data calls do nothing.
        moLastGetGroupMemberCurrentLiveDataHandler.removeCallbacks(moLastGetGroupMemberCurrentLiveDataRunnable);
        arySymbolList.clear();
        binding.mapView.onDestroy();
    }

    /**
     * Moves each member symbol to that member's latest position. An unknown or not-joined member
     * is skipped, and the symbols after it are still moved.
     */
    public void onGetGroupMemberCurrentLiveData(Boolean result) {
        for (int i = 0; i < arySymbolList.size(); i++) {
            Symbol oSymbol = arySymbolList.get(i);
            if (oSymbol == null)
                continue;

            JsonElement oJsonElement = oSymbol.getData();
            if (oJsonElement == null)
                continue;

            String userID = ((JsonObject) oJsonElement).get("UserID").getAsString();
            GroupTrackMemberInfo oGroupTrackMemberInfo = groupTrack.moaryGroupTrackMember.get(userID);
            if (oGroupTrackMemberInfo == null)
                continue;

            if (oGroupTrackMemberInfo.join != true)
                continue;

            // The symbol only moves on screen once the manager is told to update it.
            oSymbol.setLatLng(new LatLng(oGroupTrackMemberInfo.lat, oGroupTrackMemberInfo.lng));
            symbolManager.update(oSymbol);

            double dlat = oGroupTrackMemberInfo.lat;

            Log.d("GroupTrackSummaryPage", "0417GR summary 更新 mnLastGetGroupMemberCurrentLiveDataTime: " + mnLastGetGroupMemberCurrentLiveDataTime);
            // A refresh is posted once per moved symbol, e.g. three times for three members; the
            // first run removes the other pending copies, so only one panel refresh follows.
            moLastGetGroupMemberCurrentLiveDataHandler.postDelayed(moLastGetGroupMemberCurrentLiveDataRunnable, 5 * 1000L);
            mnLastGetGroupMemberCurrentLiveDataTime = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * A no-argument Handler runs its posts on the looper of the thread that builds the pager.
     */
    public Handler moLastGetGroupMemberCurrentLiveDataHandler = new Handler();
    /**
     * Formats the track start time shown in `setGroupTrack`, using the device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * Time in seconds of the last live update; it is only logged.
     */
    long mnLastGetGroupMemberCurrentLiveDataTime = 0;
    /**
     * Refreshes the panel for the selected member every 5 seconds. The selection is always set by
     * then, because the runnable is only posted after symbols exist, and symbols are only created
     * in the callback that also makes the first selection.
     */
    Runnable moLastGetGroupMemberCurrentLiveDataRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("GroupTrackSummaryPage", "0417GR summary 每5秒更新 : ");
            moLastGetGroupMemberCurrentLiveDataHandler.removeCallbacks(this);

            if (!activity.summaryPageChoiceUserId.isEmpty()) {
                GroupTrackMemberInfo oGroupTrackMemberInfo = groupTrack.moaryGroupTrackMember.get(activity.summaryPageChoiceUserId);
                if (oGroupTrackMemberInfo != null) {
                    String sSelfUserID = ProfileUtil.getInstance().getPrefString("userId");

                    boolean bSelf = activity.summaryPageChoiceUserId.equals(sSelfUserID);

                    Log.d("GroupTrackDebug","activity.summaryPageChoiceUserId = " + activity.summaryPageChoiceUserId);
                    Log.d("GroupTrackDebug","sSelfUserID = " + sSelfUserID);
                    resetMemberData(oGroupTrackMemberInfo, bSelf);
                }
            }
            // Rescheduling stops while `BleService.isStartFromDevCmd75` is true; the next
            // live-data call starts it again.
            if (!BleService.isStartFromDevCmd75)
                moLastGetGroupMemberCurrentLiveDataHandler.postDelayed(this, 5000);
        }
    };

    public void onLowMemory() {
        // These map-view lifecycle calls only reach the map if the hosting activity forwards its
        // own lifecycle to this pager.
        binding.mapView.onLowMemory();
    }

    public void onPause() {
        binding.mapView.onPause();
    }

    public void onResume() {
        binding.mapView.onResume();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        binding.mapView.onSaveInstanceState(outState);
    }

    public void onStart() {
        binding.mapView.onStart();
    }

    public void onStop() {
        binding.mapView.onStop();
    }

    public void setGroupTrack(GroupTrack groupTrack) {
        // Must be set before the map style loads, since the style callback, click handlers and
        // refresh runnable all read this member list.
        this.groupTrack = groupTrack;
        binding.nameText.setText("");
        String startTimeText;
        try {
            // `startTime` holds seconds, multiplied by 1000 for Date; a null or non-numeric value
            // falls back to the current time. The end time text is appended as given.
            Date startTime = new Date(Long.parseLong(groupTrack.startTime) * 1000);
            startTimeText = dateFormat.format(startTime);
        } catch (Exception exception) {
            startTimeText = dateFormat.format(new Date());
        }
        binding.timeText.setText(startTimeText + " - " + groupTrack.msEndTime);
    }


}
