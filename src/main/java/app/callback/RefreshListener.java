package app.callback;

/**
 * The pull-to-refresh callback the bindings create for a refresh layout: it passes the refresh to
 * its binding with the id of the layout's listener.
 */
public final class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final RefreshHandler mListener;
    final int mSourceId;

    public RefreshListener(RefreshHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener.onRefreshAction(mSourceId);
    }

    public interface RefreshHandler {
        void onRefreshAction(int sourceId);
    }
}
