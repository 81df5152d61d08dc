/*
 * Abstract binding for a meeting action bar: a ConstraintLayout Flow helper, a status text and
 * three buttons. A MeetingActionsComponent variable is held in mPresenter for the subclass to bind
 * from.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.place.MeetingActionsComponent;

public abstract class PartialMeetingActionsBinding extends ViewDataBinding {
    public final Flow mFlow;
    public final MaterialButton cancel;
    public final MaterialButton willNotGo;
    protected MeetingActionsComponent mPresenter;
    public final TextView status;
    public final MaterialButton willGo;

    /**
     * The argument order decides which field each view lands in: primaryButton becomes willNotGo,
     * secondButton becomes willGo, thirdButton becomes cancel, and labelView becomes status.
     */
    protected PartialMeetingActionsBinding(Object bindingComponent, View root, int localFieldCount, Flow flow, MaterialButton primaryButton, TextView labelView, MaterialButton secondButton, MaterialButton thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.mFlow = flow;
        this.willNotGo = primaryButton;
        this.status = labelView;
        this.willGo = secondButton;
        this.cancel = thirdButton;
    }

    public abstract void setPresenter(MeetingActionsComponent presenter);

    public MeetingActionsComponent getPresenter() {
        return mPresenter;
    }
}
