/*
 * Wraps a fragment as a function value that returns that same fragment on every call.
 */
package app.history

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
