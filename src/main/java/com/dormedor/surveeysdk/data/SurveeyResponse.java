/*
 * Holds one survey as read from the server: its name and explanation, its welcome and end
 * messages, its template and its ordered questions. estimatedTime is kept as a string and never
 * parsed. Nothing here checks or changes the fields; they are only read back.
 */
package com.dormedor.surveeysdk.data;

import java.util.List;

/**
 * A survey as GET v1/getSurvey/{surveyId} returns it.
 */
public class SurveeyResponse {
    private String id;
    private String name;
    private String explanation;
    private String estimatedTime;
    private String welcomeMessage;
    private String endMessage;
    private Template template;
    private List<Question> questions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public String getEndMessage() {
        return endMessage;
    }

    public Template getTemplate() {
        return template;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
