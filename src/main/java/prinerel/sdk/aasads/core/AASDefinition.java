package prinerel.sdk.aasads.core;

/**
 * Constants shared by the different packages of the ad SDK.
 * This file creates a central location to hold these constants.
 *
 * Constants:
 *      LOG_TAG: Log tag for debugging functions. Value of this tag is "AASLOG".
 *      BROADCAST_IDENTIFIER_KEY: This key is used to access the broadcast identifier from intent. (broadcastIdentifier)
 *      AD_DATA_KEY: This key is used to access the ad data from intent. (AD_DATA_KEY)
 */

public class AASDefinition {

    public static final String LOG_TAG = "AASLOG";

    /**
     * Sent with the ad data so every observer notification can be routed to the ad that started
     * the fullscreen activity.
     */
    public static final String BROADCAST_IDENTIFIER_KEY = "broadcastIdentifier";
    public static final String VIDEO_CLASS_EXTRAS_KEY = "video_view_class_name";
    public static final String VIDEO_URL = "video_url";
    public static final String NATIVE_VIDEO_ID = "native_video_id";

    public static final String ORIENTATION_PORTRAIT = "portrait";
    public static final String ORIENTATION_LANDSCAPE = "landscape";
    public static final String ORIENTATION_DEVICE = "device";
    /**
     * Creative orientation values are the ORIENTATION_* strings above; "device" leaves the choice
     * to the device.
     */
    public static final String CREATIVE_ORIENTATION_KEY = "afa_orientation";

    public static final String FILE_ORIENTATION_LANDSCAPE = "landscape";
    public static final String FILE_ORIENTATION_PORTRAIT = "portrait";
    public static final String FILE_ORIENTATION_SQUARE = "square";

    // Bu formatlar content tipini belirtiyor. Bir reklamdaki id sini degil!
    public static final String AD_FORMAT_HTML = "html";
    public static final String AD_FORMAT_MRAID = "mraid";
    public static final String AD_FORMAT_NATIVE_ANDROID = "native_android";

    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_REWARDED = "rewarded";
    public static final String AD_TYPE_NATIVE = "native";

    /**
     * Size names apply to banners; fullscreen ads report an empty size.
     */
    public static final String AD_SIZE_BANNER = "banner";
    public static final String AD_SIZE_MPU = "mpu";
    public static final String AD_SIZE_LEADERBOARD = "leaderboard";

    public static final int ERROR_BAD_REQUEST = 400;
    public static final int ERROR_USER_NOT_FOUND = 404;

    /**
     * SDK error codes sit apart from the HTTP codes 400 and 404 above, so both kinds can be told
     * apart.
     */
    public static final int ERR_NO_FILL = 1;
    public static final int ERR_INTERNAL = 999;
    public static final int ERR_NO_AVAILABLE_PLAN = 998;
    public static final int ERR_NO_ERR_DETAIL = 997;
    public static final int ERR_ALREADY_DESTROYED = 996;

    public static final int MRAID_LOAD_ERROR = 100;
    public static final int HTML_LOAD_ERROR = 101;
    /**
     * Datas on intent or bundle
     */
    public static final String AD_DATA_KEY = "AD_DATA_KEY";

    /**
     * Action names sent through AASFullScreenAdObservable together with a callback identifier.
     */
    public static final String ACTION_AD_FAIL_TO_LOAD = "ACTION_AD_FAIL_TO_LOAD";
    public static final String ACTION_AD_READY = "ACTION_AD_READY";
    public static final String ACTION_AD_FAIL_TO_SHOW = "ACTION_AD_FAIL_TO_SHOW";
    public static final String ACTION_AD_SHOW = "ACTION_AD_SHOW";
    public static final String ACTION_AD_CLICK = "ACTION_AD_CLICK";
    public static final String ACTION_AD_COMPLETE = "ACTION_AD_COMPLETE";
    public static final String ACTION_AD_DISMISS = "ACTION_AD_DISMISS";

    /**
     * Codes for why a web view render process went away; these are not final, so code can reassign
     * them.
     */
    public static int RENDER_PROCESS_GONE_WITH_CRASH = 1;
    public static int RENDER_PROCESS_GONE_UNSPECIFIED = 2;

    /**
     * Template types reuse the "mpu" string that AD_SIZE_MPU also uses.
     */
    public static final String TEMPLATE_TYPE_MPU = "mpu";
    public static final String TEMPLATE_TYPE_MEDIA = "media";

}
