package com.eldarel.wallet.common

/** Keys of the app's preference store (TadaApp.sharedPref); each key is the entry's name. */
enum class PrefKey {
    TokenJWT,
    SingleCard,
    IsAlreadyHasCards,
    IS_ONBOARD,
    LOGIN_LOCK,
    LOGIN_INFO,
    LOGIN_COUNTRY_CODE,
    DevMode,
    DevUrl,
    DevBasic,
    FORCE_REFRESH,
    FORCE_REFRESH_CARD,
    RATE_APP,
    InstabugCount,
    AskUpdateCount,
    APP_VERSION,
    CAMPAIGN
}
