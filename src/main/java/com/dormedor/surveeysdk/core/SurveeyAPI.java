/*
 * Retrofit service for the survey backend. getSurvey fetches one survey by ID, and postAnswers
 * sends an AnswerRequest as the body. Paths are relative to the base URL set in Surveey.getAPI.
 */
package com.dormedor.surveeysdk.core;

import com.dormedor.surveeysdk.data.AnswerRequest;
import com.dormedor.surveeysdk.data.DefaultResponse;
import com.dormedor.surveeysdk.data.SurveeyResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SurveeyAPI {

    @GET("v1/getSurvey/{surveyId}")
    Call<SurveeyResponse> getSurvey(@Path("surveyId") String surveyId);

    @POST("v1/postAnswers")
    Call<DefaultResponse> postAnswers(@Body AnswerRequest answerRequest);
}
