/*
 * Maps each learning status to a stored integer code, plus string resource ids for a title and a
 * message and a color resource id. The ordinary states use codes 0 to 4 and IGNORE uses 100.
 * fromCode turns a stored code back into a constant.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.R;

public enum LearningStatus {
    TODO(0, R.string.check_todo_title, R.string.check_todo_message, R.color.status_todo),
    REPEAT(1, R.string.check_repeat_title, R.string.check_repeat_message, R.color.status_repeat),
    DONE(2, R.string.check_done_title, R.string.check_done_message, R.color.status_done),
    SKIPPED(3, R.string.check_skipped_title, R.string.check_skipped_message, R.color.status_skipped),
    FAVOURITE(4, R.string.check_favourite_title, R.string.check_favourite_message, R.color.status_favourite),
    IGNORE(100, R.string.check_ignore_title, R.string.check_ignore_message, R.color.status_ignore);

    private final int code;
    private final int titleResId;
    private final int messageResId;
    private final int colorResId;

    LearningStatus(int code, int titleResId, int messageResId, int colorResId) {
        this.code = code;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.colorResId = colorResId;
    }

    public int getCode() {
        return code;
    }

    public int getColorRes() {
        return colorResId;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches; for
     * example, code 2 gives DONE, while 5 or -1 falls through to IGNORE.
     */
    public static LearningStatus fromCode(int code) {
        for (LearningStatus status : LearningStatus.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return IGNORE; // default if not found
    }

    public int getMessageResId() {
        return messageResId;
    }
}
