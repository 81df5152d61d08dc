package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.quiz.state.ResultStateItem;

/**
 * header is the binding of a nested layout, not a view, so its widgets are reached through
 * WebPageBinding. No setter for viewModel is declared here.
 */
public abstract class ScrollContentBinding extends ViewDataBinding {
    public final WebPageBinding header;
    public final FrameLayout pollsContainer;
    public final NestedScrollView scrollView;
    public final LinearLayout toolbar;
    protected ResultStateItem viewModel;

    protected ScrollContentBinding(Object obj, View view, int n,
            WebPageBinding webPageBinding, FrameLayout frameLayout,
            LinearLayout linearLayout2, NestedScrollView nestedScrollView) {
        super(obj, view, n);
        header = webPageBinding;
        pollsContainer = frameLayout;
        toolbar = linearLayout2;
        scrollView = nestedScrollView;
    }

    public abstract void setViewModel(ResultStateItem viewModel);

    public ResultStateItem getViewModel() {
        return viewModel;
    }
}
