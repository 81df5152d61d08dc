/*
 * Data binding for an event countdown item. It holds an image, a divider, a title, a badge image
 * and text, a progress bar, a LinearLayout and a nested PlaceholderBinding. There are nine bound
 * variables: two strings, two counts, two Entity items, two flags and an EventCountdownItem. Each
 * flag has two abstract setters and two getters, and both getters read the same field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.entity5.Entity;
import app.event.ui.EventCountdownItem;

public abstract class ProgressItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final View dividerView;
    public final TextView titleText;
    public final ImageView badgeImage;
    /**
     * This is the binding of a nested layout, not a view, so its widgets are reached through
     * PlaceholderBinding.
     */
    public final PlaceholderBinding statusView;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView badgeText;
    protected String firstText;
    protected Entity selectedItem;
    protected int firstCount;
    /**
     * Backs both getEnabledFlag and getEnabledState, so a setter that writes it changes what both
     * getters return.
     */
    protected boolean enabledFlag;
    protected EventCountdownItem viewModel;
    protected int secondCount;
    /**
     * Backs both getLoadingFlag and getLoading, so setLoading and setLoadingFlag are read back
     * through the same field.
     */
    protected boolean loadingFlag;
    protected String secondText;
    protected Entity dataItem;

    /**
     * imageView3 becomes badgeImage and the second TextView becomes badgeText, so the two images
     * and the two texts are told apart only by position.
     */
    protected ProgressItemBinding(Object obj, View view, int n,
            ImageView imageView2, View view2, PlaceholderBinding statusView2,
            LinearLayout linearLayout, TextView textView, ProgressBar progressBar2,
            ImageView imageView3, TextView textView2) {
        super(obj, view, n);
        imageView = imageView2;
        dividerView = view2;
        statusView = statusView2;
        contentLayout = linearLayout;
        titleText = textView;
        progressBar = progressBar2;
        badgeImage = imageView3;
        badgeText = textView2;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setFirstCount(int firstCount);

    public abstract void setDataItem(Entity dataItem);

    public abstract void setSecondCount(int secondCount);

    public abstract void setFirstText(String firstText);

    public abstract void setSecondText(String secondText);

    public abstract void setEnabledState(boolean enabledState);

    public abstract void setSelectedItem(Entity selectedItem);

    public int getFirstCount() {
        return firstCount;
    }

    public Entity getDataItem() {
        return dataItem;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public Entity getSelectedItem() {
        return selectedItem;
    }

    public abstract void setEnabledFlag(boolean enabledFlag);

    public boolean getEnabledFlag() {
        return enabledFlag;
    }

    public abstract void setViewModel(EventCountdownItem viewModel);

    public EventCountdownItem getViewModel() {
        return viewModel;
    }

    public abstract void setLoadingFlag(boolean loadingFlag);

    public boolean getLoadingFlag() {
        return loadingFlag;
    }
    /** The enabledState variable, stored as enabledFlag. */
    public boolean getEnabledState() {
        return enabledFlag;
    }

    /** The loading variable, stored as loadingFlag. */
    public boolean getLoading() {
        return loadingFlag;
    }
}
