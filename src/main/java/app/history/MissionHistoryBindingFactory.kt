/*
 * Binds a FilterListBinding to the given view, usable wherever a view-to-binding function is
 * expected.
 */
package app.history

import android.view.View
import app.binding.FilterListBinding

internal object MissionHistoryBindingFactory : (View) -> FilterListBinding {
  override fun invoke(view: View): FilterListBinding {
    return FilterListBinding.bind(view)
  }
}
