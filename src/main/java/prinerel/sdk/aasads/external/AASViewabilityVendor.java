package prinerel.sdk.aasads.external;

/**
 * A third-party viewability vendor named by a load result.
 */
public class AASViewabilityVendor {
}
