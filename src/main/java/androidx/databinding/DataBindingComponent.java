package androidx.databinding;

/**
 * The binding-adapter component that the data-binding compiler writes for an app. This app has no
 * instance binding adapters, so it holds no getters; ViewDataBinding only passes it along.
 */
public interface DataBindingComponent {
}
