package lanvidor.emitcon.rmiteon.custom.videoview.interfaces;

public interface OnK4LVideoListener {
    void onVideoPrepared();
}
