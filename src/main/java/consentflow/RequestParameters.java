package consentflow;

import common.AdImpressionTracker;

/**
 * The parameters of a consent update request: the debug settings its builder holds.
 */
public final class RequestParameters {
    public final Object debugSettings;

    public RequestParameters(AdImpressionTracker builder) {
        debugSettings = builder.value;
    }
}
