// Stand-in for the data-binding DataBindingComponent (normally generated): the app declares no
// binding-adapter components, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
