/*
 * Holds one ad parsed from a JSON response and, for templated formats, turns its fields into HTML
 * that is ready to render. The JSON constructor copies the scalar fields, builds the AASMedia and
 * AASAdStyle children and records whether the media is video. It then calls convertToHTML, which
 * picks a local template through decideTemplateName, fills its placeholders, stores the markup in
 * media.htmlData and retags the media as html_converted. Getters such as getAdFormat,
 * showInWebView and isAdAvailable read that converted state. The object is also a Parcelable, and
 * writeToParcel and the Parcel constructor share one fixed field order.
 */
package prinerel.sdk.aasads.model;

import prinerel.sdk.aasads.core.AASUtil;
import prinerel.sdk.aasads.external.AASViewabilityVendor;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Set;

import org.json.JSONObject;

public class AASAdLoadResult implements Parcelable {
    /**
     * Zero until a caller assigns it with setCallBackIdentifier; it is never read from JSON, only
     * carried through the parcel.
     */
    private long callBackIdentifier = 0;

    private String type;
    private String privacyURL;
    private String ctaURL;
    private String ctaText;
    private String impTrackingId;
    private String thirdPartyImpURL;
    private boolean muted;
    private boolean autoPlay;

    private String title;
    private String desc;
    private String iconURL;
    private int skippableAt;
    private String rvEndCardImageURL;
    /**
     * Raw "template" value from the JSON, which decideTemplateName uses to choose the MPU
     * variants; it differs from mTemplateName, which holds the chosen local template file name.
     */
    private String template;

    private boolean mediaButtonEnabled;

    private AASMedia media;
    private AASAdStyle style;
    private String adID;
    /**
     * Size suffix passed in by the caller, such as "mpu"; decideTemplateName calls length() on it,
     * so the JSON path expects it to be non-null.
     */
    private String mAdSize;
    /**
     * Set once at construction from the original media type, so it stays true after convertToHTML
     * retags a video as html_converted.
     */
    private boolean mIsVideoAd;
    /**
     * Null when conversion is skipped (html media, native type or null input); otherwise the
     * result of decideTemplateName, which may be empty.
     */
    private String mTemplateName;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field in only one of the two methods shifts every later read. Booleans travel as ints, where
     * 1 means true.
     */
    private AASAdLoadResult(Parcel in) {
        callBackIdentifier = in.readLong();
        type = in.readString();
        privacyURL = in.readString();
        ctaURL = in.readString();
        ctaText = in.readString();
        impTrackingId = in.readString();
        thirdPartyImpURL = in.readString();
        muted = in.readInt() == 1;
        autoPlay = in.readInt() == 1;
        title = in.readString();
        desc = in.readString();
        iconURL = in.readString();
        skippableAt = in.readInt();
        rvEndCardImageURL = in.readString();
        mediaButtonEnabled = in.readInt() == 1;
        media = in.readParcelable(AASMedia.class.getClassLoader());
        style = in.readParcelable(AASAdStyle.class.getClassLoader());
        mAdSize = in.readString();
        mIsVideoAd = in.readInt() == 1;
        template = in.readString();
        mTemplateName = in.readString();
        adID = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public AASAdLoadResult createFromParcel(Parcel in) {
            return new AASAdLoadResult(in);
        }

        @Override
        public AASAdLoadResult[] newArray(int size) {
            return new AASAdLoadResult[size];
        }
    };

    /**
     * Missing keys become empty strings, false or 0 through the opt getters, so the string fields
     * are non-null after parsing. With null input every field except mAdSize keeps its default and
     * no HTML is built.
     */
    public AASAdLoadResult(JSONObject input, Context context, String adSize) {
        mAdSize = adSize;
        if (input != null) {
            type = input.optString("type");
            adID = input.optString("adID");
            privacyURL = input.optString("privacyURL");
            ctaURL = input.optString("ctaURL");
            ctaText = input.optString("ctaText");
            impTrackingId = input.optString("impTrackingId");
            thirdPartyImpURL = input.optString("thirdPartyImpURL");
            muted = input.optBoolean("muted");
            autoPlay = input.optBoolean("autoPlay");
            title = input.optString("title");
            desc = input.optString("desc");
            iconURL = input.optString("iconURL");
            skippableAt = input.optInt("skippableAt");
            rvEndCardImageURL = input.optString("rvEndCardImageURL");
            mediaButtonEnabled = input.optBoolean("mediaButtonEnabled");
            // Both children are always constructed here, even when their JSON objects are absent,
            // so media and style are non-null when convertToHTML runs.
            media = new AASMedia(input.optJSONObject("media"));
            style = new AASAdStyle(input.optJSONObject("style"));
            template = input.optString("template");
            // Computed before convertToHTML because conversion may rewrite media.type away from
            // video.
            mIsVideoAd = (media != null) && AASMedia.MediaType.video.equals(media.type);
            convertToHTML(context);
        }
    }

    public AASAdStyle getAdStyle() {
        return style;
    }

    /**
     * True only for the two rewarded templates with an end-card URL longer than 3 characters; a
     * URL of "abc" or a null template name gives false.
     */
    public boolean showEndCard() {
        return (rvEndCardImageURL != null && rvEndCardImageURL.length() > 3)
                &&
                ("rewarded".equals(getTemplateName()) || "rewarded_image".equals(getTemplateName()));
    }

    private boolean showEndCardDetails() {
        return (iconURL != null && iconURL.length() > 3) &&
                (title != null && title.length() > 1);
    }

    public String getImpTrackingId() {
        return impTrackingId;
    }

    public String getThirdPartyImpURL() {
        return thirdPartyImpURL;
    }

    public String getAdSize() {
        return mAdSize;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaURL() {
        return ctaURL;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getAdID() {
        return adID;
    }

    /**
     * Returns null once convertToHTML has retagged an image as html_converted, because only the
     * raw image type passes this check; getVideoURL behaves the same way.
     */
    public String getImageURL() {
        if (media != null && AASMedia.MediaType.image.equals(media.type)) {
            return media.url;
        }
        return null;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public String getVideoURL() {
        if (media != null && AASMedia.MediaType.video.equals(media.type)) {
            return media.url;
        }
        return null;
    }

    public String getPrivacyURL() {
        // A missing or empty privacyURL falls back to a fixed default address.
        return (privacyURL == null || privacyURL.length() == 0) ? "https://resources.prinerel.com/privacy-policy/" : privacyURL;
    }

    /**
     * Returns "html" when the media is html, vast or converted HTML and carries more than 3
     * characters of markup. Everything else reports "native_android", including a failed
     * conversion that left htmlData empty.
     */
    public String getAdFormat() {
        if (media != null && (AASMedia.MediaType.html.equals(media.type) || AASMedia.MediaType.vast.equals(media.type) || AASMedia.MediaType.html_converted.equals(media.type))) {
            if (media.htmlData != null && media.htmlData.length() > 3)
                return "html";
        }

        return "native_android";
    }

    public String getMediaType() {
        return media != null ? media.type : null;
    }

    public String getAdType() {
        return type;
    }

    public boolean isVideoAd() {
        return mIsVideoAd;
    }

    public boolean isMediaButtonEnabled() {
        return mediaButtonEnabled;
    }

    /**
     * True whenever getAdFormat reports "html", for example for any ad whose template was filled
     * by convertToHTML.
     */
    public boolean showInWebView() {
        String adFormat = getAdFormat();
        return "html".equals(adFormat) || "mraid".equals(adFormat);
    }

    /**
     * Requires one of the four known types and, except for native ads, non-empty media HTML. An
     * interstitial whose template lookup failed and whose JSON carried no html is therefore
     * unavailable.
     */
    public boolean isAdAvailable() {
        return this.type != null && (this.type.equals("interstitial") || this.type.equals("rewarded") ||
                this.type.equals("banner") || this.type.equals("native")) &&
                ("native".equals(type) || (media != null && media.htmlData != null && media.htmlData.length() > 0));
    }

    public Set<AASViewabilityVendor> getViewabilityVendors () {
        return null;
    }

    public String getAdFormatForLog() {
        return type + " - " + ((media != null) ? media.type : "no media");
    }

    public String getHTMLData() {
        return media.htmlData;
    }

    public Long getCallBackIdentifier() {
        return callBackIdentifier;
    }

    public void setCallBackIdentifier(long value) {
        callBackIdentifier = value;
    }

    public int getSkippableAt() {
        return skippableAt;
    }

    public String getTemplateName() {
        return mTemplateName;
    }

    /**
     * Desired html template:
     * [@MAIN_ASSET]
     * [@END_CARD_IMAGE] ( end card image )
     * [@ICON_IMAGE]
     * [@CLICK_URL]
     * [@TITLE_TEXT]
     * [@DESCRIPTION_TEXT]
     * [@CTA_TEXT]
     * [@AD_BUTTON_COLOR]
     * [@AD_BUTTON_TEXT_COLOR]
     * [@ECARD_BUTTON_COLOR]
     * [@ECARD_BUTTON_TEXT_COLOR]
     * [@ECARD_BACK_COLOR]
     * [@AD_BACK_COLOR]
     * [@AD_TITLE_COLOR]
     * [@AD_DESC_COLOR]
     * [@SCREEN_WIDTH] ( DP )
     * [@SCREEN_HEIGHT] ( DP )
     */
    private void convertToHTML(Context context) {
        // Native ads and media that already arrive as HTML keep their data unchanged;
        // mTemplateName stays null for them, so showEndCard returns false.
        if ((media != null && AASMedia.MediaType.html.equals(media.type)) || "native".equals(type)) {
            return;
        }

        mTemplateName = decideTemplateName();
        // This local variable shadows the template field, but decideTemplateName still reads the
        // field. An empty template name skips the file lookup altogether.
        String template = mTemplateName.length() > 0 ? AASUtil.getLocalHtmlFile(mTemplateName) : null;
        if (template != null && template.length() > 0) {
            Log.i("AASLOG", "Template name : " + mTemplateName);

            if (media == null) {
                // Gives the converted markup a media object to live in when none exists.
                media = new AASMedia(null);
            }

            // Null, image and video media become html_converted so that getAdFormat treats the ad
            // as HTML; vast keeps its own type.
            media.type = ((media.type == null) || media.type.equals(AASMedia.MediaType.image) || media.type.equals(AASMedia.MediaType.video)) ? AASMedia.MediaType.html_converted : media.type;

            // A missing main asset URL is inserted as an empty string. Each replace swaps every
            // occurrence of its placeholder.
            String result = template.replace("[@MAIN_ASSET]", media.url != null ? media.url : "");
            result = result.replace("[@END_CARD_IMAGE]", rvEndCardImageURL);
            result = result.replace("[@ICON_IMAGE]", iconURL);
            result = result.replace("[@CLICK_URL]", ctaURL);
            result = result.replace("[@TITLE_TEXT]", title);
            result = result.replace("[@DESCRIPTION_TEXT]", desc);
            result = result.replace("[@CTA_TEXT]", ctaText);
            result = result.replace("[@AD_BUTTON_COLOR]", style.adButtonBackColor);
            result = result.replace("[@AD_BUTTON_TEXT_COLOR]", style.adButtonTextColor);
            result = result.replace("[@ECARD_BUTTON_COLOR]", style.endCardButtonBackColor);
            result = result.replace("[@ECARD_BUTTON_TEXT_COLOR]", style.endCardButtonTextColor);
            result = result.replace("[@ECARD_BACK_COLOR]", style.endCardBackColor);
            result = result.replace("[@AD_BACK_COLOR]", style.adBackColor);
            result = result.replace("[@AD_TITLE_COLOR]", style.adTitleColor);
            result = result.replace("[@AD_DESC_COLOR]", style.adDescColor);
            // These two placeholders receive "1" or "0" flags for the template's own logic.
            result = result.replace("[@SHOW_END_CARD]", showEndCard() ? "1" : "0");
            result = result.replace("[@SHOW_END_CARD_DETAILS]", showEndCardDetails() ? "1" : "0");

            // The screen size is measured in pixels and converted to dp before insertion, matching
            // the DP units the template expects.
            Point screenDimens = AASUtil.getScreenDims(context);
            result = result.replace("[@SCREEN_WIDTH]", "" + AASUtil.convertPxToDp(context, screenDimens.x));
            result = result.replace("[@SCREEN_HEIGHT]", "" + AASUtil.convertPxToDp(context, screenDimens.y));

            // Only a successful fill writes htmlData; on the else branch, whatever markup the
            // media already held stays as it is.
            media.htmlData = result;
        } else {
            Log.w("AASLOG", "Couldn't convert to the HTML. (Potential reason) Ad data is not suitable for any template ..! (" + mTemplateName + ")");
        }
    }

    /**
     * Builds the local template name from type, mAdSize, the media type and the JSON template
     * value, and returns an empty string when no rule matches. For example, no media with type
     * "interstitial" and size "" gives "interstitial_no_image". Image media with type "banner",
     * size "mpu" and template "" falls through to "banner_mpu".
     */
    private String decideTemplateName() {
        String result = "";

        if (media == null || media.type == null || (media.type.length() <= 1)) {
            result = type + ((mAdSize.length() > 0) ? "_" + mAdSize : "") + "_no_image";
        } else if (media != null && (media.type.equals(AASMedia.MediaType.image) || media.type.equals(AASMedia.MediaType.video))) {
            // Checked first, so an image MPU with template "media" never reaches the type-based
            // rules below.
            if (mAdSize.length() > 0 && mAdSize.equals("mpu") && media.type.equals(AASMedia.MediaType.image) && "media".equals(template)) {
                result = "banner_mpu_no_text";
            } else if (media.type.equals(AASMedia.MediaType.video) && type.equals("interstitial")) {
                result = "rewarded";
            } else if (media.type.equals(AASMedia.MediaType.image) && type.equals("rewarded")) {
                result = "rewarded_image";
            } else if (type.equals("banner") && mAdSize.length() > 0 && mAdSize.equals("mpu") && media.type.equals(AASMedia.MediaType.video)) {
                if ("mpu".equals(template)) {
                    result = "banner_mpu_video";
                } else if ("media".equals(template)) {
                    result = "banner_mpu_video_no_text";
                }
            } else {
                result = type + ((mAdSize.length() > 0) ? "_" + mAdSize : "");
            }
        } else if (media != null && media.type.equals(AASMedia.MediaType.vast)) {
            result = type + "_vast";
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's read order field for field.
        dest.writeLong(callBackIdentifier);
        dest.writeString(type);
        dest.writeString(privacyURL);
        dest.writeString(ctaURL);
        dest.writeString(ctaText);
        dest.writeString(impTrackingId);
        dest.writeString(thirdPartyImpURL);
        dest.writeInt(muted ? 1 : 0);
        dest.writeInt(autoPlay ? 1 : 0);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(iconURL);
        dest.writeInt(skippableAt);
        dest.writeString(rvEndCardImageURL);
        dest.writeInt(mediaButtonEnabled ? 1 : 0);
        dest.writeParcelable(media, flags);
        dest.writeParcelable(style, flags);
        dest.writeString(mAdSize);
        dest.writeInt(mIsVideoAd ? 1 : 0);
        dest.writeString(template);
        dest.writeString(mTemplateName);
        dest.writeString(adID);
    }
}
