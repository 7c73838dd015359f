/*
 * Stand-in for the ad mediation layer's network registry. Its only network is the project's own ad
 * server, ADSERVER, whose adapters it loads by name from prinerel.sdk.networkadapter
 * (PrineRelAdserverInitAdapter, ...BannerAdapter, ...FullScreenAdapter). No waterfall, no other networks.
 */
package prinerel.sdk.base;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PrineRelAdNetworkManager {
    public static final String ADSERVER = "ADSERVER";
    private static final PrineRelAdNetworkManager instance = new PrineRelAdNetworkManager();
    private final Map<String, PrineRelAdNetworkInitInterface> mInitAdapters = new HashMap<>();

    public static PrineRelAdNetworkManager getInstance() {
        return instance;
    }

    /** One init adapter per network, made on first use; null when the network has no adapter. */
    public synchronized PrineRelAdNetworkInitInterface getInitAdapter(String network) {
        if (!mInitAdapters.containsKey(network)) {
            mInitAdapters.put(network, (PrineRelAdNetworkInitInterface) createAdapter(network, "InitAdapter"));
        }
        return mInitAdapters.get(network);
    }

    public PrineRelBannerInterface createBannerAdapter(String network) {
        return (PrineRelBannerInterface) createAdapter(network, "BannerAdapter");
    }

    public PrineRelFullScreenInterface createFullScreenAdapter(String network) {
        return (PrineRelFullScreenInterface) createAdapter(network, "FullScreenAdapter");
    }

    /** ADSERVER and "InitAdapter" give prinerel.sdk.networkadapter.PrineRelAdserverInitAdapter. */
    private static Object createAdapter(String network, String kind) {
        String name = network.charAt(0) + network.substring(1).toLowerCase(Locale.ENGLISH);
        try {
            return Class.forName("prinerel.sdk.networkadapter.PrineRel" + name + kind).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            PrineRelLog.allError("No " + kind + " for network " + network, e);
            return null;
        }
    }
}
