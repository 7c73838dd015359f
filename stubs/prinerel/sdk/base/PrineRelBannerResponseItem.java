/* Stand-in for the ad mediation layer's zone entry that a network adapter loads: one AAS ad space per zone. */
package prinerel.sdk.base;

import java.util.Hashtable;

public class PrineRelBannerResponseItem {
    public final String Network;
    public final String PlacementId;
    public final String AdSpaceId;
    public final int ZoneSize;
    public final Hashtable<String, Object> NetworkData;

    public PrineRelBannerResponseItem(String network, String zoneId, int zoneSize, Hashtable<String, Object> networkData) {
        Network = network;
        PlacementId = zoneId;
        AdSpaceId = zoneId;
        ZoneSize = zoneSize;
        NetworkData = networkData;
    }
}
