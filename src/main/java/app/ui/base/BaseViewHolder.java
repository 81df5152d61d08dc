package app.ui.base;

import android.content.Context;
import android.view.View;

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
}
