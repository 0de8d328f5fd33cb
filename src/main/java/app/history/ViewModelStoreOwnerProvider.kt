/*
 * Returns the producer's owner's ViewModelStore, calling the producer anew on each invocation
 * rather than at construction.
 */
package app.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
