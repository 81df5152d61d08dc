package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.component.UserProfileComponent;
import biz.i20.campuzcore.ui.widget.TopCropImageView;

public abstract class ProfileHeaderBinding
  extends ViewDataBinding
{
  public final ImageView avatar;
  public final TextView actionText;
  public final TopCropImageView cover;
  public final TextView followersText;
  public final TextView followingText;
  public final TextView nameText;
  public final TextView optionGuide;
  public final TextView postsText;
  public final Space optionAccesses;
  protected UserProfileComponent viewModel;
  
  /**
   * Order is avatar, cover, then the name, bio, followers, following and posts texts, the optionAccesses,
   * and optionGuide last. The six TextViews differ only by position, so a swap compiles and shows
   * text in the wrong place.
   */
  protected ProfileHeaderBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TopCropImageView paramTopCropImageView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, Space paramSpace, TextView paramTextView6)
  {
    super(paramObject, paramView, paramInt);
    this.avatar = paramImageView;
    this.cover = paramTopCropImageView;
    this.nameText = paramTextView1;
    this.actionText = paramTextView2;
    this.followersText = paramTextView3;
    this.followingText = paramTextView4;
    this.postsText = paramTextView5;
    this.optionAccesses = paramSpace;
    this.optionGuide = paramTextView6;
  }
  
  public abstract void setViewModel(UserProfileComponent paramUserProfileComponent);

    public UserProfileComponent getViewModel() {
        return viewModel;
    }
}
