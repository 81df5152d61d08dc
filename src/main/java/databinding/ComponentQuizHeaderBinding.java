/*
 * Binds the quiz header layout, made of a web view, two linear layouts and a title text, to a
 * QuizHeaderPresenter. The views are mapped into slots 1 to 4 of a five-slot array in the order
 * the parent constructor takes them. Two variable ids, page and presenter, are accepted, and each
 * sets the single dirty bit and requests a rebind. executeBindings clears the bit without touching
 * the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.WebPageBinding;
import app.res.BR;
import quiz.QuizHeaderPresenter;

/**
 * Generated-form binding of layout component_quiz_header: maps the layout's views to the fields and holds its variables.
 */
public class ComponentQuizHeaderBinding extends WebPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parent constructor's argument order. header is the WebView in
        // slot 1, description and related are the LinearLayouts in 2 and 3, and title is the
        // TextView in 4.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.related, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    private long mDirtyFlags = -1L;

    public ComponentQuizHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentQuizHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WebView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.page == variableId) {
            setPage((QuizHeaderPresenter) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((QuizHeaderPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPage(@Nullable QuizHeaderPresenter page) {
        // setPage writes the same presenter field as setPresenter, so whichever of the two is
        // called last decides the stored value. For example, setPage(a) then setPresenter(b)
        // leaves b.
        this.presenter = page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(@Nullable QuizHeaderPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
