/*
 * Base binding for an editable list screen with three ImageView action buttons, a title, two mode
 * bars, a mode button, a RecyclerView and an empty-state text, plus a SaasInstancesComponent
 * variable. A subclass passes the nine views through the constructor and implements setComponent.
 * getComponent returns the protected field, which is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.instance.ui.SaasInstancesComponent;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class EditListBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final ImageView homeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout editModeBar;
    @NonNull
    public final LinearLayout viewModeBar;
    @NonNull
    public final TextView viewModeButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    protected SaasInstancesComponent component;

    /**
     * Arguments are stored by position. deleteButton, editButton and homeButton are all
     * ImageViews, editModeBar and viewModeBar are both LinearLayouts, and titleText,
     * viewModeButton and emptyText are all TextViews, so a reorder within any group compiles but
     * binds the wrong view.
     */
    protected EditListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteButton, ImageView editButton, ImageView homeButton, TextView titleText, LinearLayout editModeBar, LinearLayout viewModeBar, TextView viewModeButton, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.homeButton = homeButton;
        this.titleText = titleText;
        this.editModeBar = editModeBar;
        this.viewModeBar = viewModeBar;
        this.viewModeButton = viewModeButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setComponent(@Nullable SaasInstancesComponent component);

    @Nullable
    public SaasInstancesComponent getComponent() {
        return component;
    }
}
