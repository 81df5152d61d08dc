/*
 * Abstract binding for a card header. It holds an avatar, a badge and a status icon; name,
 * subtitle, detail and footer texts; a LinearLayout, a Barrier and the root ConstraintLayout; and
 * a nested CardTextBinding. A SynopsisCardHolder variable sits in mPresenter for the subclass to
 * bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.synopsis.list.SynopsisCardHolder;

public abstract class ProfileHeaderBinding4 extends ViewDataBinding {
    public final ImageView mAvatarView;
    public final ImageView mBadgeView;
    public final Barrier mBarrier;
    public final LinearLayout mInfoLayout;
    public final TextView mNameView;
    public final TextView title;
    public final TextView mDetailView;
    protected SynopsisCardHolder mPresenter;
    public final ConstraintLayout mRootLayout;
    public final TextView createdDate;
    public final ImageView actionMore;
    public final CardTextBinding mSubComponent;

    /**
     * Where the names differ, statusIcon is stored as actionMore, subtitleView as title and
     * footerView as createdDate. The nested subComponent binding is only referenced here.
     */
    protected ProfileHeaderBinding4(Object bindingComponent, View root, int localFieldCount, ImageView avatarView, LinearLayout infoLayout, ImageView badgeView, Barrier barrier, ConstraintLayout rootLayout, TextView nameView, ImageView statusIcon, TextView subtitleView, TextView detailView, CardTextBinding subComponent, TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.mAvatarView = avatarView;
        this.mInfoLayout = infoLayout;
        this.mBadgeView = badgeView;
        this.mBarrier = barrier;
        this.mRootLayout = rootLayout;
        this.mNameView = nameView;
        this.actionMore = statusIcon;
        this.title = subtitleView;
        this.mDetailView = detailView;
        this.mSubComponent = subComponent;
        this.createdDate = footerView;
    }

    /**
     * getPresenter returns null until an implementation of this setter assigns mPresenter.
     */
    public abstract void setPresenter(SynopsisCardHolder presenter);

    public SynopsisCardHolder getPresenter() {
        return mPresenter;
    }
}
