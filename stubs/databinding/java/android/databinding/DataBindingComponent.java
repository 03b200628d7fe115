/*
 * Stand-in for the data-binding runtime library (android.databinding, not served by any registry):
 * the component handed to the bindings. The app declares no binding adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
