package app.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import alert.AlertManager;

/**
 * Holds the root view of one part of a screen and the views found in it; tells the user through
 * alerts.
 */
public class BaseViewHolder {

    private final View view;

    public BaseViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public View getRoot() {
        return view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void logWarning(int messageRes) {
        AlertManager.INSTANCE.showWarningById(messageRes);
    }

    public void logInfo(int messageRes) {
        AlertManager.INSTANCE.showInfoById(messageRes);
    }

    public void logError(Throwable e) {
        AlertManager.INSTANCE.error(e);
    }

    /** Enables or disables every view inside the root (the root itself keeps its state). */
    public void setChildrenEnabled(boolean enabled) {
        if (view instanceof ViewGroup) setEnabledInside((ViewGroup) view, enabled);
    }

    private static void setEnabledInside(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) setEnabledInside((ViewGroup) child, enabled);
        }
    }

    public void showToast(int messageRes) {
        app.ui.extensions.UiUtils.INSTANCE.showToast(getContext(), messageRes);
    }
}
