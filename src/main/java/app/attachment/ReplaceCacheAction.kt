package app.attachment

import app.member.PrireTra

class ReplaceCacheAction(
    private val repo: PrireTraRepo,
    private val list: List<PrireTra>
) : suspend () -> Unit {

    // clears the cached memberships, then stores the given list
    override suspend fun invoke() {
        // Delete runs before insert so that afterwards the cache holds exactly the given list; an
        // empty list leaves it empty.
        repo.cacheDatabase.prireTraDao().deleteAll()
        repo.cacheDatabase.prireTraDao().insert(list)
    }
}
