/*
 * Binding that holds one RecyclerView from its root and declares no variables, so the constructor
 * only forwards to ViewDataBinding and stores that view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerBinding2(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
