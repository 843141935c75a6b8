package android.databinding;

/**
 * The component generated binding classes receive; the app declares no binding adapters that need
 * an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
