/*
 * Shows a ride result's detail statistics in collapsible sections for time, distance, speed,
 * altitude, heart rate, cadence, calories, temperature and power. A ResultDetailObj comes in
 * through the constructor or setData. init renders it once, and setData renders it again on every
 * call. setView turns the raw strings into display text with the Utils unit helpers and shows "-"
 * or "0" placeholders for several missing or unparsable values. It hides the heart rate, cadence
 * and power sections when their flags are off, then calls setListener to wire the headers and
 * restore the expanded states cached under "DetailPage". Separate public setters let callers
 * overwrite the peak power rows and fill the uphill and downhill rows after rendering.
 */
package com.lanbeza.active.ui.result.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.PagerDetailBinding;
import com.lanbeza.active.utils.NumberFormatUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.UpDownHillResultObj;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.result.ResultInfoViewModel;

import java.text.DecimalFormat;

public class DetailPager extends RelativeLayout {
    /**
     * Created once in the constructor; every row is written through this binding.
     */
    private PagerDetailBinding binding;
    /**
     * Read only when setView runs, so later changes to the object's fields reach the screen only
     * after the next init or setData render.
     */
    private ResultInfoViewModel.ResultDetailObj resultDetail;
    /**
     * "-" is both the placeholder that is displayed and the value compared against incoming
     * strings such as maxAltitude. Changing it changes what is shown and also which inputs count
     * as missing.
     */
    private static final String DEFAULT_NO_VALUE = "-";
    private static final String DEFAULT_SPACE = " ";

    /**
     * Only stores the data and inflates the layout; nothing is rendered until init or setData
     * calls setView. The layout is inflated without a parent and then added as this view's child.
     */
    public DetailPager(Context context, ResultInfoViewModel.ResultDetailObj resultDetail) {
        super(context);
        this.resultDetail = resultDetail;
        binding = PagerDetailBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    /**
     * Wires nine header and section pairs that all follow one pattern. Each header gets its click
     * listener first, and its cached state is replayed right after, before the next header is
     * handled; each replay touches only its own section.
     */
    private void setListener() {

        // When the section is not shown, a click expands it: down arrow, layout VISIBLE. Otherwise
        // it collapses it: rightward arrow, layout GONE. The choice is cached under "DetailPage"
        // so a later setListener call can restore it. isShown also needs the view attached and
        // every ancestor visible, so while the pager is detached or hidden every click takes the
        // expand branch.
        binding.timeTitle.setOnClickListener(v -> {
            if (!binding.timeLayout.isShown()) {
                binding.timeTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.timeTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.timeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.timeTitle.cacheVisibility("DetailPage", View.GONE);
                binding.timeTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.timeLayout.setVisibility(View.GONE);
            }
        });
        // Replays the cached state. The listener must be set before performClick, or the click
        // would do nothing. Only a cached VISIBLE on a section not already shown triggers a click;
        // any other case leaves the layout's current visibility untouched.
        if (binding.timeTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.timeLayout.isShown()) {
            binding.timeTitle.performClick();
        }

        // Same toggle and replay as the time section; each header keeps its own cached state under
        // the same key.
        binding.distanceTitle.setOnClickListener(v -> {
            if (!binding.distanceLayout.isShown()) {
                binding.distanceTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.distanceTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.distanceLayout.setVisibility(View.VISIBLE);
            } else {
                binding.distanceTitle.cacheVisibility("DetailPage", View.GONE);
                binding.distanceTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.distanceLayout.setVisibility(View.GONE);
            }
        });
        if (binding.distanceTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.distanceLayout.isShown()) {
            binding.distanceTitle.performClick();
        }

        binding.speedTitle.setOnClickListener(v -> {
            if (!binding.speedLayout.isShown()) {
                binding.speedTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.speedTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.speedLayout.setVisibility(View.VISIBLE);
            } else {
                binding.speedTitle.cacheVisibility("DetailPage", View.GONE);
                binding.speedTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.speedLayout.setVisibility(View.GONE);
            }
        });
        if (binding.speedTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.speedLayout.isShown()) {
            binding.speedTitle.performClick();
        }

        binding.altitudeTitle.setOnClickListener(v -> {
            if (!binding.altitudeLayout.isShown()) {
                binding.altitudeTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.altitudeTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.altitudeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.altitudeTitle.cacheVisibility("DetailPage", View.GONE);
                binding.altitudeTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.altitudeLayout.setVisibility(View.GONE);
            }
        });
        if (binding.altitudeTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.altitudeLayout.isShown()) {
            binding.altitudeTitle.performClick();
        }

        // The heart rate header may have been set GONE by setView, but its listener and replay are
        // still registered here.
        binding.heartRateTitle.setOnClickListener(v -> {
            if (!binding.heartRateLayout.isShown()) {
                binding.heartRateTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.heartRateTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.heartRateLayout.setVisibility(View.VISIBLE);
            } else {
                binding.heartRateTitle.cacheVisibility("DetailPage", View.GONE);
                binding.heartRateTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.heartRateLayout.setVisibility(View.GONE);
            }
        });
        if (binding.heartRateTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.heartRateLayout.isShown()) {
            binding.heartRateTitle.performClick();
        }

        binding.heartRateToggle.setOnToggleChangedListener(value -> {

        });

        binding.cadenceTitle.setOnClickListener(v -> {
            if (!binding.cadenceLayout.isShown()) {
                binding.cadenceTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.cadenceTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.cadenceLayout.setVisibility(View.VISIBLE);
            } else {
                binding.cadenceTitle.cacheVisibility("DetailPage", View.GONE);
                binding.cadenceTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.cadenceLayout.setVisibility(View.GONE);
            }
        });
        if (binding.cadenceTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.cadenceLayout.isShown()) {
            binding.cadenceTitle.performClick();
        }

        binding.caloriesTitle.setOnClickListener(v -> {
            if (!binding.caloriesLayout.isShown()) {
                binding.caloriesTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.caloriesTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.caloriesLayout.setVisibility(View.VISIBLE);
            } else {
                binding.caloriesTitle.cacheVisibility("DetailPage", View.GONE);
                binding.caloriesTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.caloriesLayout.setVisibility(View.GONE);
            }
        });
        if (binding.caloriesTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.caloriesLayout.isShown()) {
            binding.caloriesTitle.performClick();
        }

        binding.temperatureTitle.setOnClickListener(v -> {
            if (!binding.temperatureLayout.isShown()) {
                binding.temperatureTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.temperatureTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.temperatureLayout.setVisibility(View.VISIBLE);
            } else {
                binding.temperatureTitle.cacheVisibility("DetailPage", View.GONE);
                binding.temperatureTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.temperatureLayout.setVisibility(View.GONE);
            }
        });
        if (binding.temperatureTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.temperatureLayout.isShown()) {
            binding.temperatureTitle.performClick();
        }

        binding.powerTitle.setOnClickListener(v -> {
            if (!binding.powerLayout.isShown()) {
                binding.powerTitle.cacheVisibility("DetailPage", View.VISIBLE);
                binding.powerTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.powerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.powerTitle.cacheVisibility("DetailPage", View.GONE);
                binding.powerTitle.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.powerLayout.setVisibility(View.GONE);
            }
        });
        if (binding.powerTitle.getVisibility("DetailPage") == View.VISIBLE && !binding.powerLayout.isShown()) {
            binding.powerTitle.performClick();
        }

        binding.powerToggle.setOnToggleChangedListener(value -> {

        });
    }


    /**
     * Writes resultDetail into every row and wires the headers last, so any replayed expansion
     * reveals rows that already hold the new values. init runs this once, and setData runs it on
     * each call.
     */
    private void setView() {
        // These uphill and downhill rows start hidden on every render. setUpDownHillResultObj
        // fills in their values but never changes their visibility.
        binding.uphillAvgPowerText.setVisibility(View.GONE);
        binding.downhillAvgPowerText.setVisibility(View.GONE);
        binding.uphillAvgTemperatureText.setVisibility(View.GONE);
        binding.downhillAvgTemperatureText.setVisibility(View.GONE);
        binding.uphillTimeText.setVisibility(View.GONE);
        binding.downhillTimeText.setVisibility(View.GONE);
        binding.uphillDistanceText.setVisibility(View.GONE);
        binding.downhillDistanceText.setVisibility(View.GONE);
        binding.uphillAvgSpeedText.setVisibility(View.GONE);
        binding.downhillAvgSpeedText.setVisibility(View.GONE);
        binding.uphillAvgHeartRateText.setVisibility(View.GONE);
        binding.downhillAvgHeartRateText.setVisibility(View.GONE);
        binding.uphillAvgCadenceText.setVisibility(View.GONE);
        binding.downhillAvgCadenceText.setVisibility(View.GONE);

        // With no distance the render stops here. The rows keep their earlier or layout values,
        // and setListener is skipped, so on a first render the headers have no click handlers.
        if (resultDetail.distance == null) {
            return;
        }

        binding.timeTitle.titleText.setText(App.get("Time"));
        // Time values go through TimeUtils.hmsToMSTime; the moving ratio is shown exactly as
        // given.
        binding.rideTimeText.setCategoryValue(App.get("Ride Time"), TimeUtils.hmsToMSTime(resultDetail.rideTime));
        binding.tripTimeText.setCategoryValue(App.get("Trip Time"), TimeUtils.hmsToMSTime(resultDetail.tripTime));
        binding.pausedTimeText.setCategoryValue(App.get("Paused Time"), TimeUtils.hmsToMSTime(resultDetail.pausedTime));
        binding.movingRatioText.setCategoryValue(App.get("Moving Ratio"), resultDetail.movingRatio);
        binding.distanceTitle.titleText.setText(App.get("Distance"));


        // The fallback is built before the try, so a null or non-numeric distance, which makes
        // Float.valueOf throw, still shows "0.0" and the unit.
        String distance = "0.0 " + Utils.getUnitByKM();
        try {
            distance = Utils.convertKM(Float.valueOf(resultDetail.distance)) + DEFAULT_SPACE + Utils.getUnitByKM();
        } catch (Exception ex) {
        }

        binding.distanceText.setCategoryValue(App.get("Distance"), distance);
        binding.speedTitle.titleText.setText(App.get("Speed"));

        // Unlike max speed, the average falls back to "0" rather than "-". A null or unparsable
        // value keeps "0", and so does a string such as "Infinity": it parses to an infinite
        // float, which the check skips.
        String avgSpeed = "0";
        try {
            if (!Float.valueOf(resultDetail.avgSpeed).isInfinite()) {
                avgSpeed = String.valueOf(Utils.convertKmH(Float.valueOf(resultDetail.avgSpeed)));
            }
        } catch (Exception ex) {

        }

        binding.avgSpeedText.setCategoryValue(App.get("Avg. Speed"), avgSpeed + DEFAULT_SPACE + Utils.getUnitByKmH());


        // Any failure while parsing or converting the max speed lands in the catch, which shows
        // "-" and the unit.
        try {
            binding.maxSpeedText.setCategoryValue(App.get("Max Speed"), Utils.convertKmH(Float.parseFloat(resultDetail.maxSpeed)) + DEFAULT_SPACE + Utils.getUnitByKmH());
        } catch (Exception ex) {
            binding.maxSpeedText.setCategoryValue(App.get("Max Speed"), DEFAULT_NO_VALUE + DEFAULT_SPACE + Utils.getUnitByKmH());
        }

        binding.altitudeTitle.titleText.setText(App.get("Altitude"));

        // The VAM row is hidden on every render.
        binding.vamText.setVisibility(View.GONE);
        // Altitude rows follow one pattern. A "-" input stays "-". A null field makes equals
        // throw, which is caught and leaves "-". A number is converted and then cast to int, which
        // truncates toward zero, so a converted 123.9 shows as 123.
        String maxAltitude = DEFAULT_NO_VALUE;
        try {
            if (!resultDetail.maxAltitude.equals(DEFAULT_NO_VALUE)) {
                maxAltitude = String.valueOf((int) Utils.convertM(Float.parseFloat(resultDetail.maxAltitude)));
            }
        } catch (Exception ex) {

        }

        binding.maxAltitudeText.setCategoryValue(App.get("Max Altitude"), maxAltitude + DEFAULT_SPACE + Utils.getUnitByM());


        String elevationGain = DEFAULT_NO_VALUE;
        try {
            if (!resultDetail.elevationGain.equals(DEFAULT_NO_VALUE)) {
                elevationGain = String.valueOf((int) Utils.convertM(Float.parseFloat(resultDetail.elevationGain)));
            }
        } catch (Exception ex) {

        }
        // Gain and loss each have their own try, so one bad value leaves the other rows
        // unaffected.
        binding.elevationGainText.setCategoryValue(App.get("Elevation Gain"), elevationGain + DEFAULT_SPACE + Utils.getUnitByM());


        String elevationLoss = DEFAULT_NO_VALUE;
        try {
            if (!resultDetail.elevationLoss.equals(DEFAULT_NO_VALUE)) {
                elevationLoss = String.valueOf((int) Utils.convertM(Float.parseFloat(resultDetail.elevationLoss)));
            }
        } catch (Exception ex) {

        }
        binding.elevationLossText.setCategoryValue(App.get("Elevation Loss"), elevationLoss + DEFAULT_SPACE + Utils.getUnitByM());


        // The heart rate section is shown only when the flag is set. Otherwise its header is GONE
        // and none of this detail's heart rate values are written.
        if (resultDetail.hasHeartRateZoneDataToShow) {
            binding.heartRateTitle.setVisibility(View.VISIBLE);
            binding.heartRateTitle.titleText.setText(App.get("Heart Rate"));
            binding.avgHeartRateText.setCategoryValue(App.get("Avg. Heart Rate"), resultDetail.avgHeartRate + DEFAULT_SPACE + Utils.getUnitByBpm());
            binding.maxHeartRateText.setCategoryValue(App.get("Max Heart Rate"), resultDetail.maxHeartRate + DEFAULT_SPACE + Utils.getUnitByBpm());

            // The heart rate toggle stays hidden even when the section itself is shown.
            binding.heartRateToggle.setVisibility(View.GONE);

            binding.heartRateZone1Text.setCategoryValue(App.get("Zone 1"), resultDetail.heartRateZone1);
            binding.heartRateZone2Text.setCategoryValue(App.get("Zone 2"), resultDetail.heartRateZone2);
            binding.heartRateZone3Text.setCategoryValue(App.get("Zone 3"), resultDetail.heartRateZone3);
            binding.heartRateZone4Text.setCategoryValue(App.get("Zone 4"), resultDetail.heartRateZone4);
            // Zones 5a to 5c build their labels by formatting the localized "Zone" pattern with
            // the suffix, while zones 1 to 4 use whole keys. The power zones use whole keys for
            // all seven.
            binding.heartRateZone5aText.setCategoryValue(String.format(i18N.get("Zone"), "5a"), resultDetail.heartRateZone5a);
            binding.heartRateZone5bText.setCategoryValue(String.format(i18N.get("Zone"), "5b"), resultDetail.heartRateZone5b);
            binding.heartRateZone5cText.setCategoryValue(String.format(i18N.get("Zone"), "5c"), resultDetail.heartRateZone5c);
        } else {
            binding.heartRateTitle.setVisibility(View.GONE);
        }

        if (resultDetail.hasCadenceDataToShow) {
            binding.cadenceTitle.setVisibility(View.VISIBLE);
            binding.cadenceTitle.titleText.setText(App.get("Cadence"));
            // Cadence values are concatenated as given, with no parsing and no fallback; calories
            // below work the same way.
            binding.avgCadenceText.setCategoryValue(App.get("Avg. Cadence"), resultDetail.avgCadence + DEFAULT_SPACE + Utils.getUnitByRpm());
            binding.maxCadenceText.setCategoryValue(App.get("Max Cadence"), resultDetail.maxCadence + DEFAULT_SPACE + Utils.getUnitByRpm());
        } else {
            binding.cadenceTitle.setVisibility(View.GONE);
        }

        binding.caloriesTitle.titleText.setText(App.get("Calories"));
        binding.caloriesText.setCategoryValue(App.get("Calories"), resultDetail.calories + DEFAULT_SPACE + Utils.getUnitByKcal());


        binding.temperatureTitle.titleText.setText(App.get("Temperature"));

        // Average and max temperature follow the altitude pattern but convert with
        // convertTemperatureC.
        String avgTemperature = DEFAULT_NO_VALUE;
        try {
            if (!resultDetail.avgTemperature.equals(DEFAULT_NO_VALUE)) {
                avgTemperature = String.valueOf((int) Utils.convertTemperatureC(Float.valueOf(resultDetail.avgTemperature)));
            }
        } catch (Exception ex) {

        }
        binding.avgTemperatureText.setCategoryValue(App.get("Avg"), avgTemperature + DEFAULT_SPACE + Utils.getUnitByTemperatureC());

        String maxTemperature = DEFAULT_NO_VALUE;
        try {
            if (!resultDetail.maxTemperature.equals(DEFAULT_NO_VALUE)) {
                maxTemperature = String.valueOf((int) Utils.convertTemperatureC(Float.valueOf(resultDetail.maxTemperature)));
            }
        } catch (Exception ex) {

        }
        binding.maxTemperatureText.setCategoryValue(App.get("Max"), maxTemperature + DEFAULT_SPACE + Utils.getUnitByTemperatureC());

        // The minimum also treats a null field and the literal text "null" as missing. It has no
        // try, so Float.valueOf is reached only when the value is none of those three markers, and
        // the field must then hold a parsable number.
        int minTemperature = 0;
        if (resultDetail.minTemperature != null && !resultDetail.minTemperature.equals("null")
                && !resultDetail.minTemperature.equals(DEFAULT_NO_VALUE)) {
            minTemperature = (int) Utils.convertTemperatureC(Float.valueOf(resultDetail.minTemperature));
        }
        // The ternary yields either "-" or the int, and the concatenation turns both into text. A
        // missing value shows "- " and the unit; a converted 21.7 shows "21 " and the unit.
        binding.minTemperatureText.setCategoryValue(App.get("Min"), (resultDetail.minTemperature == null || resultDetail.minTemperature.equals("null") || resultDetail.minTemperature.equals(DEFAULT_NO_VALUE) ? DEFAULT_NO_VALUE : minTemperature) + DEFAULT_SPACE + Utils.getUnitByTemperatureC());


        // The power section is built only when the zone data flag is set; otherwise its header is
        // GONE and none of the power rows are written.
        if (!resultDetail.hasPowerZoneDataToShow) {
            binding.powerTitle.setVisibility(View.GONE);
        } else {

            binding.powerTitle.setVisibility(View.VISIBLE);
            binding.powerTitle.titleText.setText(App.get("Power"));
            binding.avgPowerText.setCategoryValue(App.get("Avg. Power"), resultDetail.avgPower + DEFAULT_SPACE + Utils.getUnitByPower());
            binding.maxPowerText.setCategoryValue(App.get("Max Power"), resultDetail.maxPower + DEFAULT_SPACE + Utils.getUnitByPower());
            // Total work is joined to the localized "kj" text with no space, unlike the other
            // rows.
            binding.totalWorkText.setCategoryValue(App.get("Total Work"), resultDetail.totalWork + i18N.get("kj"));
            binding.normalizedPowerText.setCategoryValue(App.get("Normalized Power"), resultDetail.normalizedPower + DEFAULT_SPACE + Utils.getUnitByPower());


            // powerBalance only decides whether the row is shown. The numbers come from the
            // "result_analysis_left_right_balance" profile entry, which must hold a Long for the
            // cast.
            if (resultDetail.powerBalance != null && !resultDetail.powerBalance.equals(DEFAULT_NO_VALUE)) {
                // The stored balance carries a 32768 offset
                long balance = (Long) ProfileUtil.getInstance().get("result_analysis_left_right_balance") - 32768;
                // Example: a stored 37968 gives balance 5200, left 52 and right 48, displayed as
                // "48.0%, 52.0%" with right first. The division keeps the fraction for the
                // decimal place.
                float left = balance / 100f;
                float right = 100 - left;
                // "##0.0" always prints one decimal place and at least one integer digit, so 48
                // becomes "48.0" and 0.5 becomes "0.5".
                DecimalFormat df = new DecimalFormat("##0.0");

                binding.powerBalanceText.setVisibility(View.VISIBLE);
                binding.powerBalanceText.setCategoryValue(App.get("Power Balance"), df.format(right) + "%, " + df.format(left) + "%");
            } else {
                binding.powerBalanceText.setVisibility(View.GONE);
            }


            // Torque effectiveness and pedal smoothness are hidden when the field equals that
            // literal marker; otherwise they show the raw text.
            if (!resultDetail.torqueEffectiveness.equals("-\\-")) {
                binding.torqueEffectivenessText.setVisibility(View.VISIBLE);
                binding.torqueEffectivenessText.setCategoryValue(i18N.get("Details_Te"), resultDetail.torqueEffectiveness);
            } else {
                binding.torqueEffectivenessText.setVisibility(View.GONE);
            }

            if (!resultDetail.pedalSmoothness.equals("-\\-")) {
                binding.pedalSmoothnessText.setVisibility(View.VISIBLE);
                binding.pedalSmoothnessText.setCategoryValue(App.get("Pedal Smoothness"), resultDetail.pedalSmoothness);
            } else {
                binding.pedalSmoothnessText.setVisibility(View.GONE);
            }

            // TSS, IF, specific power and VI are shown as raw strings with no unit.
            binding.tssText.setCategoryValue(App.get("TSS"), resultDetail.tss);
            binding.ifText.setCategoryValue(App.get("IF"), resultDetail.ifText);
            binding.specificPowerText.setCategoryValue(App.get("Specific Power"), resultDetail.specificPower);
            binding.viText.setCategoryValue(App.get("VI"), resultDetail.vi);


            // The peak power rows get the stored strings here. The setPeakPower setters overwrite
            // them with formatted numbers, and the next setView call writes the stored strings
            // back.
            binding.peakPower5SecsText.setCategoryValue(App.get("Peak Power 5 secs"), resultDetail.peakPower5Secs + DEFAULT_SPACE + Utils.getUnitByPower());
            binding.peakPower1MinText.setCategoryValue(App.get("Peak Power 1 min"), resultDetail.peakPower1Min + DEFAULT_SPACE + Utils.getUnitByPower());

            binding.peakPower5MinsText.setCategoryValue(App.get("Peak Power 5 mins"), resultDetail.peakPower5Mins + DEFAULT_SPACE + Utils.getUnitByPower());
            binding.peakPower20MinsText.setCategoryValue(App.get("Peak Power 20 mins"), resultDetail.peakPower20Mins + DEFAULT_SPACE + Utils.getUnitByPower());


            // The power toggle stays hidden even when the power section is shown.
            binding.powerToggle.setVisibility(View.GONE);

            binding.powerZone1Text.setCategoryValue(App.get("Zone 1"), resultDetail.powerZone1);
            binding.powerZone2Text.setCategoryValue(App.get("Zone 2"), resultDetail.powerZone2);
            binding.powerZone3Text.setCategoryValue(App.get("Zone 3"), resultDetail.powerZone3);
            binding.powerZone4Text.setCategoryValue(App.get("Zone 4"), resultDetail.powerZone4);
            binding.powerZone5aText.setCategoryValue(App.get("Zone 5a"), resultDetail.powerZone5a);
            binding.powerZone5bText.setCategoryValue(App.get("Zone 5b"), resultDetail.powerZone5b);
            binding.powerZone5cText.setCategoryValue(App.get("Zone 5c"), resultDetail.powerZone5c);
        }


        // Each call re-registers every header listener, and setOnClickListener replaces the
        // previous one, so repeated setData calls don't stack handlers. Cached expansions are
        // replayed each time.
        setListener();
    }

    /**
     * Guards only init. setData renders without checking or setting this flag, so an init call
     * made after setData still renders once more.
     */
    private boolean isInit = false;

    /**
     * Renders the constructor's detail on the first call only; later calls return at once.
     */
    public void init() {
        if (isInit)
            return;
        isInit = true;
        setView();
    }

    /**
     * Replaces the detail and renders on every call. This also hides the uphill and downhill rows
     * again and restores the stored peak power strings.
     */
    public void setData(ResultInfoViewModel.ResultDetailObj detailObj) {
        this.resultDetail = detailObj;
        setView();
    }


    /**
     * Replaces the row setView wrote with the number formatted to
     * NumberFormatUtil.DEFAULT_DIGIT_NUMBER digits plus the power unit, until the next setView
     * call. The other three peak setters below work the same way.
     */
    public void setPeakPower1MinText(float peakPower1Min) {
        binding.peakPower1MinText.setCategoryValue(App.get("Peak Power 1 min"),
            NumberFormatUtil.doubleValueFormatDigit(peakPower1Min, NumberFormatUtil.DEFAULT_DIGIT_NUMBER) + DEFAULT_SPACE + Utils.getUnitByPower());
    }

    public void setPeakPower20MinsText(float peakPower20Mins) {
        binding.peakPower20MinsText.setCategoryValue(App.get("Peak Power 20 mins"),
            NumberFormatUtil.doubleValueFormatDigit(peakPower20Mins, NumberFormatUtil.DEFAULT_DIGIT_NUMBER) + DEFAULT_SPACE + Utils.getUnitByPower());
    }

    public void setPeakPower5MinsText(float peakPower5Mins) {
        binding.peakPower5MinsText.setCategoryValue(App.get("Peak Power 5 mins"),
            NumberFormatUtil.doubleValueFormatDigit(peakPower5Mins, NumberFormatUtil.DEFAULT_DIGIT_NUMBER) + DEFAULT_SPACE + Utils.getUnitByPower());
    }

    public void setPeakPower5SecsText(float peakPower5Secs) {
        binding.peakPower5SecsText.setCategoryValue(App.get("Peak Power 5 secs"),
            NumberFormatUtil.doubleValueFormatDigit(peakPower5Secs, NumberFormatUtil.DEFAULT_DIGIT_NUMBER) + DEFAULT_SPACE + Utils.getUnitByPower());
    }

    /**
     * A null object changes nothing. Each field uses -1 as its own missing marker and is checked
     * on its own, so one missing value doesn't blank the others.
     */
    public void setUpDownHillResultObj(UpDownHillResultObj upDownHillResultObj) {
        if (upDownHillResultObj != null) {
            // Totals are converted by TimeUtilByLee.secondsToTime; -1 shows "-" with no unit.
            binding.uphillTimeText.setCategoryValue(App.get("Uphill Time"), upDownHillResultObj.upTotalTime == -1 ? DEFAULT_NO_VALUE : TimeUtilByLee.secondsToTime(upDownHillResultObj.upTotalTime));
            binding.downhillTimeText.setCategoryValue(App.get("Downhill Time"), upDownHillResultObj.downTotalTime == -1 ? DEFAULT_NO_VALUE : TimeUtilByLee.secondsToTime(upDownHillResultObj.downTotalTime));
            // The parentheses make the unit follow both branches, so a missing distance shows "- "
            // and the unit; the speed rows do the same.
            binding.uphillDistanceText.setCategoryValue(App.get("Uphill Distance"), (upDownHillResultObj.upTotalDistance == -1.0f ? DEFAULT_NO_VALUE : Utils.convertKM(upDownHillResultObj.upTotalDistance)) + DEFAULT_SPACE + Utils.getUnitByKM());
            binding.downhillDistanceText.setCategoryValue(App.get("Downhill Distance"), (upDownHillResultObj.downTotalDistance == -1.0f ? DEFAULT_NO_VALUE : Utils.convertKM(upDownHillResultObj.downTotalDistance)) + DEFAULT_SPACE + Utils.getUnitByKM());

            // Speeds are doubles compared with -1.0d and narrowed to float before convertKmH.
            binding.uphillAvgSpeedText.setCategoryValue(App.get("Uphill Avg. Speed"), (upDownHillResultObj.upSpeed == -1.0d ? DEFAULT_NO_VALUE : Utils.convertKmH((float) upDownHillResultObj.upSpeed)) + DEFAULT_SPACE + Utils.getUnitByKmH());
            binding.downhillAvgSpeedText.setCategoryValue(App.get("Downhill Avg. Speed"), (upDownHillResultObj.downSpeed == -1.0d ? DEFAULT_NO_VALUE : Utils.convertKmH((float) upDownHillResultObj.downSpeed)) + DEFAULT_SPACE + Utils.getUnitByKmH());

            // Without parentheses around the concatenation, the unit belongs only to the value
            // branch: -1 shows "-" alone, while 142 shows "142 " and the bpm unit. The cadence,
            // power and temperature rows have the same form.
            binding.uphillAvgHeartRateText.setCategoryValue(App.get("Uphill Avg. Heart Rate"), upDownHillResultObj.upHeartRate == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.upHeartRate + DEFAULT_SPACE + Utils.getUnitByBpm());
            binding.downhillAvgHeartRateText.setCategoryValue(App.get("Downhill Avg. Heart Rate"), upDownHillResultObj.downHeartRate == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.downHeartRate + DEFAULT_SPACE + Utils.getUnitByBpm());

            binding.uphillAvgCadenceText.setCategoryValue(App.get("Uphill Avg. Cadence"), upDownHillResultObj.upCadence == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.upCadence + DEFAULT_SPACE + Utils.getUnitByRpm());
            binding.downhillAvgCadenceText.setCategoryValue(App.get("Downhill Avg. Cadence"), upDownHillResultObj.downCadence == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.downCadence + DEFAULT_SPACE + Utils.getUnitByRpm());

            binding.uphillAvgPowerText.setCategoryValue(App.get("Uphill Avg. Power"), upDownHillResultObj.upPower == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.upPower + DEFAULT_SPACE + Utils.getUnitByPower());
            binding.downhillAvgPowerText.setCategoryValue(App.get("Downhill Avg. Power"), upDownHillResultObj.downPower == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.downPower + DEFAULT_SPACE + Utils.getUnitByPower());

            // Temperatures are shown as given, without the convertTemperatureC step that the main
            // temperature rows use.
            binding.uphillAvgTemperatureText.setCategoryValue(App.get("Uphill Avg. Temperature"), upDownHillResultObj.upTemperature == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.upTemperature + DEFAULT_SPACE + Utils.getUnitByTemperatureC());
            binding.downhillAvgTemperatureText.setCategoryValue(App.get("Downhill Avg. Temperature"), upDownHillResultObj.downTemperature == -1 ? DEFAULT_NO_VALUE : upDownHillResultObj.downTemperature + DEFAULT_SPACE + Utils.getUnitByTemperatureC());

        }
    }
}
