package app.ui.base2;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import alert.AlertManager;
import app.attach.Event;
import app.ui.extensions.UiUtils;

/**
 * Base of the app's fragments: says whether the fragment is ready (attached, with its view),
 * whether it handles progress (a back press then waits), receives the screen's events, and
 * shows messages for its presenter.
 */
public abstract class BaseFragment extends Fragment implements MessageView {

    /** True once the fragment is added and its view exists. */
    public boolean isReady() {
        return isAdded() && getView() != null;
    }

    /** True while the fragment shows progress and so handles the back press itself. */
    public boolean isProgressVisible() {
        return false;
    }

    /** An event of the hosting screen; fragments that react to events override this. */
    public void dispatchEvent(Event event) {
    }

    @Override
    public void showMessageRes(int messageRes) {
        AlertManager.INSTANCE.showWarningById(messageRes);
    }

    @Override
    public void showToastRes(int messageRes) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideKeyboard() {
        UiUtils.INSTANCE.hideKeyboard(getActivity(), getView());
    }
}
