package lanvidor.emitcon.rmiteon.custom.videoview.helper;

/**
 * The recorder's picture filters.
 */
public enum MagicFilterType {
    NONE
}
