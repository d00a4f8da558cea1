package androidx.databinding;

/**
 * The data-binding compiler generates this interface into each app; this app declares no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
