/*
 * Callbacks to the app for each survey ID: load success or failure, show success or failure,
 * dismissal, and completion.
 */
package com.dormedor.surveeysdk.core;

public interface SurveeyListener {
    void didLoadSurvey(String surveyId);

    void didFailToLoadSurvey(String surveyId, SurveeyError surveeyError);

    void didCompleteSurvey(String surveyId, SurveeyError surveeyError);

    void didShowSurvey(String surveyId);

    void didDismissSurvey(String surveyId);

    void didFailToShowSurvey(String surveyId, SurveeyError surveeyError);
}
