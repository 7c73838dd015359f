/*
 * Error codes and messages reported to SurveeyListener callbacks. Messages are resolved once, when
 * the enum is first loaded, through the context Surveey.init stores, so init must run before any
 * constant is touched. SURVEY_LOAD_ERROR, SURVEY_FAIL_TO_SHOW_ERROR and SURVEY_GENERIC_ERROR share
 * the same generic message.
 */
package com.dormedor.surveeysdk.core;

import com.dormedor.surveeysdk.R;

public enum SurveeyError {

    SURVEY_GENERIC_ERROR(2000, SurveeyUtil.getLocalizedResources(R.string.surveey_generic_error)),
    SURVEY_LOAD_ERROR(2001, SurveeyUtil.getLocalizedResources(R.string.surveey_generic_error)),
    SURVEY_PARSE_ERROR(2002, SurveeyUtil.getLocalizedResources(R.string.surveey_wrong_survey_error)),
    SURVEY_INIT_ERROR(2003, SurveeyUtil.getLocalizedResources(R.string.survey_init_error)),
    SURVEY_SHOW_BEFORE_LOAD_ERROR(2004, SurveeyUtil.getLocalizedResources(R.string.survey_load_error)),
    SURVEY_SEND_ERROR(2005, SurveeyUtil.getLocalizedResources(R.string.survey_sent_error)),
    SURVEY_FAIL_TO_SHOW_ERROR(2007, SurveeyUtil.getLocalizedResources(R.string.surveey_generic_error)),
    SURVEY_LOAD_WAITING(2008, SurveeyUtil.getLocalizedResources(R.string.survey_load_waiting_error)),
    SURVEY_ERROR_SENT_BEFORE(302, SurveeyUtil.getLocalizedResources(R.string.surveey_already_attend_error));

    private int code;
    private String message;

    SurveeyError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changes the shared constant, so every later user of this error in the process sees the new
     * value; setMessage works the same way.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SurveeyError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Maps an HTTP status to an error: 302 gives SURVEY_ERROR_SENT_BEFORE, and any other status,
     * for example 404 or 500, gives SURVEY_GENERIC_ERROR.
     */
    public static SurveeyError parseHttpError(int httpStatusCode) {

        SurveeyError error = SURVEY_GENERIC_ERROR;

        if (httpStatusCode == 302) {
            error = SURVEY_ERROR_SENT_BEFORE;
        }

        return error;
    }
}
