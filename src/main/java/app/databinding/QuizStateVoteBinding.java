/*
 * Binding base for the voting state of a quiz: a vote button, a NestedScrollView, a LinearLayout
 * for polls, a FrameLayout header container and a nested WebPageBinding header, plus a
 * QuizStateVoteComponent variable. getComponent returns the protected component field, which is
 * null until a subclass's setComponent stores one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import app.quiz.ui.QuizStateVoteComponent;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class QuizStateVoteBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnVote;
    /**
     * header holds another binding object rather than a view, and it is passed in already created.
     */
    @NonNull
    public final WebPageBinding header;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final LinearLayout pollsContainer;
    @NonNull
    public final NestedScrollView scrollView;

    protected QuizStateVoteComponent component;

    protected QuizStateVoteBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnVote, WebPageBinding header, FrameLayout headerContainer, LinearLayout pollsContainer, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVote = btnVote;
        this.header = header;
        this.headerContainer = headerContainer;
        this.pollsContainer = pollsContainer;
        this.scrollView = scrollView;
    }

    public abstract void setComponent(@Nullable QuizStateVoteComponent component);

    @Nullable
    public QuizStateVoteComponent getComponent() {
        return component;
    }
}
