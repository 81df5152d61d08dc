package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.place.OpeningHoursSection;

/**
 * Binding for an opening hours section; setState is left to the subclass, which stores into state.
 */
public abstract class DashboardBinding extends ViewDataBinding {

    protected OpeningHoursSection state;

    public final ImageView arrow;
    /**
     * Seven IconDetailBinding includes; they are told apart only by position.
     */
    public final IconDetailBinding firstDetail;
    public final IconDetailBinding secondDetail;
    public final IconDetailBinding thirdDetail;
    public final ConstraintLayout monday;
    public final ImageView friday;
    public final TextView openingHoursTitle;
    public final IconDetailBinding fourthDetail;
    public final IconDetailBinding fifthDetail;
    public final IconDetailBinding sixthDetail;
    public final IconDetailBinding seventhDetail;
    public final LinearLayout tuesday;

    /**
     * Parameter order mixes detail bindings with layout views. Positions 2 to 4 and 9 to 12 all
     * take IconDetailBinding, so swapping any two still compiles. Keep the order the subclass
     * passes.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView arrow, IconDetailBinding firstDetail,
                               IconDetailBinding secondDetail, IconDetailBinding thirdDetail,
                               ConstraintLayout monday, ImageView friday, TextView openingHoursTitle,
                               IconDetailBinding fourthDetail, IconDetailBinding fifthDetail,
                               IconDetailBinding sixthDetail, IconDetailBinding seventhDetail,
                               LinearLayout tuesday) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.thirdDetail = thirdDetail;
        this.monday = monday;
        this.friday = friday;
        this.openingHoursTitle = openingHoursTitle;
        this.fourthDetail = fourthDetail;
        this.fifthDetail = fifthDetail;
        this.sixthDetail = sixthDetail;
        this.seventhDetail = seventhDetail;
        this.tuesday = tuesday;
    }

    public abstract void setState(OpeningHoursSection state);

    public OpeningHoursSection getState() {
        return state;
    }
}
