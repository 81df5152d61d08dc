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

    public final ImageView iconView;
    /**
     * Seven IconDetailBinding includes; they are told apart only by position.
     */
    public final IconDetailBinding firstDetail;
    public final IconDetailBinding secondDetail;
    public final IconDetailBinding thirdDetail;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView titleText;
    public final IconDetailBinding fourthDetail;
    public final IconDetailBinding fifthDetail;
    public final IconDetailBinding sixthDetail;
    public final IconDetailBinding seventhDetail;
    public final LinearLayout detailsLayout;

    /**
     * Parameter order mixes detail bindings with layout views. Positions 2 to 4 and 9 to 12 all
     * take IconDetailBinding, so swapping any two still compiles. Keep the order the subclass
     * passes.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView iconView, IconDetailBinding firstDetail,
                               IconDetailBinding secondDetail, IconDetailBinding thirdDetail,
                               ConstraintLayout rootLayout, ImageView imageView, TextView titleText,
                               IconDetailBinding fourthDetail, IconDetailBinding fifthDetail,
                               IconDetailBinding sixthDetail, IconDetailBinding seventhDetail,
                               LinearLayout detailsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.thirdDetail = thirdDetail;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.fourthDetail = fourthDetail;
        this.fifthDetail = fifthDetail;
        this.sixthDetail = sixthDetail;
        this.seventhDetail = seventhDetail;
        this.detailsLayout = detailsLayout;
    }

    public abstract void setState(OpeningHoursSection state);
}
