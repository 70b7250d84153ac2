package app.dispatch

/**
 * Suspending task that waits for the pending result held by [owner] and returns it.
 */
class LoadCoroutine(@JvmField val owner: B.D0_2) : suspend (P9.C_2) -> Any? {

    override suspend fun invoke(scope: P9.C_2): Any? {
        // Calls the static helper on owner's class, passing owner explicitly.
        return B.D0_2.n(owner).b().q()
    }
}
