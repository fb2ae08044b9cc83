// Replacement for navigation-fragment-ktx's Fragment.navArgs() (the -ktx artifact of 2.3.5 is not served):
// the Args of a fragment, read lazily from its arguments bundle.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

inline fun <reified Args : NavArgs> Fragment.navArgs() = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
