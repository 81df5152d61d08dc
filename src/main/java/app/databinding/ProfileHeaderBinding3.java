/*
 * Binds a profile header to a BigAvatarItem: an image, a name, an avatar icon and a flexbox
 * holding an included verified-badge layout. setProfile or setViewModel sets dirty bit 0x10 and
 * requests a rebind. executeBindings reads three ObservableBooleans and three plain flags from the
 * item. It registers the observables so their changes return through onFieldChange as bits 0x1,
 * 0x4 and 0x8. The values choose drawables, a text color, a bottom margin and visibility. A click
 * on the image calls onAvatarClick through a ClickListener with source id 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters2;
import app.binding.adapters.BindingAdapters;
import app.compat.DrawableResources;
import app.json.ViewBindings;
import app.listener.ClickListener;
import app.profile5.AvatarItem;
import app.profile5.BigAvatarItem;
import app.res.AppResources;
import app.res.BR;
import app.res.ColorIds;
import app.res.DimenRes;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class ProfileHeaderBinding3 extends FlexboxBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        // The badge layout is included inside the flexbox at slot 4, and its binding goes to slot
        // 5; there are eight slots in all.
        includes.setIncludes(4, new String[]{"user_verified_badge"}, new int[]{5}, new int[]{LayoutIds.user_verified_badge});
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.avatar_space, 6);
        viewIds.put(ResourceIds.line, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView nameView;
    private final android.widget.ImageView avatarView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // dirty flag
    private long dirtyFlags = -1;

    public ProfileHeaderBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private ProfileHeaderBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable ids, 0 to 3, handled by onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (app.databinding.UserVerifiedBadgeBinding) bindings[5]
            );
        this.image.setTag(null);
        this.flexbox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[3];
        this.avatarView.setTag(null);
        // The badge binding becomes a child of this one. It is flagged and executed at the end of
        // executeBindings and is also consulted by hasPendingBindings and invalidateAll.
        setContainedBinding(this.includedContent);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // runs
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is the setup bit and belongs to every read mask (0x3d, 0x31, 0x38, 0x30,
                // 0x34). One pass after this recomputes every value and attaches the click
                // listener.
                dirtyFlags = 0x20L;
        }
        includedContent.invalidateAll();
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings: 0 is the photo-visible flag,
        // 2 the wrong-live flag and 3 the has-avatar flag.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstObservable((app.profile5.BooleanObservable) object, fieldId);
            case 1 :
                return onChangeUserVerifiedBadge((app.databinding.UserVerifiedBadgeBinding) object, fieldId);
            case 2 :
                return onChangeSecondObservable((app.profile5.BooleanObservable) object, fieldId);
            case 3 :
                return onChangeComposeState((app.state.ComposeState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstObservable(app.profile5.BooleanObservable BooleanObservable, int fieldId) {
        // A whole-object change (BR._all) sets 0x1, which mask 0x31 turns into a new avatar
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserVerifiedBadge(app.databinding.UserVerifiedBadgeBinding UserVerifiedBadgeBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondObservable(app.profile5.BooleanObservable BooleanObservable, int fieldId) {
        // Bit 0x4 feeds mask 0x34, so the background drawable and the name color are recomputed
        // from the wrong-live flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComposeState(app.state.ComposeState ComposeState, int fieldId) {
        // Bit 0x8 feeds mask 0x38, so the add or edit icon is chosen again from the has-avatar
        // flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // A click before an item is set does nothing.
        AvatarItem viewModel = mViewModel;
        boolean viewModelGaeConstructedRunning0 = (viewModel) != null;
        if (viewModelGaeConstructedRunning0) {
                viewModel.onAvatarClick();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setProfile((BigAvatarItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(BigAvatarItem Profile) {
        this.mViewModel = Profile;
        synchronized(this) {
            // 0x10 marks the item itself as changed. All read masks include it, so every value is
            // re-read from the new item.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes that arrive mid-pass set new bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local keeps its default (0, null or false) when the item or an observable is null,
        // and those defaults are what the views receive.
        int nameViewGetColorColorRedColorDarkPrimary = 0;
        android.graphics.drawable.Drawable avatarViewAvatarEdit = null;
        float flexboxGetDimensionDimenItemMyProfileBigMarginBottomFlexboxGetDimensionDimenItemMyProfileBigMarginBottomNone = 0;
        boolean avatarVisible = false;
        android.graphics.drawable.Drawable imageBgAvatarError = null;
        BigAvatarItem viewModel = mViewModel;
        boolean nameVisible = false;
        boolean isGrid = false;
        boolean verified = false;
        // Example: if only the wrong-live flag flips, only 0x4 is set. 0x4 meets 0x3d and 0x34 but
        // not 0x31, 0x38 or 0x30, so only the background and the text color are recomputed and
        // applied.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    androidx.databinding.ObservableBoolean avatar = null;
                    if (viewModel != null) {
                        avatar = viewModel.getPhotoVisibleValue();
                    }
                    // A null argument drops any listener left on a previous item's observable.
                    updateRegistration(0, avatar);
                    if (avatar != null) {
                        avatarVisible = avatar.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    androidx.databinding.ObservableBoolean hasAvatar1 = null;
                    boolean hasAvatar = false;
                    if (viewModel != null) {
                        hasAvatar1 = viewModel.getHasAvatar();
                    }
                    updateRegistration(3, hasAvatar1);
                    if (hasAvatar1 != null) {
                        hasAvatar = hasAvatar1.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(hasAvatar) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // Example: hasAvatar true picks the edit icon; false, including when the item
                    // is null, picks the add icon.
                    avatarViewAvatarEdit = DrawableResources.getDrawable(avatarView.getContext(), ((hasAvatar) ? (app.res.AppResources.ic_my_profile_ava_edit) : (app.res.AppResources.ic_my_profile_ava_add)));
            }
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // These are plain getters, not observables, so they are re-read only when
                        // the item changes or everything is invalidated (mask 0x30).
                        nameVisible = viewModel.isPhotoStatusVisible();
                        verified = viewModel.isVerified();
                        isGrid = viewModel.isMarginBottom();
                    }
                if((dirtyFlags & 0x30L) != 0) {
                    if(isGrid) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // isMarginBottom chooses between the two dimension resources: true gives the
                    // regular bottom margin and false the none variant. getDimension returns the
                    // value in pixels as a float.
                    flexboxGetDimensionDimenItemMyProfileBigMarginBottomFlexboxGetDimensionDimenItemMyProfileBigMarginBottomNone = ((isGrid) ? (flexbox.getResources().getDimension(app.res.DimenRes.item_my_profile_big_margin_bottom)) : (flexbox.getResources().getDimension(app.res.DimenRes.item_my_profile_big_margin_bottom_none)));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    androidx.databinding.ObservableBoolean wrongLive = null;
                    boolean errorWrong = false;
                    if (viewModel != null) {
                        wrongLive = viewModel.getWrongLiveFlag();
                    }
                    updateRegistration(2, wrongLive);
                    if (wrongLive != null) {
                        errorWrong = wrongLive.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(errorWrong) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Example: errorWrong true gives the error background and red text; false
                    // clears the background to null and uses the dark primary text color.
                    imageBgAvatarError = ((errorWrong) ? DrawableResources.getDrawable(image.getContext(), app.res.AppResources.my_profile_bg_avatar_error) : null);
                    nameViewGetColorColorRedColorDarkPrimary = ViewDataBinding.getColorFromResource(nameView, ((errorWrong) ? ColorIds.red : ColorIds.text_dark_primary));
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // View.setBackground exists from API 16 on, hence the version check; below that
                // the background is left as it is.
                if(ViewDataBinding.getBuildSdkInt() >= 16) {
                    image.setBackground(imageBgAvatarError);
                }
                nameView.setTextColor(nameViewGetColorColorRedColorDarkPrimary);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                ViewBindings.ImageBindings.bindImage(avatarView, avatarViewAvatarEdit, 0);
        }
        // The listener object is final, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
                image.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                BindingAdapters2.setMarginBottom(flexbox, flexboxGetDimensionDimenItemMyProfileBigMarginBottomFlexboxGetDimensionDimenItemMyProfileBigMarginBottomNone);
                BindingAdapters.setVisible(nameView, nameVisible);
                // The verified flag goes to the badge binding, which applies it when
                // executeBindingsOn runs it below.
                includedContent.setFlag(verified);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                BindingAdapters.setVisible(avatarView, avatarVisible);
        }
        // Runs the badge's pending bindings last, so it reflects the flag set in this pass.
        ViewDataBinding.executeBindingsOn(includedContent);
    }

    @Override
    public void setViewModel(app.profile5.BigAvatarItem viewModel) {
        // Has the same effect as setProfile, except that no property-change notification for
        // viewModel is sent.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }
}
