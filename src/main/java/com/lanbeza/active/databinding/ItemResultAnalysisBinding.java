/*
 * Ties the nineteen views of the item_result_analysis layout to typed fields under a
 * RelativeLayout root: layouts, icons, an index text and two numbered sets of five texts. The
 * inflate overloads inflate the layout and pass it to bind, and bind can also be applied to a view
 * inflated elsewhere. bind resolves the eighteen children in a fixed order and uses missingId to
 * build the NullPointerException it throws for the first absent id. Every field is final and
 * non-null once a binding is returned, so callers only read and update the views it holds.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * View binding class for the `item_result_analysis.xml`
 * layout.
 */
public final class ItemResultAnalysisBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; the other fields are public so callers can use the
     * child views directly.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final LinearLayout middleLayout;

    /**
     * The numbered fields come in two sets of five, bound from the ids sub_text1 to sub_text5 and
     * sub_title1 to sub_title5. The digit in each field name matches the suffix of its id, so
     * subText3 comes from sub_text3.
     */
    @NonNull
    public final TextView subText1;

    @NonNull
    public final TextView subText2;

    @NonNull
    public final TextView subText3;

    @NonNull
    public final TextView subText4;

    @NonNull
    public final TextView subText5;

    @NonNull
    public final TextView subTitle1;

    @NonNull
    public final TextView subTitle2;

    @NonNull
    public final TextView subTitle3;

    @NonNull
    public final TextView subTitle4;

    @NonNull
    public final TextView subTitle5;

    @NonNull
    public final ImageView switchIcon;

    @NonNull
    public final RelativeLayout switchLayout;

    @NonNull
    public final TextView switchText;

    @NonNull
    public final LinearLayout topLayout;

    private ItemResultAnalysisBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull RelativeLayout bottomLayout, @NonNull TextView indexText,
            @NonNull LinearLayout middleLayout, @NonNull TextView subText1,
            @NonNull TextView subText2, @NonNull TextView subText3,
            @NonNull TextView subText4, @NonNull TextView subText5,
            @NonNull TextView subTitle1, @NonNull TextView subTitle2,
            @NonNull TextView subTitle3, @NonNull TextView subTitle4,
            @NonNull TextView subTitle5, @NonNull ImageView switchIcon,
            @NonNull RelativeLayout switchLayout, @NonNull TextView switchText,
            @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.bottomLayout = bottomLayout;
        this.indexText = indexText;
        this.middleLayout = middleLayout;
        this.subText1 = subText1;
        this.subText2 = subText2;
        this.subText3 = subText3;
        this.subText4 = subText4;
        this.subText5 = subText5;
        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
        this.subTitle3 = subTitle3;
        this.subTitle4 = subTitle4;
        this.subTitle5 = subTitle5;
        this.switchIcon = switchIcon;
        this.switchLayout = switchLayout;
        this.switchText = switchText;
        this.topLayout = topLayout;
    }

    /**
     * Returns the root as a RelativeLayout instead of the plain View that ViewBinding declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResultAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root gets no container layout
        // params and is not in any view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, but the parent is passed so the root gets layout params for
        // it. Attaching, when asked, is done by addView below, which throws a NullPointerException
        // if the parent is null.
        View root = inflater.inflate(R.layout.item_result_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultAnalysisBinding bind(@NonNull View rootView) {
        // Children are resolved one after another, each cast to its widget type. A view of the
        // wrong class throws ClassCastException at its cast, and a missing one throws through
        // missingId before later ids are tried.
        int arrowIconId = R.id.arrow_icon;
        ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, arrowIconId);
        if (arrowIcon == null) {
            // missingId only builds the exception. The throw stays at the call site, so the
            // compiler sees that this branch ends and the code below runs only with a non-null
            // view.
            throw missingId(rootView, arrowIconId);
        }

        int bottomLayoutId = R.id.bottom_layout;
        RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, bottomLayoutId);
        if (bottomLayout == null) {
            throw missingId(rootView, bottomLayoutId);
        }

        int indexTextId = R.id.index_text;
        TextView indexText = (TextView) ViewBindings.findChildViewById(rootView, indexTextId);
        if (indexText == null) {
            throw missingId(rootView, indexTextId);
        }

        int middleLayoutId = R.id.middle_layout;
        LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, middleLayoutId);
        if (middleLayout == null) {
            throw missingId(rootView, middleLayoutId);
        }

        int subText1Id = R.id.sub_text1;
        TextView subText1 = (TextView) ViewBindings.findChildViewById(rootView, subText1Id);
        if (subText1 == null) {
            throw missingId(rootView, subText1Id);
        }

        int subText2Id = R.id.sub_text2;
        TextView subText2 = (TextView) ViewBindings.findChildViewById(rootView, subText2Id);
        if (subText2 == null) {
            throw missingId(rootView, subText2Id);
        }

        int subText3Id = R.id.sub_text3;
        TextView subText3 = (TextView) ViewBindings.findChildViewById(rootView, subText3Id);
        if (subText3 == null) {
            throw missingId(rootView, subText3Id);
        }

        int subText4Id = R.id.sub_text4;
        TextView subText4 = (TextView) ViewBindings.findChildViewById(rootView, subText4Id);
        if (subText4 == null) {
            throw missingId(rootView, subText4Id);
        }

        int subText5Id = R.id.sub_text5;
        TextView subText5 = (TextView) ViewBindings.findChildViewById(rootView, subText5Id);
        if (subText5 == null) {
            throw missingId(rootView, subText5Id);
        }

        int subTitle1Id = R.id.sub_title1;
        TextView subTitle1 = (TextView) ViewBindings.findChildViewById(rootView, subTitle1Id);
        if (subTitle1 == null) {
            throw missingId(rootView, subTitle1Id);
        }

        int subTitle2Id = R.id.sub_title2;
        TextView subTitle2 = (TextView) ViewBindings.findChildViewById(rootView, subTitle2Id);
        if (subTitle2 == null) {
            throw missingId(rootView, subTitle2Id);
        }

        int subTitle3Id = R.id.sub_title3;
        TextView subTitle3 = (TextView) ViewBindings.findChildViewById(rootView, subTitle3Id);
        if (subTitle3 == null) {
            throw missingId(rootView, subTitle3Id);
        }

        int subTitle4Id = R.id.sub_title4;
        TextView subTitle4 = (TextView) ViewBindings.findChildViewById(rootView, subTitle4Id);
        if (subTitle4 == null) {
            throw missingId(rootView, subTitle4Id);
        }

        int subTitle5Id = R.id.sub_title5;
        TextView subTitle5 = (TextView) ViewBindings.findChildViewById(rootView, subTitle5Id);
        if (subTitle5 == null) {
            throw missingId(rootView, subTitle5Id);
        }

        int switchIconId = R.id.switch_icon;
        ImageView switchIcon = (ImageView) ViewBindings.findChildViewById(rootView, switchIconId);
        if (switchIcon == null) {
            throw missingId(rootView, switchIconId);
        }

        int switchLayoutId = R.id.switch_layout;
        RelativeLayout switchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, switchLayoutId);
        if (switchLayout == null) {
            throw missingId(rootView, switchLayoutId);
        }

        int switchTextId = R.id.switch_text;
        TextView switchText = (TextView) ViewBindings.findChildViewById(rootView, switchTextId);
        if (switchText == null) {
            throw missingId(rootView, switchTextId);
        }

        int topLayoutId = R.id.top_layout;
        LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, topLayoutId);
        if (topLayout == null) {
            throw missingId(rootView, topLayoutId);
        }

        // All eighteen lookups succeeded, so every argument is non-null. The arguments must follow
        // the nineteen-parameter constructor order exactly: with this many TextViews, swapping two
        // would compile and bind the wrong fields.
        return new ItemResultAnalysisBinding((RelativeLayout) rootView, arrowIcon, bottomLayout,
                indexText, middleLayout, subText1, subText2, subText3, subText4, subText5,
                subTitle1, subTitle2, subTitle3, subTitle4, subTitle5, switchIcon, switchLayout,
                switchText, topLayout);
    }

    /**
     * Builds the exception for an absent child, with the resource name from getResourceName in its
     * message, for example "com.lanbeza.active:id/top_layout". The caller throws it.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
