/*
 * Concrete binding for the player's fire controls. The constructor maps eleven view slots, clears
 * their binding tags and creates two click listeners. setViewModel and changes to the observed
 * flag set dirty bits that executeBindings consumes. A pass with any dirty bit reads the view
 * model's vimeo state flag, keeps observing it in slot 0 and passes it to the counter text's
 * visibility. A full invalidation also installs the listeners and the scene bar color. Clicks
 * route through onClick to the view model's video presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import adapters.SceneBarAdapters;
import app.BindingAdapters;
import app.BindingVariables;
import app.ColorRes;
import app.ViewIds;
import biz.i20.fire_android.widget.syrolia.FireBar;
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer;
import biz.i20.fire_android.widget.syrolia.scenebar.SceneBar;
import callback.ClickListener;
import viewmodel.CommentData;
import app.act.player.ActPlayerPresenter;
import app.act.player.VideoActPresenter;

public class FireControlsBindingImpl extends FireControlsBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id take slots 4 to 10; slots 0 to 3 are tagged views, and the constructor
        // clears those tags.
        sViewsWithIds.put(ViewIds.minimize, 4);
        sViewsWithIds.put(ViewIds.fire_btn, 5);
        sViewsWithIds.put(ViewIds.current_time, 6);
        sViewsWithIds.put(ViewIds.duration, 7);
        sViewsWithIds.put(ViewIds.fire_tools_container, 8);
        sViewsWithIds.put(ViewIds.label_container, 9);
        sViewsWithIds.put(ViewIds.firebar, 10);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener minimizeListener;
    private final View.OnClickListener backListener;
    /**
     * Bit 1 is an observed flag change, bit 2 a new view model and bit 4 a full invalidation; -1
     * keeps all of them pending until the first bind.
     */
    private long dirtyFlags = -1L;

    public FireControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FireControlsBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slots 1, 2 and 3 are the tagged minimize button, counter text and scene bar, while slot
        // 4, the view with id minimize, becomes fireIcon.
        super(bindingComponent, root, 1, (TextView) bindings[6], (TextView) bindings[7],
                (ImageView) bindings[5], (ConstraintLayout) bindings[8], (FireBar) bindings[10],
                (ImageView) bindings[1], (LabelContainer) bindings[9], (ImageView) bindings[4],
                (TextView) bindings[2], (SceneBar) bindings[3]);
        this.minimizeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.counterText.setTag(null);
        this.sceneBar.setTag(null);
        setRootTag(root);
        // listeners
        this.minimizeListener = new ClickListener(this, 1);
        this.backListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, but mask 7 in executeBindings includes it, so a full invalidation
            // also re-reads the flag.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((VideoActPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VideoActPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the new presenter's flag and re-register slot 0 on
            // it.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFireModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFireModel(ObservableBoolean object, int fieldId) {
        // Only a change reported under BindingVariables.data sets bit 1; other field ids return
        // false and are ignored.
        if (fieldId == BindingVariables.data) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                VideoActPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    if (viewModel != null) {
                        // If either the view model or its video presenter is null, the tap does
                        // nothing.
                        ActPlayerPresenter videoPresenter = viewModel.getVideoPresenter();

                        if (videoPresenter != null) {

                            videoPresenter.hideControls();
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                VideoActPresenter viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    if (viewModel != null) {
                        // The counter text tap (source 2) has the same null handling and asks the
                        // presenter to restore quality.
                        ActPlayerPresenter videoPresenter = viewModel.getVideoPresenter();

                        if (videoPresenter != null) {

                            videoPresenter.restoreQuality();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field currentVimeoState
        ObservableBoolean currentVimeoStateIsFullscreen = null;
        // field viewModel
        VideoActPresenter viewModel = this.viewModel;
        // value of currentVimeoState
        boolean currentVimeoStateIsFullscreenGetJavaLangObjectNull = false;

        // Any of bits 1, 2 or 4 triggers the read. With no view model, slot 0 is registered with
        // null and the visibility value stays false.
        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                // read currentVimeoState
                currentVimeoStateIsFullscreen = viewModel.getVimeoState();
            }
            // observe slot 0
            updateRegistration(0, currentVimeoStateIsFullscreen);


            if (currentVimeoStateIsFullscreen != null) {
                // read currentVimeoState.get()
                currentVimeoStateIsFullscreenGetJavaLangObjectNull = currentVimeoStateIsFullscreen.get();
            }
        }
        // Listeners and the progress color use only fixed values, so they are applied only on a
        // full invalidation.
        if ((dirtyFlags & 4) != 0) {

            this.minimizeButton.setOnClickListener(this.minimizeListener);
            this.counterText.setOnClickListener(this.backListener);
            SceneBarAdapters.setProgressColor(this.sceneBar, getColorFromResource(this.sceneBar, ColorRes.label_bar_progress));
        }
        if ((dirtyFlags & 7) != 0) {

            // Example: a flag change sets bit 1, and 1 & 7 is nonzero, so visibility is updated; 1
            // & 4 is 0, so listeners stay untouched.
            BindingAdapters.setVisible(this.counterText, currentVimeoStateIsFullscreenGetJavaLangObjectNull);
        }
    }
}
