/*
 * Picks the AnimatableWrapper for a drawable: the androidx Animatable2Compat wrapper below API 23
 * or whenever the drawable implements that interface, otherwise the framework Animatable2 wrapper.
 */
package app.alarm;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class AnimatableCompat {

    /**
     *
     * @param drawable Drawable
     * @return AnimatableWrapper
     */
    public static AnimatableWrapper wrapAnimatable(Drawable drawable) {

        // Below API 23 the drawable must be an Animatable2Compat; anything else makes this cast
        // throw ClassCastException.
        if (Build.VERSION.SDK_INT < 23) {
            return new AnimatableWrapper.CompatAnimatableWrapper((androidx.vectordrawable.graphics.drawable.Animatable2Compat) drawable);
        } else if (drawable instanceof androidx.vectordrawable.graphics.drawable.Animatable2Compat) {
            return new AnimatableWrapper.CompatAnimatableWrapper((androidx.vectordrawable.graphics.drawable.Animatable2Compat) drawable);
        }
        // From API 23 on, any drawable that is not Animatable2Compat must implement Animatable2.
        return new AnimatableWrapper.ApiAnimatableWrapper((Animatable2) drawable);

    }

}
