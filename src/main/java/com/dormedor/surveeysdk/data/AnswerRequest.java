/*
 * Keeps one user's answers to a survey as a flat list with one item for each option of each
 * question, built from the survey model in the constructor. Callers fill in text with
 * updateAnswerItem, read it back per option, test required text options with
 * containsEmptyTextArea, and finally drop unanswered items with removeEmptyOptions. Every lookup
 * walks the whole list, matches on option id alone and takes the first hit.
 */
package com.dormedor.surveeysdk.data;

import com.dormedor.surveeysdk.core.Surveey;
import com.dormedor.surveeysdk.core.SurveeyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class AnswerRequest implements Cloneable {
    /**
     * One answer slot keyed by question id and option id; its text stays null until setAnswerText
     * is called.
     */
    public static class AnswerItem {
        private String questionId;
        private String optionId;
        private String answerText;

        private AnswerItem() {

        }

        public AnswerItem(String questionId, String optionId) {
            this.questionId = questionId;
            this.optionId = optionId;
            this.answerText = answerText;
        }

        public String getOptionId() {
            return optionId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }
    }

    private String surveyId;
    private String applicationUserId;
    private List<AnswerItem> questions;
    private String app;

    private AnswerRequest() {

    }

    /**
     * Needs Surveey.get() to hold a context already, because the package name is read from it
     * here.
     */
    public AnswerRequest(String surveyId, String applicationUserId, SurveeyResponse surveyModel) {
        app = Surveey.get().getContext().getPackageName();

        this.applicationUserId = applicationUserId;
        this.surveyId = surveyId;

        initAnswerList(surveyModel);
    }

    /**
     * A ListIterator lets items be removed during the loop. Null items are kept, and items whose
     * text is null or empty are dropped.
     */
    public void removeEmptyOptions() {
        if (questions == null) {
            return;
        }

        ListIterator<AnswerItem> itr = questions.listIterator();
        while (itr.hasNext()) {
            AnswerItem i = itr.next();
            if (i == null) {
                continue;
            }

            if (SurveeyUtil.isNullOrEmpty(i.getAnswerText())) {
                itr.remove();
            }
        }
    }

    private AnswerItem getSavedAnswerItem(Option option) {
        if (questions != null && option != null) {
            for (AnswerItem it : questions) {
                if (it != null && it.getOptionId() != null && it.getOptionId().equals(option.getId())) {
                    return it;
                }
            }
        }

        return null;
    }

    /**
     * Returns an empty string when nothing matches, but null when the matched item has no text
     * yet.
     */
    public String getSavedAnswerItemText(Option option) {
        if (questions != null && option != null) {
            for (AnswerItem it : questions) {
                if (it != null && it.getOptionId() != null && it.getOptionId().equals(option.getId())) {
                    return it.getAnswerText();
                }
            }
        }

        return "";
    }

    /**
     * Adds items in question order, then option order, and skips questions that are null or have
     * an empty id. A null model leaves the list empty.
     */
    private void initAnswerList(SurveeyResponse surveyModel) {
        if (questions == null) {
            questions = new ArrayList<>();
        }

        if (surveyModel == null) {
            return;
        }

        for (Question q : surveyModel.getQuestions()) {
            if (q == null || SurveeyUtil.isNullOrEmpty(q.getId())) {
                continue;
            }

            for (Option o : q.getOptions()) {
                questions.add(new AnswerItem(q.getId(), o.getId()));
            }
        }
    }

    /**
     * Writes the text into every item that has the option's id. It then returns true if any item
     * belongs to q and SurveeyUtil.isNullOrEmpty is false for that item's question id and
     * answerText. Any null argument returns false.
     */
    public boolean updateAnswerItem(Question q, Option option, String answerText) {
        if (questions == null || option == null || q == null || q.getOptions() == null) {
            return false;
        }

        boolean isOptionSelected = false;
        for (AnswerItem it : questions) {
            if (it.getOptionId() != null && it.getOptionId().equals(option.getId())) {
                it.setAnswerText(answerText);
            }

            if (!SurveeyUtil.isNullOrEmpty(it.getQuestionId(), answerText) && it.getQuestionId().equals(q.getId())) {
                isOptionSelected = true;
            }
        }

        return isOptionSelected;
    }

    /**
     * Returns true if any option of a listed type has an item with null or empty text. With no
     * types given nothing is collected, so the result is false.
     */
    public boolean containsEmptyTextArea(List<Option> optionList, OptionType... types) {
        //A question might contain multiple texts
        ArrayList<String> emptyOptionList = new ArrayList<>();
        for (Option o : optionList) {
            for (OptionType t : types) {
                if (o.getOptionType().equals(t.name())) {
                    emptyOptionList.add(o.getId());
                    break;
                }
            }
        }

        for (AnswerItem input : questions) {
            if (emptyOptionList.contains(input.getOptionId()) && SurveeyUtil.isNullOrEmpty(input.getAnswerText())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Object.clone makes a shallow copy, so both requests share one questions list and its items.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Equality looks only at the survey id, not at the answers.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        AnswerRequest p = (AnswerRequest) obj;
        return surveyId.equals(p.surveyId);
    }
}
