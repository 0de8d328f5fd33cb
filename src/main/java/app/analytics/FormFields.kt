/*
 * Turns two kinds of form descriptions into FormField lists for display, and reshapes a customer
 * form request for sending. buildCustomerDataItems takes enabled customer-data rules and infers
 * each field's type and title from its key through getCusDataInput and getCusDataTitle.
 * toFormItems takes registration form entries, maps their type string through getFieldType and
 * picks Indonesian or English labels. Both prefill known keys from the User, convert date values
 * with parseDate, number fields by position after filtering, and can append a trailing Global ID
 * text field. Small key predicates shared by both decide radio, upload, race and error handling.
 */
package app.analytics

import android.content.Context
import app.member.User
import com.eldarel.common.model.app.CustomerDataRules
import com.eldarel.common.model.app.FormField
import com.eldarel.common.model.app.FormField.FormOption
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.RequestCustomerForm
import com.eldarel.common.model.network.response.RegistrationForm
import com.eldarel.tsumoro.R
import com.eldarel.wallet.utils.getStringInLocale
import java.util.Locale

/**
 * Keys are matched case-insensitively, so "Email" and "email" both get the user's email. sortOrder
 * is the index among kept rules, so for rules [name=true, phone=false, email=true] the email field
 * gets sortOrder 1.
 */
fun buildCustomerDataItems(
    context: Context,
    customerDataRules: List<CustomerDataRules>?,
    user: User?,
    addGlobalId: Boolean
): List<FormField> {
    val result = mutableListOf<FormField>()
    // Rules whose value is null or false are dropped before indexing. A null rule list yields at
    // most the Global ID field.
    customerDataRules?.filter { it.value == true }?.forEachIndexed { i, data ->
        val result1 = getCusDataInput(data)
        var input: String? = null
        if (data.key.equals("name", true)) {
            input = user?.name
        }
        if (data.key.equals("phone", true)) {
            input = user?.phone
        }
        if (data.key.equals("email", true)) {
            input = user?.email
        }
        if (data.key.equals("sex", true)) {
            input = user?.sex
        }
        if (data.key.equals("birthday", true)) {
            input = user?.birthday
        }
        if (data.key.equals("city", true) && user != null) {
            input = user.city
        }
        // Keys without a known resource use the key itself as title and hint, with the first
        // letter capitalized under the default locale.
        val title = getCusDataTitle(context, data.key).capitalize(Locale.getDefault())
        val hint = title
        // Set when a phone or birthday field has no value yet.
        val isError = input.isNullOrBlank() && isPhoneOrBirthdayField(data.key)
        // Branch order matters. getCusDataInput types sex as RADIO, but the sex branch comes
        // first, so sex gets male/female options rather than yes/no. Race keys get four fixed
        // choices; every other type gets null options.
        val options = when {
            data.key.equals("sex", true) -> listOf(
                FormOption(
                    value = "male",
                    title = context.getString(R.string.male),
                    isChecked = input.equals("male")
                ),
                FormOption(
                    value = "female",
                    title = context.getString(R.string.female),
                    isChecked = input.equals("female")
                )
            )

            result1 == FormField.FieldType.RADIO -> {
                // Keys starting with "apakah anda" or "kamu pernah" get yes/no labels from the
                // "in" locale, and "have you ever" keys get them from "en".
                val lang = if (isIndonesianQuestion(data.key)) "in" else "en"
                listOf(
                    FormOption(
                        value = "yes",
                        title = context.getStringInLocale(R.string.label_text_yes, lang)
                    ),
                    FormOption(
                        value = "no",
                        title = context.getStringInLocale(R.string.label_text_no, lang)
                    )
                )
            }

            isRaceField(data.key) -> listOf(
                "Malay",
                "Chinese",
                "Indian/Others",
                "Non-Malaysian"
            ).map { race ->
                FormOption(
                    value = race,
                    title = race
                )
            }

            else -> null
        }
        // The unconverted user value is kept as initInput, while input may be reformatted. A blank
        // birthday stays "" in both, and a non-blank one is passed through parseDate and toString.
        val d = input.orEmpty()
        val inputValue = if (result1 == FormField.FieldType.DATE && !input.isNullOrBlank()) {
            parseDate(input).toString()
        } else {
            input.orEmpty()
        }
        val field = FormField(
            key = data.key,
            title = title,
            hint = hint,
            input = inputValue,
            initInput = d,
            isError = isError,
            isMandatory = true,
            sortOrder = i,
            type = result1,
            options = options
        )
        result.add(field)
    }
    // The Global ID field always goes last. Its input and sortOrder are not passed, so FormField's
    // defaults apply.
    if (addGlobalId) {
        result.add(
            FormField(
                key = "Global ID",
                title = "Global ID",
                hint = "Global ID",
                isError = false,
                isMandatory = true,
                type = FormField.FieldType.TEXT
            )
        )
    }
    return result
}

/**
 * A null receiver list yields at most the Global ID field. Visible entries are kept, and hidden
 * entries are kept only if required. Each kept entry is passed with its list index to indexed, and
 * the list is then sorted by sortOrder and then by position.
 */
fun List<RegistrationForm>?.toFormItems(
    user: User?,
    addGlobalId: Boolean,
    language: String
): List<FormField> {
    val result = mutableListOf<FormField>()
    this?.filter { (!it.isHidden) || it.isRequired }?.mapIndexed { index, data ->
        data.indexed(index)
    }?.sortedWith(
        compareBy<RegistrationForm>(
            { it.sortOrder },
            { it.position }
        )
    )?.forEachIndexed { i, data ->
        val fieldType = getFieldType(data)
        // Only "id" in any case selects Indonesian labels. Any other value, including "in",
        // selects English labels.
        val isId = language.equals("id", true)
        // The else-if chain gives the user's profile keys priority over option state. A checkbox
        // input is the comma-joined values of its selected options, such as "a,c". A radio input
        // is the first selected option's value.
        var input: String? = null
        if (data.key.equals("name", true)) {
            input = user?.name
        } else if (data.key.equals("phone", true)) {
            input = user?.phone
        } else if (data.key.equals("email", true)) {
            input = user?.email
        } else if (data.key.equals("sex", true)) {
            input = user?.sex
        } else if (data.key.equals("birthday", true)) {
            input = user?.birthday
        } else if (data.key.equals("city", true)) {
            input = user?.city
        } else if (fieldType == FormField.FieldType.CHECK_BOX) {
            input = data.options?.filter { opt -> opt.isSelected == true }
                ?.joinToString(",") { it.value }
        } else if (fieldType == FormField.FieldType.RADIO) {
            input = data.options?.firstOrNull { opt -> opt.isSelected == true }?.value
        }
        // When a label or its language entry is missing, both the title and the hint fall back to
        // the key.
        val title = if (isId) {
            data.labels?.indonesian?.title ?: data.key
        } else {
            data.labels?.english?.title ?: data.key
        }
        val hint = if (isId) {
            data.labels?.indonesian?.hint ?: data.key
        } else {
            data.labels?.english?.hint ?: data.key
        }
        // Set when a phone, birthday, mandatory or hidden required field has no value yet.
        val isError = if (isPhoneOrBirthdayField(data.key)) {
            input.isNullOrBlank()
        } else {
            if (data.isMandatory) {
                input.isNullOrBlank()
            } else if (data.isRequired && data.isHidden) {
                input.isNullOrBlank()
            } else {
                false
            }
        }
        val d = input.orEmpty()
        val inputValue = if (fieldType == FormField.FieldType.DATE && !input.isNullOrBlank()) {
            parseDate(input).toString()
        } else {
            input.orEmpty()
        }
        // Options are indexed and sorted the same way as the fields. isChecked holds when the
        // option is flagged selected or its value equals input. With checkbox input "a,c" no value
        // matches, so only the selected flags mark those options.
        val options = data.options?.mapIndexed { i, d ->
            d.indexed(i)
        }?.sortedWith(
            compareBy<RegistrationForm.Option>(
                { it.sortOrder },
                { it.position }
            )
        )?.map { opt ->
            val isError = if (isId) {
                // This variable holds the option's display title: the localized label, or the raw
                // value if no label is present.
                opt.labels?.indonesian?.title ?: opt.value
            } else {
                opt.labels?.english?.title ?: opt.value
            }
            FormOption(
                value = opt.value,
                title = isError,
                isSelected = opt.isSelected ?: false,
                isChecked = opt.value == input || opt.isSelected == true
            )
        }
        // isMandatory takes data.isRequired. data.isMandatory only feeds isError above.
        val field = FormField(
            key = data.key,
            title = title,
            hint = hint,
            input = inputValue,
            initInput = d,
            isError = isError,
            isMandatory = data.isRequired,
            sortOrder = i,
            type = fieldType,
            options = options
        )
        result.add(field)
    }
    if (addGlobalId) {
        result.add(
            FormField(
                key = "Global ID",
                title = "Global ID",
                hint = "Global ID",
                isError = false,
                isMandatory = true,
                type = FormField.FieldType.TEXT
            )
        )
    }
    return result
}

/**
 * The first matching branch wins. Localised questions are typed RADIO ahead of sex, and upload is
 * checked before race, so a key such as "Upload race photo" becomes FILE. Any unmatched key
 * becomes TEXT_AREA.
 */
fun getCusDataInput(data: CustomerDataRules): FormField.FieldType {
    return when {
        data.key.equals("name", true) -> FormField.FieldType.TEXT
        data.key.equals("phone", true) -> FormField.FieldType.TEXT
        data.key.equals("email", true) -> FormField.FieldType.EMAIL
        data.key.equals("birthday", true) -> FormField.FieldType.DATE
        isLocalisedQuestion(data.key) -> FormField.FieldType.RADIO
        data.key.equals("sex", true) -> FormField.FieldType.RADIO
        data.key.equals("city", true) -> FormField.FieldType.CITY
        isUploadField(data.key) -> FormField.FieldType.FILE
        isRaceField(data.key) -> FormField.FieldType.SELECT
        else -> FormField.FieldType.TEXT_AREA
    }
}

/**
 * Phone uses the label_number resource. Keys are matched case-insensitively, and unknown keys come
 * back unchanged.
 */
fun getCusDataTitle(context: Context, key: String): String {
    return when {
        key.equals("name", true) -> context.getString(R.string.name)
        key.equals("email", true) -> context.getString(R.string.email)
        key.equals("birthday", true) -> context.getString(R.string.birthday)
        key.equals("phone", true) -> context.getString(R.string.label_number)
        key.equals("city", true) -> context.getString(R.string.city_hint)
        key.equals("sex", true) -> context.getString(R.string.gender)
        else -> key
    }
}

fun getFieldType(data: RegistrationForm): FormField.FieldType {
    // The result of the phone check is not used; the type follows fieldType only.
    data.key.equals("phone", true)
    // Matching is exact and case-sensitive, so "Radio", a null value or an unknown string all give
    // TEXT.
    return when (data.fieldType) {
        "textarea" -> FormField.FieldType.TEXT_AREA
        "select" -> FormField.FieldType.SELECT
        "file" -> FormField.FieldType.FILE
        "star" -> FormField.FieldType.STAR
        "email" -> FormField.FieldType.EMAIL
        "radio" -> FormField.FieldType.RADIO
        "datetimepicker" -> FormField.FieldType.DATE_TIME
        "password" -> FormField.FieldType.PASSWORD
        "datepicker" -> FormField.FieldType.DATE
        "checkbox" -> FormField.FieldType.CHECK_BOX
        "timepicker" -> FormField.FieldType.TIME
        else -> FormField.FieldType.TEXT
    }
}

fun isLocalisedQuestion(key: String): Boolean {
    return isHaveYouEverQuestion(key) || isIndonesianQuestion(key)
}

fun isHaveYouEverQuestion(key: String): Boolean {
    // The key is lowercased with the default locale before the prefix check, so "Have You Ever..."
    // matches.
    return key.lowercase(Locale.getDefault()).startsWith("have you ever")
}

fun isIndonesianQuestion(key: String): Boolean {
    return key.lowercase(Locale.getDefault()).startsWith("apakah anda") ||
        key.lowercase(Locale.getDefault()).startsWith("kamu pernah")
}

/**
 * This is a case-insensitive substring test, so the word "upload" anywhere in the key counts.
 */
fun isUploadField(key: String): Boolean {
    return key.contains("upload", true)
}

fun isRaceField(key: String): Boolean {
    // This is a substring test, so any key containing "race", such as "Terrace", counts as a race
    // field.
    return key.contains("race", true)
}

fun isPhoneOrBirthdayField(key: String): Boolean {
    return key.equals("phone", true) || key.equals("birthday", true)
}

/**
 * Each extraData entry is copied in order as a key/value ExtraData, and null extraData gives an
 * empty list. The addGlobalId argument is sent as customerId.
 */
fun CustomerFormRequest.toRequestCustomerForm(addGlobalId: String?): RequestCustomerForm {
    val data = mutableListOf<RequestCustomerForm.ExtraData>()
    extraData?.forEach {
        data.add(RequestCustomerForm.ExtraData(it.key, it.value))
    }
    return RequestCustomerForm(
        formId = formId,
        name = name,
        type = type,
        ownerId = ownerId,
        status = status,
        version = version,
        extraData = data,
        customerId = addGlobalId
    )
}
