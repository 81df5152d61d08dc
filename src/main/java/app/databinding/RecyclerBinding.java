package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.rentabex.ChooseStreamDialog;

/**
 * Binding for the stream chooser dialog: a button, a recyclerView and a title.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    protected ChooseStreamDialog dialog;

    public final Button button;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Views are fixed at construction; the dialog variable is set only through setDialog.
     */
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Button button, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setDialog(ChooseStreamDialog dialog);

    public ChooseStreamDialog getDialog() {
        return dialog;
    }

    /** The dialog variable under the name the dialog sets it by. */
    public void setPresenter(ChooseStreamDialog presenter) {
        setDialog(presenter);
    }

    public ChooseStreamDialog getPresenter() {
        return dialog;
    }
}
