/* Stand-in for the ad mediation layer's native ad binder: the layout and the ids of its views. */
package prinerel.sdk;

public class PrineRelViewBinder {
    public int layoutId;
    public int mainImageId;
    public int iconImageId;
    public int callToActionId;
    public int titleId;
    public int textId;
    public int privacyIconId;
}
