/*
 * Ties the views of the item_result layout to typed fields: a map area with an image and a loading
 * text, result texts, two icons and two title layouts under a RelativeLayout root. The two inflate
 * overloads inflate the layout and finish in bind, and bind can also wrap a view inflated
 * elsewhere. bind finds the eleven children by id in a fixed order, casts each to its declared
 * type, and throws through missingId at the first id it cannot find. A binding is built only when
 * every lookup succeeds, so none of its fields is ever null.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * View binding class for the `item_result.xml` layout.
 */
public final class ItemResultBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, while the child views are public final fields set
     * once by the constructor.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from the mapImage id; mapLoadingTxt is bound from an id of the same spelling, while
     * the other fields use ids in lower case with underscores.
     */
    @NonNull
    public final ImageView mapImage;

    @NonNull
    public final RelativeLayout mapLayout;

    @NonNull
    public final TextView mapLoadingTxt;

    @NonNull
    public final TextView resultDateText;

    @NonNull
    public final TextView resultDistanceText;

    @NonNull
    public final ImageView resultIcon;

    @NonNull
    public final TextView resultNameText;

    @NonNull
    public final TextView resultTimeText;

    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final RelativeLayout titleCenterLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    private ItemResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mapImage,
            @NonNull RelativeLayout mapLayout, @NonNull TextView mapLoadingTxt,
            @NonNull TextView resultDateText, @NonNull TextView resultDistanceText,
            @NonNull ImageView resultIcon, @NonNull TextView resultNameText,
            @NonNull TextView resultTimeText, @NonNull ImageView selectIcon,
            @NonNull RelativeLayout titleCenterLayout,
            @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.mapImage = mapImage;
        this.mapLayout = mapLayout;
        this.mapLoadingTxt = mapLoadingTxt;
        this.resultDateText = resultDateText;
        this.resultDistanceText = resultDistanceText;
        this.resultIcon = resultIcon;
        this.resultNameText = resultNameText;
        this.resultTimeText = resultTimeText;
        this.selectIcon = selectIcon;
        this.titleCenterLayout = titleCenterLayout;
        this.titleLayout = titleLayout;
    }

    /**
     * Returns the root typed as RelativeLayout, narrowing the View return of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must place the returned
        // root in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false for attaching gives the root layout params for that parent
        // without adding it. The optional addView then attaches it, and throws a
        // NullPointerException if attaching is asked for with a null parent.
        View root = inflater.inflate(R.layout.item_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultBinding bind(@NonNull View rootView) {
        // Each lookup casts before it checks for null. An absent view is null and reaches the
        // check, which throws via missingId, but a present view of the wrong class throws
        // ClassCastException at the cast instead.
        int mapImageId = R.id.mapImage;
        ImageView mapImage = (ImageView) ViewBindings.findChildViewById(rootView, mapImageId);
        if (mapImage == null) {
            throw missingId(rootView, mapImageId);
        }

        int mapLayoutId = R.id.map_layout;
        RelativeLayout mapLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, mapLayoutId);
        if (mapLayout == null) {
            throw missingId(rootView, mapLayoutId);
        }

        int mapLoadingTxtId = R.id.mapLoadingTxt;
        TextView mapLoadingTxt = (TextView) ViewBindings.findChildViewById(rootView, mapLoadingTxtId);
        if (mapLoadingTxt == null) {
            throw missingId(rootView, mapLoadingTxtId);
        }

        int resultDateTextId = R.id.result_date_text;
        TextView resultDateText = (TextView) ViewBindings.findChildViewById(rootView, resultDateTextId);
        if (resultDateText == null) {
            throw missingId(rootView, resultDateTextId);
        }

        int resultDistanceTextId = R.id.result_distance_text;
        TextView resultDistanceText = (TextView) ViewBindings.findChildViewById(rootView, resultDistanceTextId);
        if (resultDistanceText == null) {
            throw missingId(rootView, resultDistanceTextId);
        }

        int resultIconId = R.id.result_icon;
        ImageView resultIcon = (ImageView) ViewBindings.findChildViewById(rootView, resultIconId);
        if (resultIcon == null) {
            throw missingId(rootView, resultIconId);
        }

        int resultNameTextId = R.id.result_name_text;
        TextView resultNameText = (TextView) ViewBindings.findChildViewById(rootView, resultNameTextId);
        if (resultNameText == null) {
            throw missingId(rootView, resultNameTextId);
        }

        int resultTimeTextId = R.id.result_time_text;
        TextView resultTimeText = (TextView) ViewBindings.findChildViewById(rootView, resultTimeTextId);
        if (resultTimeText == null) {
            throw missingId(rootView, resultTimeTextId);
        }

        int selectIconId = R.id.select_icon;
        ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, selectIconId);
        if (selectIcon == null) {
            throw missingId(rootView, selectIconId);
        }

        int titleCenterLayoutId = R.id.title_center_layout;
        // title_center_layout and title_layout are distinct ids that are looked up and checked
        // separately, so either one missing stops the bind with its own name in the message.
        RelativeLayout titleCenterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                titleCenterLayoutId);
        if (titleCenterLayout == null) {
            throw missingId(rootView, titleCenterLayoutId);
        }

        int titleLayoutId = R.id.title_layout;
        RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, titleLayoutId);
        if (titleLayout == null) {
            throw missingId(rootView, titleLayoutId);
        }

        // Only reached after all eleven lookups succeed. The root cast requires bind to receive a
        // RelativeLayout, and the argument order must match the constructor's twelve parameters,
        // since same-typed views in swapped positions would still compile.
        return new ItemResultBinding((RelativeLayout) rootView, mapImage, mapLayout, mapLoadingTxt,
                resultDateText, resultDistanceText, resultIcon, resultNameText, resultTimeText,
                selectIcon, titleCenterLayout, titleLayout);
    }

    /**
     * Returns, rather than throws, the NullPointerException for a missing child, with the name
     * from getResourceName in its message. This lets each caller write throw missingId(...) so its
     * branch visibly ends.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
