package lanvidor.emitcon.rmiteon.custom.videoview.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri, boolean result);

    void cancelAction();

    void onError(String message);
}
