/*
 * Binds a fire-action layout to a FireComponent, a title string and a visibility flag, and routes
 * clicks on three views back to the component. Setters store the value, OR a dirty bit and request
 * a rebind. executeBindings then applies the title text and visibility, and attaches the three
 * click listeners only on a full refresh. Clicks arrive through ClickListener objects built with
 * this handler and a source id; onClick switches on that id and reads mViewModel at click time to
 * pick the component method.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;
import callback.ClickListener;
import app.events.ui.FireComponent;
import app.res.BR;
import res.R;
import visibility.ViewAdapters;

public class FireMarksBinding extends MediaActionBinding implements ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The untagged views get slots 5 to 10 and the expression-bound views take slots 0 to 4,
        // hence the 11 slots passed to mapBindings.
        sViewsWithIds.put(R.id.event_component_container, 5);
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.fire_btn_click_animation, 7);
        sViewsWithIds.put(R.id.fire_btn_bg_animation, 8);
        sViewsWithIds.put(R.id.fire_btn_overlap, 9);
        sViewsWithIds.put(R.id.fire_marks_component_container, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.widget.TextView mTitle;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public FireMarksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FireMarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            );
        this.fireAnimationView.setTag(null);
        this.actionButton.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitle = (android.widget.TextView) bindings[1];
        this.mTitle.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit; it appears in every mask of executeBindings and
                // is the only bit that attaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable FireComponent viewmodel) {
        this.mViewModel = viewmodel;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1, because the model is read only inside
            // onClick; a new model takes effect on the next click without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.component);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies BR.title, the id that setVariable maps to setText.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setFlag(boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.flag);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.component == variableId) {
            setViewModel((FireComponent) variable);
        }
        else if (BR.flag == variableId) {
            setFlag((boolean) variable);
        }
        else if (BR.title == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Flag = mFlag;
        java.lang.String Text = mText;
        // The listeners are fixed objects, so they are set once per full refresh rather than on
        // every change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.fireAnimationView.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback3);
            this.imageView.setOnClickListener(mCallback2);
        }
        // 0xc is Text (0x4) or full refresh; setFlag alone (0x2) does not reapply the title.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setText(this.mTitle, Text);
        }
        // 0xa is Flag (0x2) or full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewAdapters.setVisible(this.mTitle, Flag);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current model and does nothing when none is bound, so clicks before
        // setViewModel are ignored.
        switch(sourceId) {
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                FireComponent viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openZalvero();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                FireComponent viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openZalveroHeader();
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                FireComponent viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fire();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): Flag
        flag 2 (0x4L): Text
        flag 3 (0x8L): null
    flag mapping end*/
}
