package androidx.databinding;

/**
 * The component passed through the binding calls. The app declares no binding adapters, so it has
 * no members.
 */
public interface DataBindingComponent {
}
