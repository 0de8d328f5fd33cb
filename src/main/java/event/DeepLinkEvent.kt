package event

/** Posted on app.analytics.EventBus when a deep link is opened while the app runs. */
class DeepLinkEvent(val url: String?)
