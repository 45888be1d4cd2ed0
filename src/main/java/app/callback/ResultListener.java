/*
 * Callback interface that receives a single non-null Google Play services Result.
 */
package app.callback;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Result;

public interface ResultListener {
    void onResult(@RecentlyNonNull Result result);
}
