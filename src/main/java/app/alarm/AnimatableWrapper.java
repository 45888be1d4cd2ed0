/*
 * Gives looping start/stop control over an animated drawable through one interface, with one
 * implementation for the framework Animatable2 and one for androidx Animatable2Compat. Each
 * registers an end callback that calls start() again, so the animation repeats until stop()
 * unregisters the callback and halts it.
 */
package app.alarm;

import android.annotation.TargetApi;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public interface AnimatableWrapper {

    void start();

    void stop();

    @TargetApi(23)
    class ApiAnimatableWrapper implements AnimatableWrapper {

        private final Animatable2 animatable;

        private final Animatable2.AnimationCallback callback;

        private boolean running;

        ApiAnimatableWrapper(final Animatable2 animatable) {
            this.animatable = animatable;
            // Restarting from onAnimationEnd is what makes the animation loop; without this
            // callback it would play once.
            callback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    animatable.start();
                }
            };
        }

        @Override
        public void start() {
            running = true;
            // Registering before start() means the first end of the animation is already caught
            // and restarted.
            animatable.registerAnimationCallback(callback);
            animatable.start();
        }

        @Override
        public void stop() {
            running = false;
            // Unregistering before stop() means that no end event from this point on triggers a
            // restart.
            animatable.unregisterAnimationCallback(callback);
            animatable.stop();
        }

    }

    class CompatAnimatableWrapper implements AnimatableWrapper {

        private final androidx.vectordrawable.graphics.drawable.Animatable2Compat drawable;

        private final androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback callback;

        private boolean running;

        CompatAnimatableWrapper(final androidx.vectordrawable.graphics.drawable.Animatable2Compat drawable) {
            this.drawable = drawable;
            // Inside the callback the parameter named drawable shadows the field, so the field is
            // reached as CompatAnimatableWrapper.this.drawable.
            this.callback = new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    CompatAnimatableWrapper.this.drawable.start();
                }
            };
        }

        @Override
        public void start() {
            running = true;
            // Follows the same order as ApiAnimatableWrapper: the callback is registered before
            // start() and unregistered before stop().
            drawable.registerAnimationCallback(callback);
            drawable.start();
        }

        @Override
        public void stop() {
            running = false;
            drawable.unregisterAnimationCallback(callback);
            drawable.stop();
        }

    }

}
