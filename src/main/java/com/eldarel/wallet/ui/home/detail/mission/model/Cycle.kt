package com.eldarel.wallet.ui.home.detail.mission.model

import app.bundle.AppModules
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The period a card's missions run in. The server names cycles in lower case ("monthly"); the
 * mission requests send name.lowercase() back.
 */
@Serializable
enum class Cycle {
    Monthly,
    Quarterly,
    Yearly;

    /** Room converter for the CardDetail.missionCycle column (a JSON list of cycles). */
    class CycleConverter {
        fun encode(cycles: List<Cycle>?): String? =
            cycles?.let { AppModules.jsonConfig.encodeToString(ListSerializer(serializer()), it) }

        fun decode(value: String?): List<Cycle>? =
            value?.let { AppModules.jsonConfig.decodeFromString(ListSerializer(serializer()), it) }

        companion object {
            @JvmField
            val converter = CycleConverter()
        }
    }

    companion object {
        /** The cycle named [value], ignoring case; null for a name the app does not know. */
        @JvmStatic
        fun fromValue(value: String?): Cycle? = values().firstOrNull { it.name.equals(value, true) }
    }
}
