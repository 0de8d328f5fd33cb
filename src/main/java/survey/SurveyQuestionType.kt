package survey

/** The kinds of a perk survey question; value is the questionType text the server sends. */
enum class SurveyQuestionType(val value: String) {
    TEXT("text"),
    RADIO("radio"),
    CHECKBOX("checkbox"),
    IMAGE("image"),
    Video("video"),
    QR("qr"),
    REFERRAL("referral"),
    SHARE("share"),
    MAP_HERE("mapHere"),
    HERE_STREET_NAME("hereStreetName"),
    HERE_HOUSE_NUMBER("hereHouseNumber"),
    HERE_PLACE_NAME("herePlaceName"),
    HERE_PLACETYPE("herePlaceType")
}
