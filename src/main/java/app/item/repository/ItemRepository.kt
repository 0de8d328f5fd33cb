/*
 * Contract for storing PrireTra items and observing them, either as a Flow of all items or as
 * LiveData filtered by one id, several ids or a category.
 */
package app.item.repository

import androidx.lifecycle.LiveData
import app.member.PrireTra
import kotlinx.coroutines.flow.Flow

interface ItemRepository {
    fun insert(items: List<PrireTra>?)
    fun observeAll(): Flow<List<PrireTra>>
    fun observeById(id: Int): LiveData<List<PrireTra>>
    fun observeByIds(ids: IntArray): LiveData<List<PrireTra>>
    fun observeByCategory(category: String): LiveData<List<PrireTra>>
    fun deleteAll()
}
