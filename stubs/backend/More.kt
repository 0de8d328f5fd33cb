package stubs.backend

// The rest of the WalletApi endpoints.

fun moreRoutes(s: State) = routes {
}
