/*
 * Carries a reply's numeric code and maps it to a SurveeyError each time getError is called.
 */
package com.dormedor.surveeysdk.data;

import com.dormedor.surveeysdk.core.SurveeyError;

/**
 * The server's answer to POST v1/postAnswers; code repeats the HTTP status.
 */
public class DefaultResponse {
    /**
     * Stays 0 when the body holds no code, and parseHttpError then receives that 0.
     */
    private int code;

    public SurveeyError getError() {
        return SurveeyError.parseHttpError(code);
    }
}
