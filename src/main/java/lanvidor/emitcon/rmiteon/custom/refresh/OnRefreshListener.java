package lanvidor.emitcon.rmiteon.custom.refresh;

/**
 * The gestures of PullRefreshLayout: pulled down at the top of the list (reload), pulled up
 * at its end (load the next page). Call onRefreshComplete when the load is done.
 */
public interface OnRefreshListener {
    void onPullDownRefresh();

    void onPullUpRefresh();
}
