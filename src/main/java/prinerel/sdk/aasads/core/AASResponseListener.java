/*
 * Reports a typed response, or the raw response and the exception on failure.
 */
package prinerel.sdk.aasads.core;

public interface AASResponseListener<T> {
    void onResponse(T response);

    void onError(String response, Exception e);
}
