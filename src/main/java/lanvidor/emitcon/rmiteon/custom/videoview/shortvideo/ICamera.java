package lanvidor.emitcon.rmiteon.custom.videoview.shortvideo;

/**
 * The recorder's camera.
 */
public interface ICamera {

    /**
     * Gets each preview frame (NV21) with the preview's size.
     */
    interface PreviewFrameCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }
}
