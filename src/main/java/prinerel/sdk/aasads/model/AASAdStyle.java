/*
 * Holds the colour strings used to theme a templated ad and its end card, each preset to a hex
 * default. The JSON constructor overrides a colour only when its key is present. The Parcel
 * constructor and writeToParcel copy all ten colours in one shared order.
 */
package prinerel.sdk.aasads.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AASAdStyle implements Parcelable {

    /**
     * The defaults apply when the input is null or a key is missing; convertToHTML inserts these
     * strings into the template unchanged.
     */
    public String adBackColor = "#FFFFFF";
    public String adTitleColor = "#000000";
    public String adDescColor = "#000000";
    public String adButtonBackColor = "#000000";
    public String adButtonTextColor = "#FFFFFF";
    public String endCardBackColor = "#FFFFFF";
    public String endCardButtonBackColor = "#0012FF";
    public String endCardButtonTextColor = "#FFFFFF";
    public String endCardTitleColor = "#000000";
    public String endCardDescColor = "#000000";

    /**
     * Reads the ten colours in the order writeToParcel writes them; changing one list without the
     * other assigns every later colour to the wrong field.
     */
    private AASAdStyle(Parcel in) {
        adBackColor = in.readString();
        adTitleColor = in.readString();
        adDescColor = in.readString();
        adButtonBackColor = in.readString();
        adButtonTextColor = in.readString();
        endCardBackColor = in.readString();
        endCardButtonBackColor = in.readString();
        endCardButtonTextColor = in.readString();
        endCardTitleColor = in.readString();
        endCardDescColor = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public AASAdStyle createFromParcel(Parcel in) {
            return new AASAdStyle(in);
        }

        @Override
        public AASAdStyle[] newArray(int size) {
            return new AASAdStyle[size];
        }
    };

    public AASAdStyle(JSONObject input) {
        if(input != null) {
            adBackColor = input.optString("adBackColor", "#FFFFFF");
            // The JSON keys "titleColor" and "descColor" feed adTitleColor and adDescColor, while
            // the other keys match their field names. Each fallback argument is the field's
            // initial value, so a missing key keeps that value.
            adTitleColor = input.optString("titleColor", adTitleColor);
            adDescColor = input.optString("descColor", adDescColor);
            adButtonBackColor = input.optString("adButtonBackColor", adButtonBackColor);
            adButtonTextColor = input.optString("adButtonTextColor", adButtonTextColor);
            endCardBackColor = input.optString("endCardBackColor", endCardBackColor);
            endCardButtonBackColor = input.optString("endCardButtonBackColor", endCardButtonBackColor);
            endCardButtonTextColor = input.optString("endCardButtonTextColor", endCardButtonTextColor);
            endCardTitleColor = input.optString("endCardTitleColor", endCardTitleColor);
            endCardDescColor = input.optString("endCardDescColor", endCardDescColor);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor above.
        dest.writeString(adBackColor);
        dest.writeString(adTitleColor);
        dest.writeString(adDescColor);
        dest.writeString(adButtonBackColor);
        dest.writeString(adButtonTextColor);
        dest.writeString(endCardBackColor);
        dest.writeString(endCardButtonBackColor);
        dest.writeString(endCardButtonTextColor);
        dest.writeString(endCardTitleColor);
        dest.writeString(endCardDescColor);
    }
}
