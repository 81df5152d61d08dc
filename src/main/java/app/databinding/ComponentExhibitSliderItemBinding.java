/*
 * Base binding for an exhibit slider item that holds nine views of its layout as final fields and
 * two variables, a click listener and an ExhibitSlide handler. A concrete subclass passes the
 * views in through the constructor and implements both setters. The getters here only read the
 * protected fields back.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.slide.ExhibitSlide;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentExhibitSliderItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton goToSite;
    @NonNull
    public final LinearLayout goToIndoorLayout;
    @NonNull
    public final ImageView goToIndoorIcon;
    @NonNull
    public final TextView goToIndoorText;
    @NonNull
    public final CheckBox favoriteBtn;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView exhibitName;
    @NonNull
    public final android.webkit.WebView exhibitInfo;

    /**
     * Shared with the subclass; getClickListener returns whatever setClickListener last stored, or
     * null before any call.
     */
    protected View.OnClickListener clickListener;

    protected ExhibitSlide handler;

    /**
     * Views are assigned by position only. The two CheckBoxes, the two ImageViews (goToIndoorIcon
     * and iconView) and the two TextViews (goToIndoorText and exhibitName) share types, so
     * swapping either member of a pair still compiles but binds the wrong view.
     */
    protected ComponentExhibitSliderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton goToSite, LinearLayout goToIndoorLayout, ImageView goToIndoorIcon, TextView goToIndoorText, CheckBox favoriteBtn, CheckBox secondCheckBox, ImageView iconView, TextView exhibitName, android.webkit.WebView exhibitInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goToSite = goToSite;
        this.goToIndoorLayout = goToIndoorLayout;
        this.goToIndoorIcon = goToIndoorIcon;
        this.goToIndoorText = goToIndoorText;
        this.favoriteBtn = favoriteBtn;
        this.secondCheckBox = secondCheckBox;
        this.iconView = iconView;
        this.exhibitName = exhibitName;
        this.exhibitInfo = exhibitInfo;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setHandler(@Nullable ExhibitSlide handler);

    @Nullable
    public ExhibitSlide getHandler() {
        return handler;
    }
}
