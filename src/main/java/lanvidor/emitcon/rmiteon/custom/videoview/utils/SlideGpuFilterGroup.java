package lanvidor.emitcon.rmiteon.custom.videoview.utils;

import lanvidor.emitcon.rmiteon.custom.videoview.helper.MagicFilterType;

/**
 * The recorder's filter group. The preview is drawn by the camera itself, so no filter is drawn:
 * the group keeps the listener that a filter change would tell.
 */
public class SlideGpuFilterGroup {

    private OnFilterChangeListener listener;

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFilterChangeListener {
        void onFilterChange(MagicFilterType type);
    }
}
