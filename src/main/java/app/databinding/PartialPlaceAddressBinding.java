/*
 * Abstract binding base for a place address section: two value TextViews, an icon and a
 * LinearLayout container, plus an AddressSection variable. getSection only returns the protected
 * section field, so it reflects whatever a subclass's setSection stored there, and it is null
 * until then.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.place.AddressSection;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class PartialPlaceAddressBinding extends ViewDataBinding {
    @NonNull
    public final TextView sectionAddressValuePrimary;
    @NonNull
    public final ImageView sectionAddressIcon;
    @NonNull
    public final TextView sectionAddressValueSecondary;
    @NonNull
    public final LinearLayout sectionAddressContainer;

    protected AddressSection section;

    /**
     * The first three arguments go straight to ViewDataBinding; the four views are assigned once
     * to final fields and cannot be swapped later.
     */
    protected PartialPlaceAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sectionAddressValuePrimary, ImageView sectionAddressIcon, TextView sectionAddressValueSecondary, LinearLayout sectionAddressContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionAddressValuePrimary = sectionAddressValuePrimary;
        this.sectionAddressIcon = sectionAddressIcon;
        this.sectionAddressValueSecondary = sectionAddressValueSecondary;
        this.sectionAddressContainer = sectionAddressContainer;
    }

    public abstract void setSection(@Nullable AddressSection section);

    @Nullable
    public AddressSection getSection() {
        return section;
    }
}
