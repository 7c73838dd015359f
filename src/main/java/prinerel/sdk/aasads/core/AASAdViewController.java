/*
 * Drives one ad through its life. loadAd checks SDK state and parameters, builds a query string
 * from device, configuration and custom data, and sends an asynchronous load request. The response
 * becomes an AASAdLoadResult that is either rendered into an HTML web view controller, cached
 * under this controller's identifier, or handed to a native ad. Progress is kept in mStatus, and
 * every outcome reaches the ad's listener through returnCallback. Full-screen events arrive
 * through a shared observable and are filtered by identifier, while banner views are taken from
 * the web view cache once loading has finished.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.html.AASHtmlController;
import prinerel.sdk.aasads.html.BaseWebViewListener;
import prinerel.sdk.aasads.model.AASAdLoadResult;
import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class AASAdViewController {
    private Context mContext;
    private AASAd mAd;
    /**
     * Lifecycle state: 0 idle or reset, 1 request in flight, 2 content ready, 3 interstitial
     * launched, 4 show reported; loadAd accepts only 0 and showInterstitial only 2.
     */
    private int mStatus = 0;
    private AASAdLoadResult mAdLoadResponse;
    /**
     * Taken from this object's hashCode at construction; it tags the load result, keys the web
     * view cache and filters full-screen events, so all three agree only while it stays the same.
     */
    private final long mCallbackIdentifier = hashCode();
    private AASWebViewController mWebViewController;
    /**
     * Actions already delivered to the listener; returnCallback drops repeats and nothing in this
     * class removes entries, so each action reaches the listener at most once per controller.
     */
    private Hashtable<String, Boolean> mCallbackFired = new Hashtable<>();

    public AASAdViewController(Context context, AASAd ad) {
        mContext = context;
        mAd = ad;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * True only in state 2, so it reads false again once an interstitial has been launched or
     * shown.
     */
    public boolean isLoaded() {
        return mStatus == 2;
    }

    public void loadAd() {
        if (!AASSdk.getInstance().isInitialised()) {
            returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(AASDefinition.ERR_INTERNAL, "AdServer is not initialized ..!"));
            return;
        }
        // A request in flight or a loaded or shown ad is rejected here; only failToLoad and
        // cleanUp set the state back to 0.
        if (mStatus != 0) {
            returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(AASDefinition.ERR_INTERNAL, "Illegal State for Ad Load ..!"));
            return;
        }
        if (mAd == null || !mAd.isParametersValid()) {
            returnCallback("ACTION_AD_FAIL_TO_LOAD", new AASError(AASDefinition.ERR_INTERNAL, "Invalid parameters ..!"));
            return;
        }
        // Marked as loading before the request starts, so a second loadAd during the request fails
        // the state check above.
        mStatus = 1;
        String parameters = generateBaseRequestParams();
        try {
            // The lambda runs when the request finishes; an exception thrown while starting the
            // request is only printed and leaves mStatus at 1.
            new AASAPIRequest.TaskRunner().executeAsync(new AASAPIRequest<Object>(AASAPIRequest.RequestName.AAS_LOAD_REQUEST, null, parameters), (result) -> {
                boolean hasError = true;
                AASError error = null;
                // cleanUp nulls mContext and mAd, so a response arriving after it is reported as
                // already destroyed instead of being parsed.
                if (result instanceof JSONObject && (mContext == null || mAd == null)) {
                    error = new AASError(AASDefinition.ERR_ALREADY_DESTROYED, "Ad already destroyed ..!");
                } else if (result instanceof JSONObject) {
                    AASAdLoadResult adLoadResult = new AASAdLoadResult((JSONObject) result, mContext, mAd.getAdSize());
                    if (adLoadResult.isAdAvailable()) {
                        if (mContext != null) {
                            hasError = false;
                            onAdResponseReceived(adLoadResult);
                        } else {
                            error = new AASError(AASDefinition.ERR_ALREADY_DESTROYED, "Ad already destroyed ..!");
                            hasError = true;
                        }
                    } else {
                        error = new AASError(AASDefinition.ERR_INTERNAL, "AAS Ad load result is not suitable for any type ...");
                        hasError = true;
                    }
                }
                // A result that is not a JSONObject, such as null, skips both branches with
                // hasError still true and error null, so it ends with the generic Load Request
                // Failed error.
                if (hasError) {
                    Log.i("AASLOG", String.format(Locale.ENGLISH, "Ad : %s ** Load request failed", "" + mCallbackIdentifier));
                    if (error == null) {
                        error = new AASError(AASDefinition.ERR_INTERNAL, "Load Request Failed");
                    }
                    failToLoad(error);
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the load query string. All device fields are encoded inside one try block, so an
     * encoding failure leaves that field and every later one in the block as an empty string
     * instead of stopping the request.
     */
    private String generateBaseRequestParams() {
        String modelEnc = "", brandEnc = "", operatorEnc = "";
        String localeString = "", timeZone = "";
        try {
            localeString = URLEncoder.encode(Locale.getDefault().toString().toLowerCase(Locale.ENGLISH), "UTF-8");
            // English number formatting keeps the decimal mark a dot whatever the device locale.
            timeZone = URLEncoder.encode(NumberFormat.getNumberInstance(Locale.ENGLISH).format(AASUtil.timeZone()), "UTF-8");
            modelEnc = URLEncoder.encode(AASUtil.deviceModel(), "UTF-8");
            brandEnc = URLEncoder.encode(AASUtil.deviceBrand(), "UTF-8");
            operatorEnc = URLEncoder.encode(AASUtil.networkOperatorName(AASSdk.getInstance().getContext()), "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Screen metrics and most values below come from the SDK's context, not from mContext.
        DisplayMetrics metrics = AASSdk.getInstance().getContext().getResources().getDisplayMetrics();
        StringBuilder sb = new StringBuilder("?k=" + mAd.getAdSpace());
        sb.append("&uId=");
        sb.append(AASPreferences.getInstance(AASSdk.getInstance().getContext()).getGUID());
        // Width in density-independent pixels, truncated: 1080 px at density 2.625 gives 411.43,
        // sent as 411.
        sb.append("&w=" + (int) (metrics.widthPixels / metrics.density));
        sb.append("&channel=3&sdk=1&gsm_op=");
        sb.append(operatorEnc);
        sb.append("&version=");
        sb.append(AASUtil.appVersion(AASSdk.getInstance().getContext()));
        sb.append("&ei=");
        // The advertising id is passed through AASUtil.encrypt with a fixed key string and a fresh
        // value from getAlphaNumericString16 on each request.
        sb.append(AASUtil.encrypt(AASConfigurationManager.getInstance().getIdfa(), "YOUR_ENCRYPT_KEY", AASUtil.getAlphaNumericString16()));
        sb.append("&fe_device_model=");
        sb.append(modelEnc);
        sb.append("&fe_device_brand=");
        sb.append(brandEnc);
        sb.append("&fe_os_version=");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("&fe_locale=");
        sb.append(localeString);
        sb.append("&fe_tz=");
        sb.append(timeZone);
        sb.append("&fe_src_app_id=");
        sb.append(AASConfigurationManager.getInstance().getApplicationId());
        sb.append("&fe_amr_user_id=");
        sb.append(AASConfigurationManager.getInstance().getPrinerelUserId());
        // The network class string is appended exactly as AASUtil returns it, with no key or
        // separator added here.
        sb.append(AASUtil.getNetworkClass(AASSdk.getInstance().getContext()));
        if (mAd.getCustomData() != null && mAd.getCustomData().size() > 0) {
            try {
                Hashtable<String, Object> customData = mAd.getCustomData();
                // Keys go in unencoded; String values are URL-encoded, Integer and Long values are
                // written in decimal, and null or any other type, such as a Double, sends an empty
                // value like "&score=".
                for (Map.Entry<String, Object> entry : customData.entrySet()) {
                    Object o = entry.getValue();
                    String value = "";
                    if (o != null) {
                        if (o instanceof String) {
                            value = URLEncoder.encode((String) o, "UTF8");
                        } else if (o instanceof Integer || o instanceof Long) {
                            value = "" + o;
                        }
                    }
                    sb.append("&");
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(value);
                }
            } catch (Exception ex) {
                // A failure part way through the loop keeps the entries already appended and drops
                // the rest.
                ex.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Resets to idle so loadAd can run again; the failure still reaches the listener only if
     * ACTION_AD_FAIL_TO_LOAD has not fired before.
     */
    private void failToLoad(AASError error) {
        mStatus = 0;
        returnCallback("ACTION_AD_FAIL_TO_LOAD", error);
    }

    /**
     * Only a ready ad is shown; the observer is registered before the activity starts, so it is
     * already listening when the activity posts events.
     */
    public void showInterstitial() {
        if (mStatus != 2) {
            return;
        }
        mStatus = 3;
        AASFullScreenAdObservable.getInstance().addObserver(mFullScreenCallbackObserver);
        AASFullscreenActivity.start(mContext, mAdLoadResponse);
    }

    /**
     * Receives every event posted to the shared full-screen observable as an Object array of
     * identifier and action; events for other ads are ignored by comparing with the identifier
     * stored on mAdLoadResponse.
     */
    private final Observer mFullScreenCallbackObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            Object[] arg = (Object[]) o;
            long identifier = (long) arg[0];
            String action = (String) arg[1];
            Log.i("AASLOG", "AASCallBack : " + arg[0] + " - " + arg[1]);
            if (mAdLoadResponse != null && mAdLoadResponse.getCallBackIdentifier() == identifier) {
                if (action.equals("ACTION_AD_SHOW")) {
                    // A show is counted only after showInterstitial has set state 3, so an early
                    // or repeated show event changes nothing.
                    if (mStatus != 3) {
                        return;
                    }
                    mStatus = 4;
                    returnCallback(action, null);
                } else if (action.equals("ACTION_AD_CLICK") || action.equals("ACTION_AD_DISMISS")) {
                    returnCallback(action, null);
                } else if (action.equals("ACTION_AD_COMPLETE")) {
                    // Completion is forwarded only for rewarded ads.
                    if (mAd.getAdType().equals("rewarded")) {
                        returnCallback(action, null);
                    }
                } else if (action.equals("ACTION_AD_FAIL_TO_SHOW")) {
                    returnCallback(action, null);
                }
            }
        }
    };


    /**
     * Stamps the result with this controller's identifier before evaluateResponse, since the web
     * view cache key and the full-screen event filter both depend on it.
     */
    private void onAdResponseReceived(AASAdLoadResult adLoadResult) {
        if (mContext == null) {
            // ADVIEW TO BE DESTROYED
            return;
        }
        mAdLoadResponse = adLoadResult;
        mAdLoadResponse.setCallBackIdentifier(mCallbackIdentifier);
        evaluateResponse();
    }

    /**
     * Chooses how to render: a web view result must have format html, with mraid and any other
     * format failing, while a non-web result goes to the native ad's cacheFilesAndReturn or fails
     * when the ad is not native.
     */
    private void evaluateResponse() {
        AASAdLoadResult adLoadResult = mAdLoadResponse;
        if (adLoadResult.showInWebView()) {
            String format = adLoadResult.getAdFormat();
            if (!"html".equals(format)) {
                if ("mraid".equals(format)) {
                    failToLoad(new AASError(AASDefinition.ERR_INTERNAL, "Mraid ad not supported : " + adLoadResult.getAdFormatForLog()));
                } else {
                    failToLoad(new AASError(AASDefinition.ERR_INTERNAL, "Load Error (AdType) : " + adLoadResult.getAdFormatForLog()));
                }
            } else {
                AASWebViewController webViewController = new AASHtmlController(mContext);
                webViewController.setAASWebViewListener(new BaseWebViewListener() {
                    @Override
                    public void onLoaded(View webView) {
                        // State 2 and ACTION_AD_READY are set only when a listener exists; without
                        // one the ad stays in state 1.
                        if (mAd != null && mAd.getAdListener() != null) {
                            mStatus = 2;
                            Log.i("AASLOG", String.format(Locale.ENGLISH, "Ad : %s ** Ad Loaded", "" + mCallbackIdentifier));
                            returnCallback("ACTION_AD_READY", null);
                        }
                    }

                    @Override
                    public void onFailedToLoad(int error) {
                        // The web view's own error code becomes the AASError code.
                        failToLoad(new AASError(error, "HTML Load Error"));
                    }
                });
                try {
                    if (adLoadResult != null) {
                        webViewController.fillContent(adLoadResult, mAdLoadResponse.getViewabilityVendors(), null);
                        // Cached under the callback identifier so getBannerView can later fetch it
                        // by mCallbackIdentifier.
                        AASWebViewCache.getInstance().addToCache(adLoadResult.getCallBackIdentifier(), webViewController);
                    } else {
                        failToLoad(new AASError(AASDefinition.HTML_LOAD_ERROR, "HTML Load Error."));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    failToLoad(new AASError(AASDefinition.HTML_LOAD_ERROR, "HTML Load Error.."));
                } catch (Error er) {
                    // Errors from building the web view, not only exceptions, also end in
                    // failToLoad instead of escaping.
                    er.printStackTrace();
                    failToLoad(new AASError(AASDefinition.HTML_LOAD_ERROR, "HTML Load Error..."));
                }
            }
        } else {
            // NATIVE AD
            if (mAd instanceof AASNativeAd) {
                ((AASNativeAd) mAd).cacheFilesAndReturn(mAdLoadResponse);
            } else {
                failToLoad(new AASError(AASDefinition.ERR_INTERNAL, "Undefined Ad Type/Format : " + adLoadResult.getAdFormatForLog()));
            }
        }
    }

    /***
     * Final Callback function
     */
    protected void returnCallback(String action, AASError error) {
        // Without a listener the action is only logged; show also sends impression tracking,
        // dismiss unregisters the full-screen observer, and complete and fail-to-show reach only a
        // FullScreenAdListener.
        AASAd.AASAdListener listener = null;
        if (mAd != null) {
            listener = mAd.getAdListener();
        }
        if (listener == null) {
            Log.w("AASLOG", "no listener to return callback ..!");
            return;
        }
        if (error != null) {
            Log.w("AASLOG", action + " - " + error.errorCode + " - " + error.message);
        }
        // Checked after the listener lookup, so an action sent while no listener was set is not
        // recorded and can still fire later.
        if (mCallbackFired.containsKey(action)) {
            Log.w("AASLOG", action + " - Already fired");
            return;
        }
        Log.i("AASLOG", "Ad : " + mCallbackIdentifier + " ** " + action);
        // Recorded before dispatch, so a listener that re-enters with the same action is not
        // called twice.
        mCallbackFired.put(action, true);
        if (action.equals("ACTION_AD_SHOW")) {
            trackImpression();
            listener.onShow();
        } else if (action.equals("ACTION_AD_CLICK")) {
            listener.onClick();
        } else if (action.equals("ACTION_AD_READY")) {
            listener.onReady();
        } else if (action.equals("ACTION_AD_FAIL_TO_LOAD")) {
            listener.onFailToLoad(error);
        } else if (action.equals("ACTION_AD_DISMISS")) {
            listener.onDismiss();
            AASFullScreenAdObservable.getInstance().deleteObserver(mFullScreenCallbackObserver);
        } else if (listener instanceof AASAd.FullScreenAdListener) {
            AASAd.FullScreenAdListener fsListener = (AASAd.FullScreenAdListener) mAd.getAdListener();
            if (action.equals("ACTION_AD_COMPLETE")) {
                if (mAd.getAdType().equals("rewarded")) {
                    fsListener.onComplete();
                }
            } else if (action.equals("ACTION_AD_FAIL_TO_SHOW")) {
                fsListener.onFailToShow();
            }
        }
    }

    /**
     * Reads mAdLoadResponse without a null check, so it needs a load response first. The first
     * call takes the controller cached by evaluateResponse and replaces its listener with one that
     * reports clicks and closes; later calls reuse it. Non-web results give null.
     */
    public View getBannerView() {
        AASAdLoadResult adLoadResult = mAdLoadResponse;
        if (adLoadResult.showInWebView()) {
            if (mWebViewController == null) {
                mWebViewController = AASWebViewCache.getInstance().getFromCache(mCallbackIdentifier);
                mWebViewController.setAASWebViewListener(new BaseWebViewListener() {
                    @Override
                    public void onResize(boolean isExpanded) {
                        super.onResize(isExpanded);
                    }

                    @Override
                    public void onExpand() {
                        super.onExpand();
                    }

                    @Override
                    public void onClicked(String url) {
                        super.onClicked(url);
                        returnCallback("ACTION_AD_CLICK", null);
                    }

                    @Override
                    public void onVideoDuration(double duration, double currentPos) {
                    }

                    @Override
                    public void onClose() {
                        Log.i("AASLOG", "Close button PRESSED ..!");
                        returnCallback("ACTION_AD_DISMISS", null);
                        try {
                            // Closing removes the ad container from its parent; a missing or
                            // non-ViewGroup parent throws here and is only printed.
                            View parentView = (View) mWebViewController.getAdContainer().getParent();
                            ((ViewGroup) parentView).removeView(mWebViewController.getAdContainer());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            mWebViewController.showCloseButton(mAdLoadResponse);
            return mWebViewController.getAdContainer();
        }
        return null;
    }

    /**
     * Called when the banner becomes viewable; the show callback fires once, with impression
     * tracking, then the web view is told it is shown.
     */
    public void onShow() {
        returnCallback("ACTION_AD_SHOW", null);
        if (mWebViewController != null) {
            mWebViewController.onShow();
        }
    }

    /**
     * Drops all references and returns to state 0, so a response still in flight fails as already
     * destroyed; the record of fired actions is kept.
     */
    public void cleanUp() {
        Log.w("AASLOG", "cleanup worked ..!");
        mContext = null;
        mAd = null;
        mAdLoadResponse = null;
        mStatus = 0;
        mWebViewController = null;
    }

    /**
     * Sends up to two requests whose results are only logged: one to the ad server when the
     * tracking id is longer than 10 characters, with its host swapped by getServerUrl, and one to
     * the third-party URL when it starts with http.
     */
    private void trackImpression() {
        String pbkImpTrackingId = mAdLoadResponse != null ? mAdLoadResponse.getImpTrackingId() : null;
        if (pbkImpTrackingId != null && pbkImpTrackingId.length() > 10) {
            new AASAPIRequest.TaskRunner().executeAsync(new AASAPIRequest<Object>(AASAPIRequest.RequestName.AAS_TRACK_REQUEST, AASConfigurationManager.getInstance().getServerUrl("http://go.adserver.example/adx/track.ashx?pbk=" + pbkImpTrackingId + "&g=1"), ""), (result) -> {
                Log.w("AASLOG", "IMP AAS_TRACK_REQUEST(PBK) : " + (result == null ? "NoData" : result));
            });
        }
        String thirdPartyTrackURL = mAdLoadResponse != null ? mAdLoadResponse.getThirdPartyImpURL() : null;
        if (thirdPartyTrackURL != null && thirdPartyTrackURL.length() > 0 && thirdPartyTrackURL.startsWith("http")) {
            new AASAPIRequest.TaskRunner().executeAsync(new AASAPIRequest<Object>(AASAPIRequest.RequestName.AAS_TRACK_REQUEST, thirdPartyTrackURL, ""), (result) -> {
                Log.w("AASLOG", "IMP AAS_TRACK_REQUEST(ThirdParty) : " + (result == null ? "NoData" : result));
            });
        }
    }

    /**
     * Empty string until a load response exists and again after cleanUp.
     */
    protected String getAdId() {
        AASAdLoadResult adLoadResult = mAdLoadResponse;
        return adLoadResult != null ? adLoadResult.getAdID() : "";
    }

}
