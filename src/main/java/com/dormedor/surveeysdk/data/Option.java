/*
 * A single answer choice of a question: its id, its display text and the name of its type.
 */
package com.dormedor.surveeysdk.data;

/**
 * optionType holds the name of an OptionType constant.
 */
public class Option {
    private String id;
    private String text;
    private String optionType;

    private Option() {
    }

    /**
     * Leaves optionType null, so QuestionView's checks match none of Radio, CheckBox or Combo for
     * such an option.
     */
    public Option(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getOptionType() {
        return optionType;
    }
}
