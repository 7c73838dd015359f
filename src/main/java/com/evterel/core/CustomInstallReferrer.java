/*
 * Receives install broadcasts and first hands each one to the SDK's InstallReferrerReceiver. It
 * then URL-decodes the "referrer" extra and splits it into &-separated key=value pairs. The value
 * of the first offerwall_campaign pair is stored in a private SharedPreferences file. If the extra
 * is missing or no pair matches, "-1" is stored instead. getReferrerCampaignId reads the same file
 * and key, and it also yields "-1" when nothing was saved. An exception is printed and swallowed,
 * so a failure before a write stores nothing.
 */
package com.evterel.core;

import prinerel.sdk.base.InstallReferrerReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.URLDecoder;

public class CustomInstallReferrer extends BroadcastReceiver {

    public static final String REFERRER_CAMPAIGN_ID_KEY = "REFERRER_CAMPAIGN_ID_KEY";
    public static final String ADJUST_INFO = "ADJUST_INFO";

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            new InstallReferrerReceiver().onReceive(context, intent);
            // Get the referrer extra of the install intent
            String referrerString = intent.getStringExtra("referrer");
            Log.d("EVTEREL", "Full Referrer Object: " + referrerString);
            if(referrerString != null){
                // Decoding comes before splitting, so an encoded "offerwall_campaign%3D42" becomes
                // "offerwall_campaign=42" and can be split on '='.
                referrerString = URLDecoder.decode(referrerString, "UTF-8");
                Log.d("EVTEREL", "Full Referrer Object - DECODED: " + referrerString);
                String[] referrerArray = referrerString.split("&");
                for(int i=0; i<referrerArray.length; i++){
                    String[] singleObjectArray = referrerArray[i].split("=");
                    // Pairs that do not split into exactly two parts are skipped. For example,
                    // "a=b=c" gives three parts and "key=" gives one, because split drops trailing
                    // empty strings.
                    if(singleObjectArray.length == 2){
                        if(singleObjectArray[0].equals("offerwall_campaign")){
                            Log.d("EVTEREL", "Referrer offerwall_campaign parameter: " + singleObjectArray[1]);
                            putReferrerCampaignId(context, singleObjectArray[1]);
                            // Returning here keeps the "-1" fallback below from overwriting the
                            // value just stored.
                            return;
                        }
                    }
                }
            }
            // Reached when the extra is null or when no pair matched.
            putReferrerCampaignId(context, "-1");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private static void putReferrerCampaignId(Context context, String value){
        final SharedPreferences prefs = context.getSharedPreferences("evterel_prefs_referrer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REFERRER_CAMPAIGN_ID_KEY, value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static String getReferrerCampaignId(Context context){
        final SharedPreferences prefs = context.getSharedPreferences("evterel_prefs_referrer", Context.MODE_PRIVATE);
        // The "-1" default matches the fallback that onReceive stores, so callers see the same
        // value whether nothing was received or nothing matched.
        return prefs.getString(REFERRER_CAMPAIGN_ID_KEY, "-1");
    }

}
