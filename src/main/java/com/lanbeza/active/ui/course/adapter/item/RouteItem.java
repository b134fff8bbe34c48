/*
 * Card view for one saved route in a routes list. The constructor inflates the layout, rounds the
 * card and map corners, and hides the selection icon. setRoute picks the map preview and the
 * source icon, then fills the name, date, distance and altitude in the user's units.
 * changeKomootLockView swaps between a lock hint and the normal data area. setSelectable and
 * setSelected control the check icon.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemRouteBinding;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.course.CourseMyRoutesViewModel;
import com.bumptech.glide.Glide;
import com.james.views.FreeLayout;

import java.io.File;
import java.text.DecimalFormat;

public class RouteItem extends FreeLayout {

    public ItemRouteBinding binding;
    private Route route;
    /**
     * May be null; setRoute then leaves the map image as it was.
     */
    private CourseMyRoutesViewModel courseMyRoutesViewModel;

    public RouteItem(Context context, CourseMyRoutesViewModel courseMyRoutesViewModel) {
        super(context);

        this.courseMyRoutesViewModel = courseMyRoutesViewModel;

        binding = ItemRouteBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ShapeUtils.getRoundedCorner(binding.baseLayout, 15);
        ShapeUtils.getRoundedCorner(binding.mapImage, 15);
        // The selection icon stays hidden until a caller passes true to setSelectable.
        setSelectable(false);
    }

    public void changeKomootLockView(boolean isLocked) {
        if(isLocked){
            binding.komootLockLayout.setVisibility(VISIBLE);
            binding.normalDataLayout.setVisibility(GONE);
            // The hint text is set only when locked; the unlocked branch hides the lock layout
            // without touching its text.
            binding.lockHintText.setText(i18N.get("M_KmUnlockRegion"));
        }else{
            binding.komootLockLayout.setVisibility(GONE);
            binding.normalDataLayout.setVisibility(VISIBLE);
        }
    }

    public void setRoute(Route route) {
        Context context = getContext();

        this.route = route;

        // plan trip routes show their own map preview when one has been saved
        if( courseMyRoutesViewModel!=null ) {
            if( courseMyRoutesViewModel.isPlanTripPngExist(route.id) ) {
                //get png file name
                String sPlanTripDirectoryPath = ProfileUtil.getInstance().getPrefString("userId") + "/png";
                String sPngFileName = sPlanTripDirectoryPath+File.separator+route.id+".png";
                File imgFile = new File(App.getInstance().getFilesDir()+File.separator+sPngFileName);
                Glide
                        .with(App.getInstance())
                        .load(imgFile)
                        .into(binding.mapImage);
            } else {
                Glide
                        .with(App.getInstance())
                        .load(R.drawable.bg_image_myroute)
                        .into(binding.mapImage);
            }
        }

        // A route whose FIT data did not decode shows the issue icon. Otherwise the per-route plan
        // trip turn preference is passed to getSourceIcon, which chooses the icon.
        if (route.isFitDecodeOk) {
            Boolean showPlanTripTurn = PlanTripUtil.readPlanTripTurnFromPref(route.id);
            binding.sourceIcon.setImageResource(route.getSourceIcon(showPlanTripTurn));
        } else {
            binding.sourceIcon.setImageResource(R.drawable.icon_3_rd_party_issue);
        }
        binding.nameText.setText(route.name);
        binding.dateText.setText(TimeUtils.msToDate(route.time));
        // Distance and its unit come from Utils and are joined by a space; the conversion and
        // precision are left to convertKM.
        String strDistance = Utils.convertKM(route.distance) + " " +Utils.getUnitByKM();
        binding.distanceText.setText(strDistance);

        // Altitude keeps at most one decimal and drops a trailing zero, so 123.0 shows "123 " plus
        // the unit and 123.46 shows "123.5".
        DecimalFormat df = new DecimalFormat("####.#");
        String strAltitude = df.format(Utils.convertM(route.altitude)) + " " +Utils.getUnitByM();
        binding.altitudeText.setText(strAltitude);
    }

    public void setSelectable(boolean enable) {
        binding.selectIcon.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            binding.selectIcon.setImageResource(R.drawable.icon_selected);
        } else {
            binding.selectIcon.setImageResource(R.drawable.icon_to_select);
        }
    }
}
