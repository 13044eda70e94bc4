package com.appx.core.model;

import java.util.ArrayList;

/**
 * One option of a live poll, with the poll's correct answers.
 */
public class LivePollOptionModel {
    private final Object option;
    private final ArrayList<Object> answers;

    public LivePollOptionModel(Object option, ArrayList<Object> answers) {
        this.option = option;
        this.answers = answers;
    }

    public String getText() {
        return String.valueOf(option);
    }

    /** True when the answers name this option. */
    public boolean isCorrect() {
        return answers != null && answers.stream().anyMatch(answer -> getText().equals(String.valueOf(answer)));
    }
}
