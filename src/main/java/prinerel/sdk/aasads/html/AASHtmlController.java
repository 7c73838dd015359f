/*
 * Renders an HTML or VAST ad inside a web view and manages the native controls drawn over it:
 * close, skip, countdown, sound, privacy and call-to-action. createWebView builds an
 * AASHtmlWebView and plugs in an inner forwarder, so page events reach mBaseWebViewListener with
 * click URLs rewritten on the way. doFillContent stores the load result in mLoadResult, loads the
 * ad HTML with helper scripts appended, sizes the view by ad type and size, and wires the privacy
 * and CTA controls. onShow later reads mLoadResult for the sound icon, so doFillContent must run
 * before it. Controls talk to the page by loading javascript: URLs that call aas_ functions.
 */
package prinerel.sdk.aasads.html;

import prinerel.sdk.aas.R;
import prinerel.sdk.aasads.core.AASBaseWebView;
import prinerel.sdk.aasads.core.AASUtil;
import prinerel.sdk.aasads.core.AASWebViewController;
import prinerel.sdk.aasads.model.AASAdLoadResult;
import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

public class AASHtmlController extends AASWebViewController {
    /**
     * Last result given to doFillContent; read by onShow and convertToRealURL, and null until
     * doFillContent runs.
     */
    private AASAdLoadResult mLoadResult;

    public AASHtmlController(Context context) {
        super(context);
        // ConstraintLayout.LayoutParams means the default container must sit in a ConstraintLayout
        // parent, where it wraps its content.
        mDefaultAdContainer.setLayoutParams(getLayoutParams());
    }
    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        return new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void createWebView() {
        final AASHtmlWebView adWebView = new AASHtmlWebView(mContext);
        // The forwarder becomes the client's listener, so every page event passes through it
        // before reaching mBaseWebViewListener.
        adWebView.init(new WebViewListenerForwarder());
        mWebView = adWebView;
        // The web view goes into the aas_webview_container LinearLayout, which is why
        // doFillContent sizes it with LinearLayout.LayoutParams.
        LinearLayout buttonFrame = mDefaultAdContainer.findViewById(R.id.aas_webview_container);
        buttonFrame.addView(mWebView);
    }

    @Override
    protected void doFillContent(AASAdLoadResult result) {
        mLoadResult = result;
        // With no web view, no HTML is loaded and no size is set, but the privacy and CTA controls
        // below are still prepared.
        if (mWebView != null) {
            ((AASHtmlWebView) mWebView).loadHtmlResponse(attachScriptsAndGetHTMLData(result));
            // Banners get a fixed size by ad size, passed through AASUtil.getDip: mpu 300 by 250,
            // leaderboard 728 by 90, banner 320 by 50, and any other size wraps its content. Every
            // non-banner ad type fills its parent and keeps the screen on.
            if ("banner".equals(result.getAdType())){
                if ("mpu".equals(result.getAdSize())) {
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(AASUtil.getDip(300), AASUtil.getDip(250)));
                } else if ("leaderboard".equals(result.getAdSize())) {
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(AASUtil.getDip(728), AASUtil.getDip(90)));
                } else if ("banner".equals(result.getAdSize())) {
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(AASUtil.getDip(320), AASUtil.getDip(50)));
                }else {
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                mWebView.setKeepScreenOn(true);
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        preparePrivacyIcon(result);
        showCTAButton(result);
    }

    @Override
    protected void showCloseButton(AASAdLoadResult result) {
        View closeButton = mDefaultAdContainer.findViewById(R.id.aas_close_button);
        View skipButton = mDefaultAdContainer.findViewById(R.id.aas_skip_button);
        TextView remainingTime = mDefaultAdContainer.findViewById(R.id.aas_remaining_time);

        // Rewarded and interstitial ads enlarge the close button to 40 dp square by editing its
        // layout params in place; for other types only the banner_banner_no_image template moves
        // the close and privacy buttons, with right margins of 70 dp and 92 dp.
        if (result.getAdType().equals("rewarded") || result.getAdType().equals("interstitial")) {
            ViewGroup.LayoutParams params = closeButton.getLayoutParams();
            params.width =AASUtil.convertDpToPx(closeButton.getContext(),40);
            params.height =AASUtil.convertDpToPx(closeButton.getContext(),40);
        }else {
            if ("banner_banner_no_image".equals(result.getTemplateName())) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
                lp.setMargins(0,0,AASUtil.convertDpToPx(closeButton.getContext(),70),0);
                ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) mDefaultAdContainer.findViewById(R.id.aas_privacy_button).getLayoutParams();
                lp2.setMargins(0,0,AASUtil.convertDpToPx(closeButton.getContext(),92),0);
            }
        }
        closeButton.setVisibility(View.VISIBLE);
        // Showing the close button hides the skip button and the countdown, so it takes their
        // place.
        skipButton.setVisibility(View.GONE);
        remainingTime.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseWebViewListener.onClose();
            }
        });
    }

    @Override
    protected void showSkipButton(AASAdLoadResult result) {
        // The rewarded_image template gets no skip button: the page is told to skip at once
        // through aas_skip. Other templates show the skip button, hide the countdown, and send the
        // same aas_skip call on a tap.
        if (result.getTemplateName().equals("rewarded_image")){
            mWebView.loadUrl("javascript:aas_skip()");
        }else {
            View skipButton = mDefaultAdContainer.findViewById(R.id.aas_skip_button);
            TextView remainingTime = mDefaultAdContainer.findViewById(R.id.aas_remaining_time);
            skipButton.setVisibility(View.VISIBLE);
            remainingTime.setVisibility(View.GONE);
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.loadUrl("javascript:aas_skip()");
                }
            });
        }
    }

    @Override
    protected void updateCountDown(int second) {
        TextView remainingTime = mDefaultAdContainer.findViewById(R.id.aas_remaining_time);
        remainingTime.setVisibility(View.VISIBLE);
        // The int is turned into text first, since TextView.setText with an int treats it as a
        // string resource id.
        remainingTime.setText(second + "");

    }

    /**
     * Only video ads get the sound icon. A tap toggles it with mute("-1"), and the first mute call
     * syncs icon and page with isMuted: true sends "1", false sends "0".
     */
    private void showSoundIcon(AASAdLoadResult result) {
        if (result.isVideoAd()) {
            ImageView soundIcon = mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
            if (result.getAdType().equals("rewarded") || result.getAdType().equals("interstitial")) {
                ViewGroup.LayoutParams params = soundIcon.getLayoutParams();
                params.width =AASUtil.convertDpToPx(soundIcon.getContext(),40);
                params.height =AASUtil.convertDpToPx(soundIcon.getContext(),40);
            }

            soundIcon.setVisibility(View.VISIBLE);
            soundIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mute("-1");
                }
            });
            mute(result.isMuted() ? "1" : "0");
        }
    }

    private void hideSoundIcon() {
        ImageView soundIcon = mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
        if (soundIcon != null) {
            soundIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Status "0" shows the sound-on icon and "1" the sound-off icon; "-1" toggles by reading the
     * icon's tag, which holds the current drawable id as a string. For example, with the tag
     * holding the sound-off id, "-1" switches to sound-on; with no tag yet, "-1" gives sound-off.
     * The same status then reaches the page as aas_mute(-1), aas_mute(0) or aas_mute(1).
     */
    private void mute(String muteStatus) {
        ImageView soundIcon = mDefaultAdContainer.findViewById(R.id.aas_sound_icon);
        int currentStatus = R.drawable.icon_soundoff;
        if (muteStatus.equals("0") || (muteStatus.equals("-1") && (R.drawable.icon_soundoff+"").equals(soundIcon.getTag()))) {
            currentStatus = R.drawable.icon_soundon;
        }
        soundIcon.setImageResource(currentStatus);
        soundIcon.setTag(currentStatus + "");
        if (mWebView != null) {
            mWebView.loadUrl(String.format("javascript:aas_mute(%s)", muteStatus));
        }
    }

    private void showCTAButton(final AASAdLoadResult loadResult) {
        // The CTA shows only when its text is non-empty, the media button is enabled and the ad is
        // not a banner; otherwise the button is left as the layout has it.
        if (loadResult.getCtaText() != null && loadResult.getCtaText().length() > 0 && loadResult.isMediaButtonEnabled() && !loadResult.getAdType().equals("banner")) {
            TextView ctaButton = mDefaultAdContainer.findViewById(R.id.aas_cta_button);
            if (ctaButton == null) return;

            // Styling errors, such as a colour string Color.parseColor rejects or a background
            // that is not a GradientDrawable, are caught and logged, and the button is still shown
            // with whatever styling was applied before the error.
            try {
                ctaButton.setBackgroundResource(R.drawable.aas_rounded_corner);
                GradientDrawable gd = (GradientDrawable) ctaButton.getBackground();
                gd.setColor(Color.parseColor(loadResult.getAdStyle().adButtonBackColor));
                ctaButton.setTextColor(Color.parseColor(loadResult.getAdStyle().adButtonTextColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ctaButton.setText(loadResult.getCtaText());
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CTA tap reports the result's CTA URL straight to mBaseWebViewListener,
                    // without going through the forwarder.
                    mBaseWebViewListener.onClicked(loadResult.getCtaURL());
                }
            });

        }

    }

    private void hideCTAButton() {
        TextView ctaButton = mDefaultAdContainer.findViewById(R.id.aas_cta_button);
        ctaButton.setVisibility(View.GONE);
    }

    private void preparePrivacyIcon(final AASAdLoadResult loadResult) {
        View privacyButton = mDefaultAdContainer.findViewById(R.id.aas_privacy_button);
        // For rewarded and interstitial ads the privacy button grows to 40 dp square with a right
        // margin of 44 dp.
        if (loadResult.getAdType().equals("rewarded") || loadResult.getAdType().equals("interstitial")) {
            ConstraintLayout.LayoutParams params =  (ConstraintLayout.LayoutParams) privacyButton.getLayoutParams();
            params.width =AASUtil.convertDpToPx(privacyButton.getContext(),40);
            params.height =AASUtil.convertDpToPx(privacyButton.getContext(),40);
            params.setMargins(0,0,AASUtil.convertDpToPx(privacyButton.getContext(),44),0);
        }

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String link = loadResult.getPrivacyURL();
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyIntent.setData(Uri.parse(link));
                    // FLAG_ACTIVITY_NEW_TASK lets the SDK context start the viewer even when that
                    // context is not an Activity; a device with no handler only logs the
                    // ActivityNotFoundException.
                    privacyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AASSdk.getInstance().getContext().startActivity(privacyIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onSkip() {
        hideCTAButton();
        hideSoundIcon();
    }

    @Override
    protected void onShow() {
        if (mWebView != null) {
            // %b formats true as the literal true, so the page runs aas_visible(true).
            mWebView.loadUrl(String.format("javascript:aas_visible(%b)", true));
        }
        if (mBaseWebViewListener != null) {
            mBaseWebViewListener.onVisibilityChanged(true);
        }
        // Needs mLoadResult stored by doFillContent; the icon appears only for video ads.
        showSoundIcon(mLoadResult);
    }

    @Override
    protected void setDimensions(int width, int height) {
        if (mWebView != null) {
            // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale, so the
            // JavaScript call stays parsable.
            mWebView.loadUrl(String.format(Locale.ENGLISH, "javascript:aas_set_dimensions(%d,%d)", width, height));
        }
    }

    @Override
    protected void destroy() {
        // The web view is destroyed and cleared after the parent's cleanup; the null checks in
        // onShow, setDimensions and mute then turn later page calls into no-ops.
        super.destroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * For html and vast media with a non-empty CTA URL, every click URL from the page is replaced
     * by that CTA URL; otherwise the page's URL passes through. For example, a page click on u in
     * an html ad whose CTA URL is c is reported as c.
     */
    private String convertToRealURL(String url) {
        if (mLoadResult != null && mLoadResult.getMediaType() != null && (mLoadResult.getMediaType().equals("html") || mLoadResult.getMediaType().equals("vast")) && mLoadResult.getCtaURL() != null && mLoadResult.getCtaURL().length() > 0) {
            return mLoadResult.getCtaURL();
        }
        return url;
    }

    /**
     * Relays web view events to mBaseWebViewListener, rewriting click URLs on the way.
     */
    private class WebViewListenerForwarder extends BaseWebViewListener {

        @Override
        public void onLoaded(View view) {
            mBaseWebViewListener.onLoaded(view);
        }

        @Override
        public void onFailedToLoad(int errorType) {
            mBaseWebViewListener.onFailedToLoad(errorType);
        }

        @Override
        public void onRenderProcessGone(int rendererPriorityAtExit) {
            mBaseWebViewListener.onRenderProcessGone(rendererPriorityAtExit);
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            mBaseWebViewListener.onVisibilityChanged(isVisible);
        }

        @Override
        public void onFailed() {
            mBaseWebViewListener.onFailed();
        }

        @Override
        public void onClicked(String url) {
            // The only event altered on the way: the click URL goes through convertToRealURL.
            mBaseWebViewListener.onClicked(convertToRealURL(url));
        }

        @Override
        public void onExpand() {
            mBaseWebViewListener.onExpand();
        }

        @Override
        public void onResize(boolean isExpanded) {
            mBaseWebViewListener.onResize(isExpanded);
        }

        @Override
        public void onVideoDuration(double adDuration, double currentPosition) {
            mBaseWebViewListener.onVideoDuration(adDuration, currentPosition);
        }

        @Override
        public void onClose() {
            mBaseWebViewListener.onClose();
        }

        @Override
        public void onSkip() {
            mBaseWebViewListener.onSkip();
        }
    }

    public void setWebView(AASBaseWebView adWebView) {
        mWebView = adWebView;
    }

    public AASBaseWebView getWebView() {
        return mWebView;
    }

    private String attachScriptsAndGetHTMLData(AASAdLoadResult result) {
        String requestMarker = "setLocation('aas://clicked//' + url)";
        String js = "<script type=\"text/javascript\">\n" +
                "function adClicked(url) {\n" +
                "\t\t" + requestMarker + ";\n" +
                "\t}\n" +
                "function assetsValid() {\n" +
                "\t    setLocation(\"aas://assetsvalid/\");\n" +
                "\t}\n" +
                "function setLocation(value) {\n" +
                "\t    window.location = value;\n" +
                "\t}\n" +
                "function failLoad() {\n" +
                "\t    setLocation(\"aas://failLoad/\");\n" +
                "\t}\n";

        // Only html media call assetsValid as soon as the script runs; other media must call it
        // from their own HTML, and until they do the client never reports onLoaded.
        if ("html".equals(result.getMediaType())) {
            js += "assetsValid();\n";
        }

        js += "</script>\n";

        return result.getHTMLData() + " \n" + js;
    }
}
