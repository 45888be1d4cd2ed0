/*
 * Answer choices of the quiz, each pairing a LearningStatus with the string resource of its title.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.R;

/**
 * What the quiz does with a sentence after an answer; the status it sets is a LearningStatus code.
 */
public enum NextStep {
    TODO(LearningStatus.TODO, R.string.check_todo_title),
    REPEAT(LearningStatus.REPEAT, R.string.check_repeat_title),
    DONE(LearningStatus.DONE, R.string.check_done_title),
    IGNORE(LearningStatus.IGNORE, R.string.check_ignore_title);

    private final LearningStatus status;
    private final int labelRes;

    NextStep(LearningStatus status, int labelRes) {
        this.status = status;
        this.labelRes = labelRes;
    }

    /**
     * Gives the int code rather than the LearningStatus, so Sentence.getNextStep can compare it
     * directly with the stored status column.
     */
    public int getStatus() {
        return status.getCode();
    }

    public int getLabelRes() {
        return labelRes;
    }
}
