package app.callback;

import androidx.annotation.RecentlyNonNull;

public interface ResultListener {
    /**
     * Called once an operation finishes; the annotation marks result as expected never to be null.
     */
    void onResult(@RecentlyNonNull CallbackResult result);
}
