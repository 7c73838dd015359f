/*
 * Shows one survey question at a time in a horizontal LinearLayout, stepping back and forth
 * through the list and dialog that init supplies. init must run first: it empties the layout and
 * sets the index to -1, so the first renderNextQuestion shows question 0. Each step replaces the
 * single child with a new QuestionView and relabels the dialog's next button. It also gives the
 * new view the tallest height seen so far as its minimum height, so the page does not shrink
 * between questions.
 */
package com.dormedor.surveeysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dormedor.surveeysdk.R;
import com.dormedor.surveeysdk.core.SurveeyUtil;
import com.dormedor.surveeysdk.data.Question;

import java.util.ArrayList;
import java.util.List;

public class PageLayout extends LinearLayout {
    private static final String NEW_QUESTION_VIEW_TAG = "newTag";
    private static final String OLD_QUESTION_VIEW_TAG = "oldTag";

    private SurveeyDialog mDialog;

    private List<Question> mQuestionList;

    private int mQuestionIndex;
    private int mMaxHeight;

    public PageLayout(Context context) {
        super(context);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(List<Question> list, SurveeyDialog mDialog) {
        removeAllViews();
        setOrientation(HORIZONTAL);

        mQuestionList = list;

        mQuestionIndex = -1;
        this.mDialog = mDialog;
    }

    public String getSurveyId() {
        if (mDialog == null) {
            return "";
        }
        return mDialog.getSurveyId();
    }

    // Returns true when the current question is the last one
    public boolean renderNextQuestion() {
        // Returns true and does nothing when init has not run or the current question is already
        // the last. With three questions, moving from index 1 to 2 gives 2 >= 2, so isLast is true
        // and the button reads complete.
        if (mDialog == null || mQuestionList == null || mQuestionIndex + 1 >= mQuestionList.size()) {
            return true;
        }
        boolean isLast = ++mQuestionIndex >= mQuestionList.size() - 1;

        mDialog.getNextQuestionButton()
               .setText(SurveeyUtil.getLocalizedResources(isLast ? R.string.surveey_complete : R.string.surveey_continue_txt));
        addQuestionView(getCurrentQuestion(), true);

        return isLast;
    }

    // Returns true when the current question is the first one
    public boolean renderPreviousQuestion() {
        // Returns true and does nothing at index 0 or -1. Moving from 1 to 0 returns true, and
        // from 2 to 1 returns false. The button goes back to continue because a later question now
        // follows.
        if (mDialog == null || mQuestionList == null || mQuestionIndex <= 0) {
            return true;
        }

        boolean hasPrevEnough = false;
        if (mQuestionIndex > 0) {
            mQuestionIndex -= 1;
            hasPrevEnough = mQuestionIndex <= 0;
        }

        mDialog.getNextQuestionButton().setText(SurveeyUtil.getLocalizedResources(R.string.surveey_continue_txt));
        addQuestionView(getCurrentQuestion(), false);

        return hasPrevEnough;
    }

    /**
     * Returns null while the index is still -1, before the first step.
     */
    public Question getCurrentQuestion() {
        if (mQuestionList.size() > mQuestionIndex && mQuestionIndex >= 0) {
            return mQuestionList.get(mQuestionIndex);
        }

        return null;
    }

    public List<Question> getQuestionList() {
        if (mQuestionList == null) {
            mQuestionList = new ArrayList<>();
        }
        return mQuestionList;
    }

    /**
     * Recording the height before clearing lets the next question view keep the tallest height
     * seen so far.
     */
    private void hideAllQuestions() {
        if (getHeight() > mMaxHeight) {
            mMaxHeight = getHeight();
        }

        removeAllViews();
    }


    private void addQuestionView(Question question, boolean forward) {
        if (question == null) {
            return;
        }

        findViewWithTag(NEW_QUESTION_VIEW_TAG);

        hideAllQuestions();
        addView(constructQuestionView(question));
    }

    private void arrangeDialogButtons(boolean enabled) {
        if (mDialog.getNextQuestionButton() != null) {
            mDialog.getNextQuestionButton().setEnabled(enabled);
        }

        if (mDialog.getPreviousQuestion() != null) {
            mDialog.getPreviousQuestion().setEnabled(enabled);
        }
    }

    private QuestionView constructQuestionView(Question q) {
        QuestionView ll = new QuestionView(q, R.layout.surveey_question_template, this, mQuestionIndex == 0);
        // Keep the height of the tallest question shown so far
        ll.setMinimumHeight(Math.abs(mMaxHeight));
        ll.setTag(NEW_QUESTION_VIEW_TAG);
        return ll;
    }

    public SurveeyDialog getDialog() {
        return mDialog;
    }

    public int getQuestionIndex() {
        return mQuestionIndex;
    }

    public void setNextButtonEnabled(boolean enabled) {
        if (mDialog != null && mDialog.getNextQuestionButton() != null) {
            mDialog.getNextQuestionButton().setEnabled(enabled);
        }
    }
}
