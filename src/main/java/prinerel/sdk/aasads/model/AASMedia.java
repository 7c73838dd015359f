/*
 * Describes an ad's main media, namely its type tag, asset URL and HTML markup, filled either from
 * JSON or from a Parcel.
 */
package prinerel.sdk.aasads.model;

import prinerel.sdk.aasads.core.AASUtil;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AASMedia implements Parcelable {

    /**
     * String constants for media.type; AASAdLoadResult.convertToHTML sets html_converted after it
     * fills a local template.
     */
    public class MediaType {
        public static final String image = "image";
        public static final String video = "video";
        public static final String html = "html";
        public static final String vast = "vast";

        public static final String html_converted = "html_converted";
    }

    public String type;
    public String url;
    public String htmlData;

    /**
     * With null input all three fields stay null. A present "html" value is passed through
     * AASUtil.base64Decode, while a missing one leaves htmlData as an empty string.
     */
    public AASMedia(JSONObject input) {
        if (input != null) {
            type = input.optString("type");
            url = input.optString("url");
            htmlData = input.optString("html", "");
            if (htmlData.length() > 0) {
                htmlData = AASUtil.base64Decode(htmlData);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(htmlData);
    }

    /**
     * Reads type, url and htmlData in the same order writeToParcel writes them.
     */
    private AASMedia(Parcel in) {
        type = in.readString();
        url = in.readString();
        htmlData = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public AASMedia createFromParcel(Parcel in) {
            return new AASMedia(in);
        }

        @Override
        public AASMedia[] newArray(int size) {
            return new AASMedia[size];
        }
    };
}
