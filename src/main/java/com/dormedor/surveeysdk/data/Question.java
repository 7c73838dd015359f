/*
 * A survey question held as plain data: id, text, a required flag and its options.
 */
package com.dormedor.surveeysdk.data;

import java.util.List;

/**
 * A required question must be answered before the survey moves on.
 */
public class Question {
    private String id;
    private String text;
    /**
     * QuestionView reads this to decide whether the next button may be enabled before any option
     * has text.
     */
    private boolean required;
    private List<Option> options;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isRequired() {
        return required;
    }

    public List<Option> getOptions() {
        return options;
    }
}
