/*
 * Performs the SDK's HTTP calls off the main thread and turns each outcome into a JSONObject, or
 * null when the body is not JSON. A caller builds an AASAPIRequest for a RequestName and passes it
 * to TaskRunner.executeAsync, which runs call() on the shared pool and posts the result back to
 * the main looper. call() sends load and track requests to processGetRequest, which consults
 * AASAPIRequestCacheManager first, and post requests to processPostRequest. Both pass the body to
 * prepareResponseData, which caches JSON carrying a non-empty "type" and maps other JSON through
 * onError into an error object. requestType and cacheDuration are set during the request and read
 * when the response is cached.
 */
package prinerel.sdk.aasads.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AASAPIRequest<T> implements Callable<T> {


    @Override
    public T call() throws Exception {
        // The unchecked casts below rely on every process method returning a JSONObject, so T must
        // be JSONObject or a supertype, or the caller gets a ClassCastException.
        Log.i("AASLOG", "CALL : " + requestName);
        switch (requestName) {
            case AAS_LOAD_REQUEST:
            case AAS_TRACK_REQUEST:
                return (T) processGetRequest();
            case AAS_POST_REQUEST:
                return (T) processPostRequest(params);
            default:
                return null;
        }
    }

    // Class for running tasks in the background
    public static class TaskRunner {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        /**
         * The Callable runs on the shared pool and only its result is posted to the main thread,
         * so callbacks may safely touch views; if call() throws, the trace is printed and the
         * callback is never invoked.
         */
        public <R> void executeAsync(Callable<R> callable, TaskRunner.Callback<R> callback) {
            // With the pool's default policy, execute throws RejectedExecutionException in the
            // calling thread once 50 threads are busy and 20 tasks are queued; the try below
            // covers only callable.call().
            mExecutor.execute(() -> {
                try {
                    final R result = callable.call();
                    handler.post(() -> callback.onComplete(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public enum RequestName {
        // Enum values representing different API request types
        AAS_LOAD_REQUEST,
        AAS_TRACK_REQUEST,
        AAS_POST_REQUEST
    }


    /**
     * Standard ThreadPoolExecutor sizing: up to 10 threads start first, then tasks queue up to 20,
     * and only a full queue grows the pool toward 50; threads above the core 10 die after 10 idle
     * seconds.
     */
    private static final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(
            10, 50, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(20)
    );


    private final RequestName requestName;
    private RequestType requestType;
    private final int timeOut;
    private final String params;
    private final String host;


    /**
     * Set only after a successful GET from the Cache-Control header; POST responses are cached
     * with the default 0.
     */
    private int cacheDuration; // SECONDS
    /**
     * When this is null, getFromCache returns null and putToCache stores nothing, so every request
     * goes to the network.
     */
    private String cacheKey;


    public enum RequestType {
        UNKNOWN,
        POST,
        GET
    }

    public AASAPIRequest(RequestName requestName, String hostname, String params) {

        this.requestName = requestName;
        requestType = RequestType.UNKNOWN;
        timeOut = getTimeoutValue(requestName);
        this.params = params;
        // An explicit hostname always wins; otherwise only load requests get a configured URL, and
        // any other request falls back to "", which later makes new URL("") throw and yields an
        // onError 999 object.
        this.host = (hostname != null) ? hostname : getHost(requestName);
    }

    ///////////////////////////////////////////////////////////////////
    // Main Requests

    private String getHost(RequestName requestName) {
        switch (requestName) {
            case AAS_LOAD_REQUEST:
                return AASConfigurationManager.getInstance().getServerUrl("https://go.prinerel.com/v2/adx/getmobile.ashx");
            default:
                return "";
        }
    }

    /**
     * The value is in milliseconds and is applied to both the connect and the read timeout, so a
     * track request can take up to about 20 seconds in total.
     */
    private int getTimeoutValue(RequestName requestName) {
        switch (requestName) {
            case AAS_TRACK_REQUEST:
                return 10000; // 10 seconds
            case AAS_LOAD_REQUEST:
            case AAS_POST_REQUEST:
            default:
                return 20000; // 20 seconds
        }
    }

    /**
     * Unlike GET, this path never reads the cache, but prepareResponseData may still store its
     * response using the cacheKey field.
     */
    private JSONObject processPostRequest(String params) {
        requestType = RequestType.POST;
        int responseHTTPCode = 0;
        HttpURLConnection httpURLConnection = null;

        try {
            StringBuilder requestURL = new StringBuilder(host);
            Log.i("AASLOG", requestURL+"\n"+params);

            URL url = new URL(requestURL.toString());
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                httpURLConnection.setConnectTimeout(timeOut);
                httpURLConnection.setReadTimeout(timeOut);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
                // params must be non-null; a null body throws here and is turned into an error 999
                // object by the catch below.
                httpURLConnection.setRequestProperty("Content-Length", "" + Integer.toString(params.getBytes().length));
                try {
                    httpURLConnection.setRequestProperty("Accept-Language", Locale.getDefault().toString().toLowerCase());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                DataOutputStream wr = new DataOutputStream(httpURLConnection.getOutputStream());
                wr.write(params.getBytes("UTF-8"));
                wr.flush();
                wr.close();



                // Any non-200 status, including other 2xx codes, takes the error branch and reads
                // the error stream instead of the body.
                if (httpURLConnection.getResponseCode() == 200) {
                    String body = read(httpURLConnection.getInputStream());
                    return prepareResponseData(body, 200);
                } else {
                    responseHTTPCode = httpURLConnection.getResponseCode();
                    StringBuilder responseMessage = new StringBuilder();
                    try {
                        // getErrorStream can be null; the failure is swallowed, leaving an empty
                        // message that prepareResponseData rejects as non-JSON.
                        InputStream bufferInputStream = new BufferedInputStream(httpURLConnection.getErrorStream());
                        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(bufferInputStream, "UTF-8"));

                        String readerLine = bufferReader.readLine();
                        while (readerLine != null) {
                            responseMessage.append(readerLine);
                            readerLine = bufferReader.readLine();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    String httpResponse = responseMessage.toString();
                    return prepareResponseData(httpResponse, responseHTTPCode);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return onError(999, ex.getMessage(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return onError(999, e.getMessage(), 0);
        } finally {
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
    }


    /**
     * AdsAPIRequest.
     * Rule 1 : use in background thread.
     *
     * @return JSONObject
     */
    private JSONObject processGetRequest() {
        requestType = RequestType.GET;
        // A status of -1 means expired, so only fresh entries (status 1, or 0 for POST entries
        // near expiry) skip the network.
        AASResponseCache cachedResponse = AASAPIRequestCacheManager.getInstance().getFromCache(requestName, cacheKey);
        if (cachedResponse != null
                && cachedResponse.getStatus() != -1) {
            Log.i("AASLOG", "Request got from cache..! cache key : " + cacheKey);
            return cachedResponse.getJsonObject();
        }

        int responseHTTPCode = 0;
        HttpURLConnection httpURLConnection = null;

        try {

            StringBuilder requestURL = new StringBuilder(host);
            // params is appended verbatim, with no separator or encoding, so it must already begin
            // with its own '?' or path segment.
            requestURL.append(params);
            String urlString = requestURL.toString();
            long requestTimeStamp = System.currentTimeMillis();
            URL url = new URL(urlString);

            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                httpURLConnection.setConnectTimeout(timeOut);
                httpURLConnection.setReadTimeout(timeOut);
                httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                try {
                    httpURLConnection.setRequestProperty("Accept-Language", Locale.getDefault().toString().toLowerCase());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.i("AASLOG", host);

                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream bufferInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                    BufferedReader bufferReader = new BufferedReader(
                            new InputStreamReader(bufferInputStream, "UTF-8"));

                    StringBuilder responseMessage = new StringBuilder();
                    String readerLine = bufferReader.readLine();
                    while (readerLine != null) {
                        responseMessage.append(readerLine);
                        readerLine = bufferReader.readLine();
                    }
                    String httpResponse = responseMessage.toString();
                    bufferInputStream.close();
                    // The duration must be known before prepareResponseData, which reads the field
                    // when it caches the body.
                    cacheDuration = AASAPIRequestCacheManager.getInstance().getCacheDuration(httpURLConnection);
                    return prepareResponseData(httpResponse, 200);
                } else {
                    long requestDuration = System.currentTimeMillis() - requestTimeStamp;
                    responseHTTPCode = httpURLConnection.getResponseCode();
                    String responseURL = httpURLConnection.getURL().toString();
                    StringBuilder responseMessage = new StringBuilder();
                    try {
                        InputStream bufferInputStream = new BufferedInputStream(httpURLConnection.getErrorStream());
                        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(bufferInputStream, "UTF-8"));

                        String readerLine = bufferReader.readLine();
                        while (readerLine != null) {
                            responseMessage.append(readerLine);
                            readerLine = bufferReader.readLine();
                        }
                        Log.w("AASLOG", requestName.name() + " : " + responseMessage.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    String httpResponse = responseMessage.toString();
                    return prepareResponseData(httpResponse, httpURLConnection.getResponseCode());
                }
            } catch (Exception ex) {
                // Log.i rejects a null message with a NullPointerException, which escapes this
                // catch into the outer one, which logs it the same way; String.valueOf in onError
                // turns a null message into "null".
                Log.i("AASLOG", ex.getMessage());
                ex.printStackTrace();
                return onError(999, ex.getMessage(), 0);
            }
        } catch (Exception e) {
            Log.i("AASLOG", e.getMessage());
            e.printStackTrace();
            return onError(999, e.getMessage(), 0);
        } finally {
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
    }

    /**
     * Prepare response data and put it into cache.
     * Rule 1 :If there is an error, don't put it in cache
     * Rule 2 :If type is defined, put it in cache and return.
     * Rule 3 :If there is an error in 'err' object, get Error JSON and return it.
     *
     * @param response
     * @param responseCode
     * @return JSONObject
     */
    private JSONObject prepareResponseData(String response, int responseCode) {
        Log.i("AASLOG", requestName+" "+response);
        try {
            // A null, empty or non-object body such as an HTML error page yields null, not an
            // error object, so callers must handle both.
            if (response == null || !response.startsWith("{")) {
                Log.w("AASLOG", "No JSON response : " + requestName + " params : " + params + " response : " + response);
                return null;
            }

            JSONObject responseJsonObject = new JSONObject(response);
            // if type is defined, save it in cache and return
            if (responseJsonObject.optString("type", "").length() > 0) {
                AASAPIRequestCacheManager.getInstance().putToCache(cacheKey, responseJsonObject, cacheDuration, requestType, requestName);
                return responseJsonObject;
            }
            // if there is an error, create error response
            JSONObject errJson = responseJsonObject.optJSONObject("err");
            if (errJson == null) //if err object is not exist
                return onError(997, "no message", responseCode);
            // Example: {"err":{"code":12,"msg":"bad"}} with HTTP 400 becomes
            // {"error_code":12,"http_error_code":400,"error_msg":"bad"}; a missing code or msg
            // falls back to 997 or "no message".
            return onError(errJson.optInt("code", 997), errJson.optString("msg", "no message"), responseCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Codes seen here are 999 for thrown exceptions and 997 for JSON without an "err" object;
     * http_error_code is 0 when no HTTP status was reached.
     */
    private JSONObject onError(int JSON_PARSE_ERROR, String message, int httpResponseCode) {
        try {
            Log.w("AASLOG", "Request : " + requestName
                    + "\n host : " + host
                    + "\n params : " + params
                    + "\n errCode : " + JSON_PARSE_ERROR
                    + "\n message : " + message
                    + "\n httpResponseCode : " + httpResponseCode);
            String ErrorResponse = String.format(Locale.ENGLISH,
                    "{\"error_code\":%d,\"http_error_code\":%d,\"error_msg\":%s}",
                    JSON_PARSE_ERROR, httpResponseCode, JSONObject.quote(String.valueOf(message)));
            return new JSONObject(ErrorResponse);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Used only for POST 200 bodies; it decodes with the platform default charset and keeps line
     * breaks as '\r', unlike the UTF-8 readers elsewhere that join lines with no separator.
     */
    private String read(InputStream is) {
        String result = "";
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line = "";
            while ((line = rd.readLine()) != null) {
                sb.append(line).append('\r');
            }
            rd.close();
            result = sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
