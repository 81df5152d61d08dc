/*
 * Binding shape for a layout with a NestedScrollView, a LinearLayout of sections and a divider.
 * Three of its sections are nested bindings and archiveSection has the FooterModel type. One
 * ChannelWorkshopComponent variable is written by a subclass's setViewModel and read back by
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import app.workshop.ChannelWorkshopComponent;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseWorkshopBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerTextBinding accessSection;
    /**
     * Although typed as FooterModel rather than a Binding class, it is stored like the other
     * sections and assigned once in the constructor.
     */
    @NonNull
    public final FooterModel archiveSection;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout sectionsContainer;
    @NonNull
    public final ImageFrameBinding primarySection;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwitchBinding secondarySection;

    protected ChannelWorkshopComponent viewModel;

    /**
     * Seven views arrive in one argument list and are stored by position; the divider is typed
     * only as View, so any view passed there compiles.
     */
    protected BaseWorkshopBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerTextBinding accessSection, FooterModel archiveSection, View divider, LinearLayout sectionsContainer, ImageFrameBinding primarySection, NestedScrollView scrollView, SwitchBinding secondarySection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessSection = accessSection;
        this.archiveSection = archiveSection;
        this.divider = divider;
        this.sectionsContainer = sectionsContainer;
        this.primarySection = primarySection;
        this.scrollView = scrollView;
        this.secondarySection = secondarySection;
    }

    public abstract void setViewModel(@Nullable ChannelWorkshopComponent viewModel);

    @Nullable
    public ChannelWorkshopComponent getViewModel() {
        return viewModel;
    }
}
