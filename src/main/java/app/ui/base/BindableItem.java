package app.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.attach.Event;

/**
 * One part of a screen: it creates its view holder once, keeps its data, and shows the holder's
 * view only while the data is displayable.
 */
public abstract class BindableItem<Data, VH extends BaseViewHolder> {

    private Data data;

    private VH viewHolder;

    public abstract VH createViewHolder(Context ctx, ViewGroup parent);

    public Data getData() {
        return data;
    }

    /** Keeps the data and, once data is there, shows or hides the view for it. */
    public void setData(Data data) {
        this.data = data;
        if (data != null) updateVisibility(data);
    }

    public Data requireData() {
        if (data == null) throw new IllegalStateException("No data bound to " + this);
        return data;
    }

    public VH getViewHolder() {
        return viewHolder;
    }

    public VH getVh() {
        return viewHolder;
    }

    public VH requireViewHolder() {
        if (viewHolder == null) throw new IllegalStateException("View holder of " + this + " is not created yet");
        return viewHolder;
    }

    /** The holder is created on the first call and kept; later calls return it. */
    public VH getOrCreateViewHolder(Context ctx, ViewGroup parent) {
        if (viewHolder == null) bindViewHolder(createViewHolder(ctx, parent));
        return viewHolder;
    }

    public VH inflate(Context ctx, ViewGroup parent) {
        return getOrCreateViewHolder(ctx, parent);
    }

    public VH inflateView(Context ctx, ViewGroup parent) {
        return getOrCreateViewHolder(ctx, parent);
    }

    public VH createView(Context ctx, ViewGroup parent) {
        return getOrCreateViewHolder(ctx, parent);
    }

    public void bindViewHolder(VH view) {
        viewHolder = view;
        onViewHolderBound(view);
        if (data != null) updateVisibility(data);
    }

    public void onViewHolderBound(VH view) {
    }

    /** Keeps the data and shows or hides the view for it. */
    public void bind(Data data) {
        setData(data);
        updateVisibility(data);
    }

    public void bindData(Data data) {
        bind(data);
    }

    public void setEntity(Data data) {
        bind(data);
    }

    public void bindValue(Data value) {
        setData(value);
    }

    public void render(Data data) {
        bind(data);
    }

    public boolean isDisplayable(Data data) {
        return true;
    }

    /** Whether the data bound now is shown; false before any data is bound. */
    public boolean isDisplayable() {
        return data != null && isDisplayable(data);
    }

    public void onEvent(Event event) {
    }

    public void handleEvent(Event event) {
        onEvent(event);
    }

    private void updateVisibility(Data data) {
        if (viewHolder != null) {
            viewHolder.getView().setVisibility(isDisplayable(data) ? View.VISIBLE : View.GONE);
        }
    }
}
