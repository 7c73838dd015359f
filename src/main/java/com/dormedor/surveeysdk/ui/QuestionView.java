/*
 * Builds the widgets for one survey question inside a PageLayout and keeps them in step with the
 * AnswerRequest draft that Surveey returns for the page's survey id. The constructor first
 * restores saved answers through getSavedAnswerItemText and only then attaches listeners, so
 * rebuilding a view writes nothing back. Every later change goes through answer, which updates the
 * draft and then recomputes the page's next-button state. isAnswered treats null or empty saved
 * text as unanswered, and both restoring and the next-button check depend on that.
 */
package com.dormedor.surveeysdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormedor.surveeysdk.R;
import com.dormedor.surveeysdk.core.Surveey;
import com.dormedor.surveeysdk.core.SurveeyUtil;
import com.dormedor.surveeysdk.data.AnswerRequest;
import com.dormedor.surveeysdk.data.Option;
import com.dormedor.surveeysdk.data.OptionType;
import com.dormedor.surveeysdk.data.Question;

import java.util.ArrayList;

/**
 * One question with its options: Radio options as one group, CheckBox options one by one, Combo
 * options in one drop-down, TextBox and MultiLine options as text fields. Each change goes into the
 * survey's answer draft, where a chosen option carries its text and an unchosen one none; a
 * required question keeps the next button off until it is answered.
 */
class QuestionView extends LinearLayout {

    private final Question mQuestion;
    private final PageLayout mPageLayout;
    private final AnswerRequest mAnswerRequest;

    QuestionView(Question question, int layoutResId, PageLayout pageLayout, boolean isFirstQuestion) {
        super(pageLayout.getContext());
        mQuestion = question;
        mPageLayout = pageLayout;
        // Fetched before any widget is built, because choice, dropdown and textField read saved
        // answers from it.
        mAnswerRequest = Surveey.get().getAnswer(pageLayout.getSurveyId());

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it.
        inflate(getContext(), layoutResId, this);
        ((TextView) findViewById(R.id.txt_question)).setText(question.getText());

        LinearLayout optionsLayout = findViewById(R.id.lay_options);
        RadioGroup radioGroup = null;
        ArrayList<Option> comboOptions = new ArrayList<>();
        // Options keep their list order with two exceptions: all Radio options share one group
        // placed where the first Radio appears, and all Combo options go into one drop-down added
        // after everything else. Example: Radio A, CheckBox B, Radio C, Combo D gives [group(A,
        // C), B, dropdown(D)].
        for (Option option : question.getOptions()) {
            String type = option.getOptionType();
            if (OptionType.Radio.name().equals(type)) {
                if (radioGroup == null) {
                    radioGroup = new RadioGroup(getContext());
                    optionsLayout.addView(radioGroup);
                }
                radioGroup.addView(choice(new RadioButton(getContext()), option));
            } else if (OptionType.CheckBox.name().equals(type)) {
                optionsLayout.addView(choice(new CheckBox(getContext()), option));
            } else if (OptionType.Combo.name().equals(type)) {
                comboOptions.add(option);
            } else {
                // Any other type, including null or an unknown name, becomes a text field; only
                // MultiLine gets the taller, top-aligned variant.
                optionsLayout.addView(textField(option, OptionType.MultiLine.name().equals(type)));
            }
        }
        if (!comboOptions.isEmpty()) {
            optionsLayout.addView(dropdown(comboOptions));
        }
        // Sets the starting button state from answers already in the draft.
        updateNextButton();
    }

    private View choice(CompoundButton button, final Option option) {
        // A radio group keeps one choice by the buttons' ids, so each button has one before it is added
        button.setId(generateViewId());
        button.setText(option.getText());
        // Restored before the listener is set, so restoring does not write an answer.
        button.setChecked(isAnswered(option));
        // Checking stores the option's text and unchecking stores null. In a radio group, checking
        // one button unchecks the previous one, and that clears its answer through this same
        // listener.
        button.setOnCheckedChangeListener((view, checked) -> answer(option, checked ? option.getText() : null));
        return button;
    }

    private View dropdown(ArrayList<Option> comboOptions) {
        // Position 0 is the placeholder that the adapter shows as "click to select"
        final ArrayList<Option> items = new ArrayList<>();
        // The placeholder never reaches answer, because both loops below start at index 1.
        items.add(new Option("-1", SurveeyUtil.getLocalizedResources(R.string.surveey_click_to_select)));
        items.addAll(comboOptions);

        Spinner spinner = new Spinner(getContext());
        spinner.setAdapter(new DropdownAdapter<>(getContext(), items));
        // If several combo options have saved text, the last one wins the selection.
        for (int i = 1; i < items.size(); i++) {
            if (isAnswered(items.get(i))) {
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes every combo option, giving the selected one its text and all others null,
                // so at most one stays answered. Picking the placeholder at position 0 matches no
                // i and clears them all.
                for (int i = 1; i < items.size(); i++) {
                    answer(items.get(i), i == position ? items.get(i).getText() : null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    private View textField(final Option option, boolean multiLine) {
        EditText field = new EditText(getContext());
        // The option's text serves only as a hint; the answer is what the user types.
        field.setHint(option.getText());
        if (multiLine) {
            field.setMinLines(3);
            field.setGravity(Gravity.TOP | Gravity.START);
        } else {
            field.setSingleLine(true);
        }
        // Restored before the watcher is added, so this setText does not call answer.
        field.setText(mAnswerRequest.getSavedAnswerItemText(option));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole current text. Clearing the field stores an empty
                // string, which isAnswered counts as unanswered.
                answer(option, s.toString());
            }
        });
        return field;
    }

    private boolean isAnswered(Option option) {
        return !SurveeyUtil.isNullOrEmpty(mAnswerRequest.getSavedAnswerItemText(option));
    }

    private void answer(Option option, String answerText) {
        mAnswerRequest.updateAnswerItem(mQuestion, option, answerText);
        updateNextButton();
    }

    private void updateNextButton() {
        boolean answered = false;
        for (Option option : mQuestion.getOptions()) {
            // Any option with non-empty saved text makes the question count as answered.
            answered |= isAnswered(option);
        }
        // An optional question always enables the button. A required one needs at least one
        // answered option, and containsEmptyTextArea must also return false for its TextBox and
        // MultiLine options. Example: a required question whose only Radio is checked counts as
        // answered but still depends on that check.
        mPageLayout.setNextButtonEnabled(!mQuestion.isRequired()
                || (answered && !mAnswerRequest.containsEmptyTextArea(mQuestion.getOptions(), OptionType.TextBox, OptionType.MultiLine)));
    }
}
