/*
 * Adapts a dialog button click to DialogHelper.InputCallback, passing along the dialog, the button
 * code and the input's current text; a null callback makes clicks do nothing.
 */
package com.branetro.thaisentences.utils.contact;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputClickListener implements DialogInterface.OnClickListener {
    final DialogHelper.InputCallback callback;
    final EditText input;

    InputClickListener(DialogHelper.InputCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.callback != null)
            this.callback.onInput(dialog, which, this.input.getText().toString());
    }
}
