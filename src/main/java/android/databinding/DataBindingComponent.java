package android.databinding;

/**
 * The component that the data binding compiler generates for an app. Every binding adapter that
 * this app's bindings call is static, so the component has no getters.
 */
public interface DataBindingComponent {
}
