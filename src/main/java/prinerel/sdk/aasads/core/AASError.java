/*
 * An immutable code and message, the form in which onFailToLoad receives a failure.
 */
package prinerel.sdk.aasads.core;

public class AASError {
    public final int errorCode;
    public final String message;

    public AASError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
