package android.databinding;

/**
 * The app's binding component. No binding adapter of the app takes an instance, so it has no
 * members.
 */
public interface DataBindingComponent {
}
