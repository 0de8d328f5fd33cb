/*
 * Reads JSON values from Firebase Remote Config by key and decodes each one into its model with
 * AppModules.jsonConfig, all through companion functions. Each getter returns null instead of
 * throwing, whether the value is missing, the JSON fails to decode or any other exception occurs.
 * getDefaults and getFetchConfigSettings supply the default values and fetch settings used to
 * configure the Firebase instance.
 */
package app.remoteconfig

import app.bundle.AppModules
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.eldarel.common.model.remote_config.AppConfig
import com.eldarel.common.model.remote_config.Badge
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.common.model.remote_config.Config
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.common.model.remote_config.SettingHere
import com.eldarel.common.model.remote_config.Version
import kotlinx.serialization.builtins.ListSerializer

class RemoteConfig {
    companion object {
        /**
         * The isNotEmpty check returns null for the empty default without trying to parse it, and
         * malformed JSON falls into the catch below.
         */
        fun getVersion(): Version? {
            return try {
                val version = FirebaseRemoteConfig.getInstance().getString("android_version")
                if (version.isNotEmpty())
                    AppModules.jsonConfig.decodeFromString(Version.serializer(), version)
                else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Uses the same pattern as getVersion for the android_config key: an empty value gives
         * null, and bad JSON is logged and gives null.
         */
        fun getConfig(): Config? {
            return try {
                val config = FirebaseRemoteConfig.getInstance().getString("android_config")
                if (config.isNotEmpty())
                    AppModules.jsonConfig.decodeFromString(Config.serializer(), config)
                else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * There is no empty check here, so the empty default fails to parse as a list and the
         * catch returns null; a list with no entry whose packageName matches also gives null from
         * find.
         */
        fun getAppConfig(): AppConfig? {
            return try {
                val appConfig = FirebaseRemoteConfig.getInstance().getString("android_app_config")
                val listConfig = AppModules.jsonConfig.decodeFromString(ListSerializer(AppConfig.serializer()), appConfig)
                // The remote list holds one entry per app; pick the one for this package
                return listConfig.find { it.packageName == "com.eldarel.tsumoro" }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns the whole banner list without filtering it. An empty string also fails to decode
         * and comes back as null, not as an empty list.
         */
        fun getBanners(): List<Banner>? {
            return try {
                val banner = FirebaseRemoteConfig.getInstance().getString("banner")
                AppModules.jsonConfig.decodeFromString(ListSerializer(Banner.serializer()), banner)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * This getter and the payment_subscription and badge getters below follow the same
         * pattern, where empty or malformed JSON both give null.
         */
        fun getSettingHere(): SettingHere? {
            return try {
                val setting = FirebaseRemoteConfig.getInstance().getString("setting_here")
                if (setting.isNotEmpty())
                    AppModules.jsonConfig.decodeFromString(SettingHere.serializer(), setting)
                else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun getPaymentSubscription(): PaymentSubscription? {
            return try {
                val paymentSubscription = FirebaseRemoteConfig.getInstance().getString("payment_subscription")
                if (paymentSubscription.isNotEmpty())
                    AppModules.jsonConfig.decodeFromString(PaymentSubscription.serializer(), paymentSubscription)
                else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun getBadge(): Badge? {
            return try {
                val badge = FirebaseRemoteConfig.getInstance().getString("badge")
                if (badge.isNotEmpty())
                    AppModules.jsonConfig.decodeFromString(Badge.serializer(), badge)
                else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** The companion itself: callers read the defaults through RemoteConfig.getInstance(). */
        fun getInstance(): Companion = this

        /**
         * The in-app defaults of every key read above: an empty string, which each getter takes
         * as "no value" (no version check, no banners, no config) until a fetch brings real ones.
         */
        fun getDefaults(): Map<String, Any> = listOf(
            "android_version", "android_config", "android_app_config", "banner", "badge",
            "payment_subscription", "setting_here"
        ).associateWith { "" }

        /**
         * Fetched values may be refreshed at most once every ten seconds, and callers build and
         * apply the returned builder themselves.
         */
        fun getFetchConfigSettings(): FirebaseRemoteConfigSettings.Builder = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10)
    }
}
