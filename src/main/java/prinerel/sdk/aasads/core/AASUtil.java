/*
 * Static helpers for an Android ad SDK: device and network probes, unit and orientation
 * conversion, AES string encryption, stream copying, view and window handling, and a URL-keyed
 * file cache under the app cache directory. Network type and screen size are cached in static
 * fields shared by all callers. The file cache pairs getFile with downloadFile. downloadFile
 * records waiting listeners in downloadListenerMap under lock and starts at most one remote
 * request per URL at a time. returnResponse later notifies every waiting listener for that URL and
 * removes the entry, so the next call for that URL starts over.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AASUtil {

    /**
     * Subdirectory of the app cache directory where getCacheFolder keeps the downloaded files
     * named by getFileName.
     */
    public static final String CACHE_FOLDER = "admostcache";

    /**
     * Maps each URL with a download in flight to the listeners waiting on it. An entry exists only
     * between the first downloadFile call for a URL and the returnResponse that clears it.
     */
    private static HashMap<String, ArrayList<AASResponseListener<Integer>>> downloadListenerMap = new HashMap<>();
    /**
     * Guards every read and write of downloadListenerMap, both when listeners join and when they
     * are notified and removed.
     */
    private static final Object lock = new Object();

    /**
     * Probes for an optional class at run time. Class.forName also initializes the class when it
     * is found. Any exception, including ClassNotFoundException, yields false.
     */
    static public boolean isClassAvailable(String name) {
        try {
            Class.forName(name);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Returns a value in 0..max-1, so getRandom(5) gives 0 to 4. Any max below 1 returns 0 instead
     * of letting nextInt throw.
     */
    static public int getRandom(int max) {
        if (max < 1)
            return 0;
        return new Random().nextInt(max);
    }

    /**
     * Tri-state result: 1 when an active network is connected, 0 when there is none or it is not
     * connected, and -1 when the lookup itself threw.
     */
    static public int isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected())
                return 1;
            else
                return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Multiplies by the system display density and rounds. For example, 10 at density 2.625 gives
     * 26.25, which becomes 26.
     */
    static public int getDip(int px) {
        return Math.round(px * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup fails.
     */
    static public int appVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Searches the permissions the app declares in its package info. A match returns true whatever
     * the runtime grant state is. No declared permissions, or a failed lookup, gives false.
     */
    static public boolean isPermissionGranted(Context context, String permission) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                for (String p : packageInfo.requestedPermissions) {
                    if (p.equals(permission))
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static public String deviceBrand() {
        try {
            return android.os.Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    static public String deviceModel() {
        try {
            return android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Answers only for GSM phones and URL-encodes the name, so a space becomes "+". Other phone
     * types and errors give "".
     */
    static public String networkOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                String networkOperatorName = tm.getNetworkOperatorName();
                return URLEncoder.encode(networkOperatorName, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a query-string fragment such as "&network=3G" or "&connected=wifi". The result is
     * served from the static cache for 60 seconds, and only if it is non-empty. An empty result is
     * therefore recomputed on the next call even though the timestamp was refreshed.
     */
    static public String getNetworkClass(Context context) {

        if (networkInfo != null && networkInfo.length() > 0 && networkInfoLastRefreshed > System.currentTimeMillis() - 60000) // 1 minute
        {
            return networkInfo;
        }

        // Without a context nothing can be measured, so the cached value is returned even if it is
        // stale, or null if none was ever computed.
        if (context == null)
            return networkInfo;

        networkInfo = "";
        // The timestamp is set before probing, so a probe that throws still records the refresh
        // time, but with an empty result that the cache check ignores.
        networkInfoLastRefreshed = System.currentTimeMillis();
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes this call throw. The catch below then turns the result
            // into "".
            if (conMan.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_WIFI) {
                // Stays 0 without READ_PHONE_STATE. Zero matches no case and falls to the default,
                // which adds nothing, so the fragment ends up empty.
                int networkType = 0;
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                    networkType = mTelephonyManager.getNetworkType();
                }
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS://2g
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkInfo = "&network=2G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS://3g
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkInfo += "&network=3G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE://4g
                        networkInfo += "&network=4G";
                        break;
                    default:
                        networkInfo += ("");
                        break;
                }
            } else {
                networkInfo = "&connected=wifi";
            }
        } catch (Exception e) {
            networkInfo = "";
        }

        return networkInfo;
    }

    /**
     * Reads the current resource display metrics on every call and stores the result in
     * screenDimensions. It returns null if the context lookup throws.
     */
    public static Point getScreenDims(Context context) {
        try {
            if (screenDimensions != null && screenDimensions.x > 0) {
            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return screenDimensions = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when the recorded installer is the Play Store's package name. A package lookup
     * that fails yields false.
     */
    static boolean isInstalledFromPlayStore(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        String getInstallerPackageName;
        try {
            getInstallerPackageName = pm.getInstallerPackageName(pm.getApplicationInfo(activity.getPackageName(), 0).packageName);
            return "com.android.vending".equals(getInstallerPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sums the standard offset and the daylight-saving offset, in milliseconds, and converts them
     * to hours. For example, 19800000 ms plus 0 gives 5.5.
     */
    public static double timeZone() { // GMT
        Calendar _c = Calendar.getInstance();
        int currentGMTOffset = _c.get(Calendar.ZONE_OFFSET);
        currentGMTOffset = currentGMTOffset + _c.get(Calendar.DST_OFFSET);
        return currentGMTOffset / (1000.0 * 60.0 * 60.0);
    }

    //region Encryption

    final static String charset = "UTF-8";
    /**
     * Key algorithm name passed to SecretKeySpec by the encryption helpers below.
     */
    final static String encriptionAlgorithm = "AES";
    /**
     * CBC mode needs a 16-byte IV, so both encrypt and decrypt require their IV string to encode
     * to exactly 16 bytes. Otherwise cipher init throws and the method returns "".
     */
    final static String encriptionAlgorithmFull = "AES/CBC/PKCS5PADDING";
    /**
     * URL-safe Base64 alphabet used for ciphertext in encrypt and decrypt. base64Decode uses the
     * standard alphabet instead.
     */
    final static int flag = Base64.URL_SAFE;

    /**
     * Decodes standard Base64 into UTF-8 text and returns "" on malformed input.
     */
    public static String base64Decode(String stringbase64) {
        String decoded = "";
        try {
            decoded = new String(Base64.decode(stringbase64, Base64.DEFAULT), charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Returns "" when any argument is null or empty, or when any step throws.
     */
    public static String encrypt(String Data1, String Value1, String Value2) {
        String encryptedValue = "";
        try {
            if (Data1 == null || Data1.equals("") || Value1 == null || Value1.equals("") || Value2 == null || Value2.equals(""))
                return encryptedValue;

            // Joins the first 8 characters of each value into a 16-character key, which is AES-128
            // for ASCII text. A value shorter than 8 characters makes substring throw, and the
            // method returns "".
            String key = Value1.substring(0, 8) + Value2.substring(0, 8);
            String iv = Value2;
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes(charset));
            SecretKeySpec secretKeySpe = new SecretKeySpec(key.getBytes(charset), encriptionAlgorithm);

            Cipher cipher = Cipher.getInstance(encriptionAlgorithmFull);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpe, ivspec);
            // The result is the IV string in plain text, followed by the URL-encoded, URL-safe
            // Base64 ciphertext. The receiver can split it after the first 16 characters.
            encryptedValue = iv + URLEncoder.encode(Base64.encodeToString(cipher.doFinal(Data1.getBytes(charset)), flag), charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedValue;
    }

    /**
     * Takes only the URL-encoded ciphertext part, without an IV prefix, and uses all of Value1 as
     * the key and Value2 as the IV. Bad padding, a wrong key length or a wrong IV length all end
     * in "".
     */
    public static String decrypt(String Data1, String Value1, String Value2) {
        String decryptedValue = "";
        try {

            if (Data1 == null || Data1.equals("") || Value2 == null || Value2.equals("") || Value1 == null || Value1.equals(""))
                return decryptedValue;

            String value = URLDecoder.decode(Data1, charset);
            IvParameterSpec ivspec = new IvParameterSpec(Value2.getBytes(charset));
            SecretKeySpec secretKeySpe = new SecretKeySpec(Value1.getBytes(charset), encriptionAlgorithm);

            Cipher cipher = Cipher.getInstance(encriptionAlgorithmFull);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpe, ivspec);

            byte[] decrypted = cipher.doFinal(Base64.decode(value, flag));
            decryptedValue = new String(decrypted, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedValue;
    }

    /**
     * Builds 16 characters, each drawn independently from the set below using Math.random().
     */
    static public String getAlphaNumericString16() {
        // characters the result is picked from
        String alphaNumeric = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
        // Create a StringBuilder to store the result
        StringBuilder r = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // append a random character of the set
            r.append(alphaNumeric.charAt((int) (alphaNumeric.length() * Math.random())));
        }
        // return the resultant string
        return r.toString();
    }

    /**
     * Encrypts raw bytes with a fresh random IV. The key must encode to a valid AES length (16, 24
     * or 32 bytes), or the method returns "".
     */
    public static String getEncryptedHex(byte[] data, String key) {
        try {
            if (data == null || data.length == 0)
                return "";

            if (key == null)
                return "";

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            // AES block size is 16, so the IV is 16 random bytes.
            byte[] iv = new byte[cipher.getBlockSize()];
            random.nextBytes(iv);

            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(charset), encriptionAlgorithm);

            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);

            // The IV is written as at least 32 hex digits (16 bytes × 2), and the ciphertext is
            // zero-padded to at least 96 hex digits, which is 48 bytes. BigInteger with signum 1
            // keeps both values positive, so there is no minus sign.
            return String.format("%032x", new BigInteger(1, iv)) + String.format("%096x", new BigInteger(1, encrypted));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    //endregion Encryption

    //region File scoped storage functions

    private static String networkInfo;
    /**
     * Time of the last getNetworkClass probe, in epoch milliseconds, compared against a 60-second
     * window.
     */
    private static long networkInfoLastRefreshed;
    /**
     * Last size computed by getScreenDims.
     */
    private static Point screenDimensions;

    /**
     * Names a cache file by the URL's hash code, which may be negative, as in "f_-42". URLs with
     * equal hash codes map to the same file. Null gives "".
     */
    private static String getFileName(String url) {
        if (url == null)
            return "";
        try {
            return "f_" + url.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates the cache folder if needed and returns the URL's file, which may not exist yet.
     * downloadFile checks existence on it.
     */
    static public File getFile(Context context, String url) {
        File cacheFolder = getCacheFolder(context);
        return new File(cacheFolder, getFileName(url));
    }

    /**
     * Decodes at full 32-bit color. BitmapFactory returns null for a missing or undecodable file,
     * and exceptions also give null.
     */
    static public Bitmap decodeFile(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the folder on first use. The mkdirs result is not checked, so the returned File may
     * point to a directory that does not exist.
     */
    private static File getCacheFolder(Context context) {
        File cache = new File(context.getCacheDir(), CACHE_FOLDER);
        try {
            if (!cache.exists())
                cache.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * Detaches a view from its ViewGroup parent so it can be added elsewhere. A null view, no
     * parent, or a non-ViewGroup parent leaves it as is.
     */
    static public void removeFromParent(View view) {
        if (null != view && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    static SimpleDateFormat UTCDateFormat;
    /**
     * Formats local timestamps as year.month.day hour:minute:second with English digits and names.
     */
    final static SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH);

    /**
     * Prefers the Activity's content frame. It falls back to the root of the given view only when
     * the context is not an Activity, and it returns null when both are unavailable.
     */
    public static View getTopmostView(Context context, View view) {
        View activityRootView = getRootViewFromActivity(context);
        View viewRootView = getRootViewFromView(view);

        if (activityRootView == null)
            return viewRootView;
        else
            return activityRootView;
    }

    @Nullable
    private static View getRootViewFromActivity(Context mContext) {
        if (!(mContext instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) mContext;
        View decorView = activity.getWindow().getDecorView();
        return decorView.findViewById(android.R.id.content);
    }

    @Nullable
    private static View getRootViewFromView(View view) {
        if (view == null) {
            return null;
        }

        // On a detached view, getRootView returns the view's own topmost ancestor rather than the
        // window root, so the result may not be the screen's content.
        if (!ViewCompat.isAttachedToWindow(view)) {
            android.util.Log.w("AASLOG", "Attempting to call View#getRootView() on an unattached View.");
        }
        View rootView = view.getRootView();

        if (rootView == null) {
            return null;
        }

        // Prefers the content frame under the root, and falls back to the root itself when there
        // is none.
        View contentView = rootView.findViewById(android.R.id.content);

        if (contentView != null) {
            return contentView;
        }

        return rootView;
    }

    /**
     * Truncates instead of rounding. For example, 10 dp at density 2.625 gives 26.25, which
     * becomes 26 px.
     */
    static public int convertDpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Also truncates. For example, 27 px at density 2.625 gives 10.28, which becomes 10 dp.
     */
    static public int convertPxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * When the click opened a browser, loading stops and an empty URL replaces the content before
     * the WebView is paused.
     */
    public static void onPause(WebView view, boolean clickToBrowser) {
        if (clickToBrowser) {
            view.stopLoading();
            view.loadUrl("");
        }
        view.onPause();
    }

    /**
     * A null activity returns reverse portrait, the same fallback used for an unknown orientation.
     */
    public static int getScreenOrientation(Activity activity) {

        if (activity == null)
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int activityOrientation = activity.getResources().getConfiguration().orientation;

        return getScreenOrientationFromRotationAndOrientation(rotation, activityOrientation);
    }

    /**
     * Only "portrait" and "landscape" are handled. Any other string returns without changing
     * anything.
     */
    public static void lockOrientation(Activity activity, String requestedOrientation) {
        if (activity == null || requestedOrientation == null)
            return;

        final int activityOrientation = getScreenOrientationFromRotationAndOrientation
                (((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRotation(), activity.getResources().getConfiguration().orientation);

        int orientation;

        switch (requestedOrientation) {
            case "portrait":
                // Keeps the reversed variant if the screen is already there. For example, a device
                // held upside down in portrait stays reverse portrait rather than flipping.
                orientation = activityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ?
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT :
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case "landscape":
                orientation = activityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ?
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            default:
                return;
        }

        android.util.Log.w("AASLOG", "requestedOrientation" + orientation);

        activity.setRequestedOrientation(orientation);
    }

    @SuppressWarnings("deprecation")
    public static void hideNavigationBar(@NonNull Activity activity) {
        Preconditions.checkNotNull(activity);
        Window window = activity.getWindow();

        if (window != null) {
            final View decorView = window.getDecorView();
            hideNavigation(decorView);
            decorView.setOnSystemUiVisibilityChangeListener(
                    createHideNavigationListener(decorView));
        }
    }

    @VisibleForTesting
    @Deprecated
    static OnSystemUiVisibilityChangeListener createHideNavigationListener(@NonNull final View decorView) {
        Preconditions.checkNotNull(decorView);

        return new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    hideNavigation(decorView);
                }
            }
        };
    }

    @Deprecated
    @VisibleForTesting
    static void hideNavigation(@NonNull final View decorView) {
        Preconditions.checkNotNull(decorView);

        // IMMERSIVE_STICKY lets the bars appear briefly on a swipe without clearing the flags. The
        // LAYOUT flags keep the content from resizing when they do.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Combines the configuration orientation with the display rotation. Portrait with ROTATION_90
     * or ROTATION_180 gives reverse portrait. Landscape with ROTATION_180 or ROTATION_270 gives
     * reverse landscape. For example, landscape at ROTATION_90 gives plain landscape.
     */
    static int getScreenOrientationFromRotationAndOrientation(
            int rotation,
            int orientation) {
        int contextScreenOrientation;
        switch (orientation) {
            case (Configuration.ORIENTATION_PORTRAIT):
                switch (rotation) {
                    case (Surface.ROTATION_90):
                    case (Surface.ROTATION_180):
                        contextScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    default:
                        contextScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }
                break;
            case (Configuration.ORIENTATION_LANDSCAPE):
                switch (rotation) {
                    case (Surface.ROTATION_180):
                    case (Surface.ROTATION_270):
                        contextScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    default:
                        contextScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                }
                break;
            default:
                android.util.Log.w("AASLOG", "Unknown screen orientation. Defaulting to " + "portrait.");
                // Unknown orientations map to reverse portrait.
                contextScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
        }

        return contextScreenOrientation;
    }

    @Nullable
    public static Intent getStartActivityIntent(@NonNull Context context, @NonNull Class clazz, @Nullable Bundle extras) {
        Intent intent = new Intent(context, clazz);

        // Anything that is not an Activity context requires the new task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (extras != null) {
            intent.putExtras(extras);
        }

        return intent;
    }


    /**
     * Copies in 16 KB chunks until read returns -1. Neither stream is closed or flushed here.
     */
    public static void copyContent(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (inputStream == null || outputStream == null) {
            throw new IOException("Unable to copy from or to a null stream.");
        }
        byte[] buffer = new byte[16384];
        int read;
        boolean done = false;
        while (!done) {
            read = inputStream.read(buffer);
            if (read == -1) {
                done = true;
            } else {
                outputStream.write(buffer, 0, read);
            }
        }
    }

    /**
     * The running total must stay strictly below the limit. With limit 100, a chunk that brings
     * the total to exactly 100 throws, and the bytes written before that stay in the output.
     */
    public static void copyContent(InputStream inputStream, OutputStream outputStream, long limit) throws IOException {
        if (inputStream == null || outputStream == null) {
            throw new IOException("Unable to copy from or to a null stream.");
        }
        byte[] buffer = new byte[16384];
        long total = 0;
        int read;
        boolean done = false;
        while (!done) {
            read = inputStream.read(buffer);
            if (read == -1) {
                done = true;
            } else {
                total += read;
                if (total < limit) {
                    outputStream.write(buffer, 0, read);
                } else {
                    throw new IOException("Error copying content: attempted to copy " + total + " bytes, with " + limit + " maximum.");
                }
            }
        }
    }

    /**
     * Fills the buffer from offset 0 until it is full or the stream ends. For example, with a
     * 10-byte buffer and a first read of 4, the next read asks for 6 bytes at offset 4. An early
     * end leaves the rest of the buffer untouched, and the caller cannot tell how much was read.
     */
    public static void readStream(final InputStream inputStream, byte[] buffer) throws IOException {
        int count = buffer.length;
        int total = 0;
        while (true) {
            int bytes = inputStream.read(buffer, total, count);
            if (bytes != -1) {
                total += bytes;
                count -= bytes;
                if (count <= 0) {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Null is ignored, and close failures are logged and swallowed.
     */
    public static void closeStream(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ex) {
            android.util.Log.e("AASLOG", "Unable to close stream. Ignoring.");
        }
    }

    /**
     * A null context or intent fails the precondition checks. Non-Activity contexts get
     * FLAG_ACTIVITY_NEW_TASK, and any failure from startActivity reaches the caller.
     */
    public static void startActivity(Context context, Intent intent) throws Exception {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(intent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes 2 lowercase hex digits
     * per byte, so 16 bytes give 32 characters. For example, byte 0xA3 becomes "a3". A null input
     * throws.
     */
    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (byte b : a) {
                sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only "rewarded" and "interstitial" count as full screen. A null type throws from the string
     * switch.
     */
    public static boolean isAdFullScreen(String type) {
        switch (type) {
            case "rewarded":
            case "interstitial":
                return true;
            default:
                return false;
        }
    }

    public static boolean isValidUUID(String uuid) {
        //Regex to check valid UUID
        String regex = "[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}";
        // Pattern.matches requires the whole string to match the 8-4-4-4-12 hex layout in either
        // case. Version and variant digits are not checked.
        return Pattern.matches(regex, uuid);
    }

    /**
     * Asks the SDK context whether the device has the WebView feature. If that lookup throws, it
     * answers true.
     */
    public static boolean isWebViewAvailable() {
        try {
            return AASSdk.getInstance().getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True when the two values share any set bit. With mask 0b0110 and flag 0b0011 it is true even
     * though not every bit of flag is set.
     */
    public static boolean bitMaskContainsFlag(int mask, int flag) {
        return ((mask & flag) != 0);
    }

    /**
     * Appends ".html" and reads that asset through the SDK context, adding "\n" after each line. A
     * missing asset logs the error and returns "".
     */
    public static String getLocalHtmlFile(String fileName) {
        BufferedReader reader = null;
        StringBuilder buf = new StringBuilder();

        final String htmlFileName = fileName + ".html";

        try {
            reader = new BufferedReader(
                    new InputStreamReader(AASSdk.getInstance().getContext().getAssets().open(htmlFileName)));

            String str;
            while ((str = reader.readLine()) != null) {
                buf.append(str).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return buf.toString();
    }

    /**
     * Reports success as onResponse(0). An empty or null URL returns without ever calling the
     * listener.
     */
    public static void downloadFile(final Context context, final String url, AASResponseListener<Integer> listener) {

        if (url == null || url.isEmpty()) {
            return;
        }

        // A cached file short-circuits the request and answers immediately, without the lock.
        if (AASUtil.getFile(context, url).exists()) {
            listener.onResponse(0);
            return;
        }

        synchronized (lock) {
            // Later callers for a URL already in flight only join its listener list, once per
            // distinct listener, and start no second request.
            if (downloadListenerMap.containsKey(url)) { //check this before to prevent duplicates
                ArrayList<AASResponseListener<Integer>> listeners = downloadListenerMap.get(url);
                if (listeners != null && !listeners.contains(listener)) {
                    downloadListenerMap.get(url).add(listener);
                }
                return;
            } else {//only create queue if it is not an existing request for an url
                ArrayList<AASResponseListener<Integer>> listeners = new ArrayList<AASResponseListener<Integer>>();
                listeners.add(listener);
                downloadListenerMap.put(url, listeners);
            }
        }

        // Runs only for the first caller of a URL. The remote loader reports back through
        // returnResponse, which answers every caller who joined in the meantime.
        AASRemoteLoader.getInstance().get(context, url, "bytes", new AASRemoteLoader.DownloadResponseListener() {
            @Override
            public void onResponse(AASRemoteLoader.DownloadResult response) {
                try {
                    if (response != null) {
                        byte[] data = response.getByteArray();
                        if (data != null) {
                            android.util.Log.d("PRINEREL", "downloadFile onResponse: url " + url);
                            String responseText = new String(data);

                            // an html response is treated as a missing file
                            if (responseText.contains("<html>")) {
                                returnResponse(false, url, "downloadFile does not exist ", null);
                            } else {
                                File file = getFile(context, url);
                                FileOutputStream out = new FileOutputStream(file);
                                out.write(data);
                                out.close();
                                // Only a regular file that exists after the write counts as
                                // success. A write that throws is reported through the catch
                                // below.
                                if (file.exists() && file.isFile()) {
                                    returnResponse(true, url, "", null);
                                } else {
                                    returnResponse(false, url, "downloadFile does not exist ", null);
                                }
                            }
                        } else {
                            returnResponse(false, url, "Response has no data ..!", null);
                        }
                    } else {
                        returnResponse(false, url, "Response has no data ..!", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    returnResponse(false, url, "Response data exception", e);
                }
            }

            @Override
            public void onError(String s) {
                returnResponse(false, url, "Request exception", null);
            }
        });

    }

    /**
     * Notifies every listener registered for the URL while holding the lock, then removes the
     * entry. Callbacks therefore must not block for long. A later downloadFile call for the same
     * URL then either hits the cache file or starts a new request.
     */
    private static void returnResponse(boolean isSuccess, String url, String message, Exception ex) {
        synchronized (lock) {
            if (downloadListenerMap.containsKey(url)) {
                ArrayList<AASResponseListener<Integer>> listeners = downloadListenerMap.get(url);
                for (int key = 0; key < listeners.size(); key++) {
                    if (listeners.get(key) != null) {
                        if (isSuccess) {
                            listeners.get(key).onResponse(0);
                        } else {
                            listeners.get(key).onError(message, ex);
                        }
                    }
                }
                downloadListenerMap.remove(url);
            }
        }
    }
}
