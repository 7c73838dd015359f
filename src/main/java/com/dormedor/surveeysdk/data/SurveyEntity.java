/*
 * Bundles what one displayed survey needs: the survey model, the answer request being filled for
 * it and the listener to notify. Each can be replaced through its setter. It only stores the three
 * references and does no checking, so any of them may be null.
 */
package com.dormedor.surveeysdk.data;

import com.dormedor.surveeysdk.core.SurveeyListener;

public class SurveyEntity {
    private SurveeyResponse model;
    private AnswerRequest answerRequest;
    private SurveeyListener listener;

    public SurveyEntity(SurveeyResponse model, AnswerRequest answerRequest, SurveeyListener listener) {
        this.model = model;
        this.answerRequest = answerRequest;
        this.listener = listener;
    }

    public SurveeyResponse getModel() {
        return model;
    }

    public void setModel(SurveeyResponse model) {
        this.model = model;
    }

    public AnswerRequest getAnswerRequest() {
        return answerRequest;
    }

    public void setAnswerRequest(AnswerRequest answerRequest) {
        this.answerRequest = answerRequest;
    }

    public SurveeyListener getListener() {
        return listener;
    }

    public void setListener(SurveeyListener listener) {
        this.listener = listener;
    }
}
