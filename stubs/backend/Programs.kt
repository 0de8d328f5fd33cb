package stubs.backend

// Open memberships, subscriptions, dynamic rewards, missions, ambassadors, lead generation, SSO.

fun programRoutes(s: State) = routes {
}
