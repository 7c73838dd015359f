/*
 * Shows a registered survey as an Android dialog and posts its answers. The Builder collects the
 * activity, survey id and optional display settings, and the constructor then looks up the
 * survey's model and listener in the Surveey registry by that id. onCreate sets up the window and
 * binds the views, then shows either the welcome screen or the question pages; the welcome
 * button's "enter" tag leads on to the questions. Next and back clicks move through PageLayout and
 * keep the progress bar's secondary progress at the 1-based position. Past the last question the
 * answers are posted, and the listener receives didCompleteSurvey with null or an error, followed
 * by the end screen or dismissal.
 */
package com.dormedor.surveeysdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dormedor.surveeysdk.R;
import com.dormedor.surveeysdk.core.Surveey;
import com.dormedor.surveeysdk.core.SurveeyError;
import com.dormedor.surveeysdk.core.SurveeyListener;
import com.dormedor.surveeysdk.core.SurveeyUtil;
import com.dormedor.surveeysdk.data.AnswerRequest;
import com.dormedor.surveeysdk.data.DefaultResponse;
import com.dormedor.surveeysdk.data.Question;
import com.dormedor.surveeysdk.data.SurveeyResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own dismiss listener, registered in onCreate, and as the click listener for the
 * close, back, next and welcome/end action views.
 */
public class SurveeyDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private Activity mActivity;
    private SurveeyListener mListener;
    /**
     * Survey data from the Surveey registry, read by nearly every method; the code after the
     * constructor assumes it is non-null.
     */
    private SurveeyResponse mModel;
    private String mSurveyId;
    private boolean mCancelOnTouchOutside;
    private boolean mIsCancelable;
    private TextView headerTxt;
    private TextView nextQuestion;
    private TextView previousQuestion;
    private PageLayout pageLayout;
    private ProgressBar progressBar;
    private int mLayoutFileId;
    /**
     * Applied only when greater than zero, so the Builder's default of -1 keeps the theme's own
     * dim.
     */
    private float mDimAmount;

    /**
     * Private, so the Builder is the way in. When the registry has no model or no listener for the
     * id, dismiss() is called and the other fields keep their Java defaults (null, false, 0).
     */
    private SurveeyDialog(Activity context, String surveyId, int layoutResId, int themeResId, boolean cancelable, boolean cancelOnTouchOutside, float dimAmount) {
        super(context, themeResId);

        mSurveyId = surveyId;
        mModel = Surveey.get().getSurveyResponse(surveyId);
        mListener = Surveey.get().getSurveyListener(surveyId);

        if (mModel == null || mListener == null) {
            dismiss();
        } else {
            mActivity = context;
            mIsCancelable = cancelable;
            mDimAmount = dimAmount;
            mLayoutFileId = layoutResId;
            mCancelOnTouchOutside = cancelOnTouchOutside;
        }
    }

    private SurveeyDialog() {
        super(null);
    }

    public String getSurveyId() {
        return mSurveyId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.SurveeyDialogFadeInAnim);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(mIsCancelable);
        setCanceledOnTouchOutside(mCancelOnTouchOutside);
        // The layout must be inflated before initSurvey, because every view lookup there depends
        // on it.
        setContentView(mLayoutFileId);
        setOnDismissListener(this);
        if (getWindow() != null && getWindow().getAttributes() != null && mDimAmount > 0f) {
            getWindow().getAttributes().dimAmount = mDimAmount;
        }
        initSurvey();
        // A missing template counts as "no welcome page", so the questions are shown directly.
        if (mModel != null && mModel.getTemplate() != null && mModel.getTemplate().showWelcomePage()) {
            showEnterExitScreen(true);
        } else {
            injectQuestionPage(pageLayout, previousQuestion, nextQuestion, progressBar);
        }
    }

    /**
     * The layout must contain every id looked up here; a missing one yields null from findViewById
     * and the first setText or setOnClickListener call on it throws.
     */
    private void initSurvey() {
        nextQuestion = findViewById(R.id.txt_next_question);
        previousQuestion = findViewById(R.id.txt_prev_question);
        progressBar = findViewById(R.id.progress);
        headerTxt = findViewById(R.id.txt_header);
        pageLayout = findViewById(R.id.page_layout);
        nextQuestion.setText(SurveeyUtil.getLocalizedResources(R.string.surveey_continue_txt));
        previousQuestion.setText(SurveeyUtil.getLocalizedResources(R.string.surveey_back));

        nextQuestion.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);

        // Without a template, or with showHeader false, the header keeps whatever text the layout
        // gives it.
        if (mModel.getTemplate() != null && mModel.getTemplate().showHeader()) {
            headerTxt.setText(mModel.getName());
        }
        // The back button hidden here is made visible again by the first next click when
        // seePreviousPage is true.
        if (mModel.getTemplate() != null && mModel.getTemplate().seePreviousPage()) {
            previousQuestion.setVisibility(View.GONE);
        }

        findViewById(R.id.img_close).setOnClickListener(this);
    }

    public TextView getNextQuestionButton() {
        return nextQuestion;
    }

    public TextView getPreviousQuestion() {
        return previousQuestion;
    }

    /**
     * isEnter true builds the welcome screen and false builds the end screen, both in the same
     * container, which replaces the question container. Callers reach it only after checking that
     * the template is non-null, which the getImage call relies on.
     */
    private void showEnterExitScreen(boolean isEnter) {
        findViewById(R.id.lay_question).setVisibility(View.GONE);
        findViewById(R.id.lay_enter_exit).setVisibility(View.VISIBLE);

        // texts
        AutoSizeTextView headTxt = findViewById(R.id.txt_header_enter);
        TextView actionTxt = findViewById(R.id.btn_enter_survey);
        TextView explanationTxt = findViewById(R.id.txt_enter_explanation);
        TextView surveyTimeTxt = findViewById(R.id.txt_clock);
        surveyTimeTxt.setText(mModel.getEstimatedTime());
        String header = mModel.getExplanation() == null ? "" : mModel.getExplanation();
        String explanation = mModel.getExplanation() == null ? "" : mModel.getExplanation();

        if (mModel.getTemplate().getImage() != null) {
            Glide.with(getContext()).load(mModel.getTemplate().getImage()).into((ImageView) findViewById(R.id.img_enter));
        }

        // API 24 and later take the flags overload of fromHtml; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String welcomeMessage = mModel.getWelcomeMessage() == null ? "" : mModel.getWelcomeMessage();
            String endMessage = mModel.getEndMessage() == null ? "" : mModel.getEndMessage();
            // Null messages become "" on both paths.
            explanationTxt.setText(Html.fromHtml(isEnter ? welcomeMessage : endMessage, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
            headTxt.setText(Html.fromHtml(explanation, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
        } else {
            explanationTxt.setText(Html.fromHtml(isEnter ? (mModel.getWelcomeMessage() == null ? "" : mModel.getWelcomeMessage())
                    : (mModel.getEndMessage() == null ? "" : mModel.getEndMessage())));
            headTxt.setText(Html.fromHtml(header));
        }

        // INVISIBLE rather than GONE keeps the clock's space on the end screen, so the layout does
        // not shift.
        surveyTimeTxt.setVisibility(isEnter ? View.VISIBLE : View.INVISIBLE);
        actionTxt.setText(SurveeyUtil.getLocalizedResources(isEnter ? R.string.surveey_attend_survey : R.string.surveey_close_survey));
        // onClick reads this tag to decide between entering the questions and dismissing.
        actionTxt.setTag(isEnter ? "enter" : "exit");
        actionTxt.setOnClickListener(this);
    }

    /**
     * Does nothing if the page layout or the question list is null, in which case the welcome or
     * end screen stays visible.
     */
    private void injectQuestionPage(PageLayout pageLayout, TextView previousQuestion, TextView nextQuestion, ProgressBar progressBar) {
        if (pageLayout != null && mModel.getQuestions() != null) {
            findViewById(R.id.lay_question).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_enter_exit).setVisibility(View.GONE);
            List<Question> questions = mModel.getQuestions();

            // Max is the question count and secondary progress the 1-based position: with 5
            // questions the bar starts at 1 of 5.
            progressBar.setMax(questions.size());
            progressBar.setSecondaryProgress(1);

            // PageLayout receives the list and this dialog before the first render call.
            pageLayout.init(questions, this);

            // The first question has no previous page.
            previousQuestion.setVisibility(View.GONE);

            // With no question there is nothing to send, so the next button is hidden.
            if (questions.isEmpty()) {
                nextQuestion.setVisibility(View.GONE);
            }
            pageLayout.renderNextQuestion();
        }
    }

    public Activity activity() {
        return mActivity;
    }

    /**
     * Reports the dismissal for every cause: the close icon, back press, outside touch, or
     * dismiss() after sending.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mListener.didDismissSurvey(mSurveyId);
        if (getWindow() != null) {
            SurveeyUtil.hideKeyboard(getWindow().getDecorView());
        }
    }

    /**
     * With no model, template or stored answers, the error is reported without any network call.
     */
    private void onSendSurvey() {
        if (mModel == null || mModel.getTemplate() == null || Surveey.get().getAnswer(mSurveyId) == null) {
            mListener.didCompleteSurvey(mSurveyId, SurveeyError.SURVEY_SEND_ERROR);
            return;
        }
        Dialog progressDialog = null;

        // A synchronous exception while showing the progress dialog, building the request or
        // enqueuing closes the progress dialog and reports the generic error.
        try {
            progressDialog = SurveeyUtil.showProgressDialog(mActivity);
            AnswerRequest answerRequest = Surveey.get().getFilteredAnswerRequest(mSurveyId);

            // The anonymous callback needs an effectively final reference to the progress dialog.
            final Dialog finalProgressDialog = progressDialog;
            Surveey.getAPI().postAnswers(answerRequest)
                    .enqueue(new Callback<DefaultResponse>() {
                        @Override
                        public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                            // isSuccessful covers all 2xx codes, but only 200 counts as
                            // completion: a 204, for example, reports SURVEY_SEND_ERROR and leaves
                            // the dialog on the last question.
                            if (response.isSuccessful()) {
                                if (finalProgressDialog != null) {
                                    finalProgressDialog.dismiss();
                                }
                                if (response.code() == 200) {
                                    mListener.didCompleteSurvey(mSurveyId, null);
                                    // The template was checked for null before sending, so
                                    // showEndPage is read here without a check.
                                    if (mModel.getTemplate().showEndPage()) {
                                        showEnterExitScreen(false);
                                    } else {
                                        dismiss();
                                    }
                                } else {
                                    mListener.didCompleteSurvey(mSurveyId, SurveeyError.SURVEY_SEND_ERROR);
                                }
                            } else {
                                if (finalProgressDialog != null) {
                                    finalProgressDialog.dismiss();
                                }
                                // The error body is parsed as a DefaultResponse. A null body, bad
                                // JSON or a missing error all end up in the catch below, and the
                                // explicit throw routes the null-error case there too.
                                try {
                                    SurveeyError error = new Gson().fromJson(response.errorBody().string(), DefaultResponse.class).getError();
                                    if (error != null) {
                                        mListener.didCompleteSurvey(mSurveyId, error);
                                    } else {
                                        throw new RuntimeException();
                                    }
                                } catch (Exception ee) {
                                    mListener.didCompleteSurvey(mSurveyId, SurveeyError.SURVEY_SEND_ERROR);
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<DefaultResponse> call, Throwable t) {
                            if (finalProgressDialog != null) {
                                finalProgressDialog.dismiss();
                            }
                            mListener.didCompleteSurvey(mSurveyId, SurveeyError.SURVEY_SEND_ERROR);
                        }
                    });
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
            mListener.didCompleteSurvey(mSurveyId, SurveeyError.SURVEY_SEND_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive after the dialog is no longer showing.
        if (!isShowing()) return;
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.txt_prev_question) {
            nextQuestion.setVisibility(View.VISIBLE);
            // Returns true once the first question is shown, which hides the back button again.
            boolean isFirstQuestion = pageLayout.renderPreviousQuestion();
            if (isFirstQuestion) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
            // Secondary progress tracks the 0-based index plus one: index 2 shows 3.
            progressBar.setSecondaryProgress(pageLayout.getQuestionIndex() + 1);
        } else if (v.getId() == R.id.txt_next_question) {
            if (mModel.getTemplate() != null && mModel.getTemplate().seePreviousPage()) {
                previousQuestion.setVisibility(View.VISIBLE);
            } else {
                previousQuestion.setVisibility(View.GONE);
            }
            // On the last question, next sends instead of rendering. With 3 questions and index 2,
            // 2 + 1 >= 3, so onSendSurvey runs.
            if (pageLayout.getQuestionIndex() + 1 >= pageLayout.getQuestionList().size()) {
                onSendSurvey();
            } else {
                pageLayout.renderNextQuestion();
            }
            // On the send path the index is unchanged, so the bar stays on the last position.
            progressBar.setSecondaryProgress(pageLayout.getQuestionIndex() + 1);
        } else if (v.getId() == R.id.btn_enter_survey) {
            // Guards against a tag that is missing or not a String, so only tags set by
            // showEnterExitScreen act.
            if (!(v.getTag() instanceof String))
                return;
            if (((String) v.getTag()).equals("enter")) {
                injectQuestionPage(pageLayout, previousQuestion, nextQuestion, progressBar);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Only the activity and survey id are required; build fills in the theme and layout when they
     * were never set.
     */
    public static class Builder {

        private Activity mContext;
        /**
         * Boxed so that null means "not set" and build can substitute the default.
         */
        private Integer mLayoutFileId;
        private Integer mThemeResId;
        private boolean mIsCancelable;
        private boolean mCancelOnTouchOutside;
        private String mSurveyId;
        /**
         * -1 marks "not set"; any value at or below zero leaves the theme's dim unchanged.
         */
        private float mDimAmount = -1f;

        private Builder() {
            // none will instantiate
        }

        public Builder(Activity activity, String surveyId) {
            mContext = activity;
            mSurveyId = surveyId;
        }

        public Builder theme(int themeResId) {
            this.mThemeResId = themeResId;
            return this;
        }

        public Builder layout(int layoutFileId) {
            this.mLayoutFileId = layoutFileId;
            return this;
        }

        public Builder dimAmount(float dimAmount) {
            this.mDimAmount = dimAmount;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.mIsCancelable = cancelable;
            return this;
        }

        public Builder cancelOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mCancelOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public String getSurveyId() {
            return mSurveyId;
        }

        /**
         * A custom layout passed in must provide every view id that initSurvey and
         * showEnterExitScreen look up.
         */
        public SurveeyDialog build() {
            if (mThemeResId == null) {
                mThemeResId = R.style.SurveyDialogThemeFullScreen;
            }
            if (mLayoutFileId == null) {
                mLayoutFileId = R.layout.surveey_dialog_layout;
            }
            return new SurveeyDialog(mContext, mSurveyId, mLayoutFileId, mThemeResId, mIsCancelable, mCancelOnTouchOutside, mDimAmount);
        }
    }
}
