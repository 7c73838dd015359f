/*
 * A plain mutable holder for a native ad's texts, asset URLs and video playback flags, with no
 * logic.
 */
package prinerel.sdk.aasads.core;

/**
 * The assets of a native ad, filled from its load result.
 */
public class AASNativeAdData {
    public String header;
    public String detail;
    public String callToAction;
    public String clickUrl;
    public String iconUrl;
    public String imageUrl;
    public String videoUrl;
    public String privacyIconUrl;
    public boolean autoPlay;
    public boolean sound;
}
