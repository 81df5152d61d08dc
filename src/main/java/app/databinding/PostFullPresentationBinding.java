/*
 * Abstract binding with no variables for a post view: an avatar image, a divider, a title, a
 * container, a ViewPager2, a TabLayout and two labels, all set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class PostFullPresentationBinding extends ViewDataBinding {
    public final FrameLayout entityLinkContainer;
    public final TextView mFirstLabel;
    public final ImageView avatar;
    public final ViewPager2 images;
    public final TextView mSecondLabel;
    public final TabLayout mAvatarClickArea;
    public final TextView mTitleView;
    public final View indicator;

    /**
     * Several arguments land in fields with other names: iconView goes to avatar, divider to
     * indicator, container to entityLinkContainer, pager to images and tabLayout to
     * mAvatarClickArea.
     */
    protected PostFullPresentationBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, View divider, TextView titleView, FrameLayout container, ViewPager2 pager, TabLayout tabLayout, TextView firstLabel, TextView secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = iconView;
        this.indicator = divider;
        this.mTitleView = titleView;
        this.entityLinkContainer = container;
        this.images = pager;
        this.mAvatarClickArea = tabLayout;
        this.mFirstLabel = firstLabel;
        this.mSecondLabel = secondLabel;
    }
}
