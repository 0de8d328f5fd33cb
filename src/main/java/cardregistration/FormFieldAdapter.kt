/*
 * Renders a list of FormField objects as editable form rows, one holder class per kind of field.
 * getItemViewType turns each field's type into a number, onCreateViewHolder turns that number back
 * into a holder, and onBindViewHolder calls that holder's bind. Holders write what the user enters
 * straight back into the shared FormField objects (value, answer and the options' checked flags),
 * so whoever passed the list to setItems reads the results from the same objects. File rows report
 * taps through onClick, and select rows hand their field and this adapter to FormSelectListener.
 */
package cardregistration

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TextFormatter
import app.analytics.hide
import app.analytics.parseBirthday
import app.analytics.show
import app.binding.BirthdayInputBinding
import app.binding.CheckboxQuestionBinding
import app.binding.FileInputRowBinding
import app.binding.InputSelectItemBinding
import app.binding.InputTextItemBinding
import app.binding.InputTextLongBinding
import app.binding.PasswordInputBinding
import app.binding.RowItemInputRatingBinding
import app.binding.RowItemRadioBinding
import com.eldarel.common.model.app.FormField
import com.eldarel.tsumoro.R
import com.willy.ratingbar.BaseRatingBar
import kotlin.math.roundToInt

/**
 * onClick is invoked only by FileFieldHolder when its file input is tapped; the default lambda
 * ignores the tap.
 */
class FormFieldAdapter(
    val onClick: (FormField) -> Unit = {}
) : RecyclerView.Adapter<FormFieldAdapter.FieldViewHolder>() {

    // The list reference is replaced as a whole by setItems and indexed by adapter position; its
    // elements are mutated in place by the holders.
    private var items: List<FormField> = emptyList()

    // Used for view type 1, which covers EMAIL, PHONE and every type not given its own number in
    // getItemViewType.
    inner class TextFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            InputTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
        // The binding created by inflate in the constructor is not kept; bind re-attaches to the
        // same root view, so both refer to one layout.
        private val binding = InputTextItemBinding.bind(itemView)
        override fun bind(field: FormField) {
            val context = binding.root.context
            binding.titleText.text = TextFormatter.formatLabel(field.label, field.subtitle)
            // Helper text is cleared first so the read-only note shows only when readOnly is set
            // on this bind.
            binding.inputLayout.helperText = ""
            if (field.readOnly) {
                binding.inputLayout.isEnabled = false
                binding.inputLayout.helperText =
                    context.resources.getString(R.string.label_form_customer_read_only)
                        .format(field.label)
            }
            binding.inputText.hint = field.hint
            binding.inputText.setText(field.value)
            // The name field accepts only letters and spaces
            binding.inputText.filters =
                if (field.name == "name") {
                    // Returning "" drops the whole inserted chunk if any of its characters fails,
                    // while null keeps the input unchanged. For example, pasting "Ann2" inserts
                    // nothing, but "Ann Lee" is kept.
                    arrayOf(
                        InputFilter { source, start, end, _, _, _ ->
                            for (i in start until end) {
                                if (!source[i].isLetter() && !Character.isSpaceChar(source[i])) {
                                    return@InputFilter ""
                                }
                            }
                            null
                        }
                    )
                } else emptyArray()

            // Email adds the web-address variation to the text class, phone switches to the phone
            // keypad, and every other type gets plain text.
            binding.inputText.inputType =
                when (field.type) {
                    FormField.FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                    FormField.FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
                    else -> InputType.TYPE_CLASS_TEXT
                }
            // The watcher is added after setText, so filling in the stored value does not pass
            // through this new watcher. Each bind adds another watcher and removes none.
            binding.inputText.addTextChangedListener(ErrorClearingWatcher(field, binding))
            if (field.isError) {
                // A field-specific error message wins; otherwise the generic fill-field template
                // is formatted with the label. The error icon is then set to resource 0 so only
                // the text shows.
                binding.inputLayout.error = field.error
                    ?: context.resources.getString(R.string.error_fill_field)
                        .format(field.label)
                binding.inputLayout.setErrorIconDrawable(0)
            }
        }
    }

    // Used for DATE fields (view type 6).
    inner class BirthdayFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            BirthdayInputBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {

        private val binding = BirthdayInputBinding.bind(itemView)

        override fun bind(field: FormField) {
            val context = binding.root.context
            binding.birthdayInput.setLabel(TextFormatter.formatLabel(field.label, field.subtitle))
            binding.birthdayInput.setDateListener(
                BirthdayListener(
                    field,
                    binding.birthdayInput,
                    context
                )
            )
            // If the stored value cannot be parsed, for example when it is empty, no date is
            // pushed into the input.
            parseBirthday(field.value)?.let { birthday ->
                binding.birthdayInput.setBirthday(birthday)
            }
            // A read-only row shows the read-only note and never an error. An editable row gets
            // setError(null) when there is no error, which clears any earlier message.
            if (field.readOnly) {
                binding.birthdayInput.disableInputs()
                binding.birthdayInput.showMessage(
                    context.resources.getString(R.string.label_form_customer_read_only)
                        .format(field.label)
                )
            } else {
                binding.birthdayInput.enableInputs()
                binding.birthdayInput.setError(when {
                    field.isError -> field.error
                        ?: context.resources.getString(R.string.error_fill_field)
                            .format(field.label)
                    else -> null
                })
            }
        }
    }

    // Used for RADIO fields; it builds one radio button per option at bind time, tagged with the
    // option key.
    inner class RadioFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            RowItemRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {

        /**
         * A checkedId of -1 means the group was cleared. Otherwise the checked button's tag
         * becomes both value and answer.
         */
        private fun onRadioChecked(field: FormField, group: RadioGroup, checkedId: Int) {
            if (checkedId != -1) {
                val tag =
                    group.findViewById<RadioButton>(checkedId)?.tag.toString()
                field.value = tag
                field.answer = tag
                // The match uses equality, so tag "1" does not match a key like "10". The first
                // option in list order wins.
                val position = field.options?.indexOfFirst { it.key == tag } ?: -1
                // The checked flags are rewritten only when the tag matches an option, so that
                // exactly the matched index is true afterwards.
                if (position != -1) {
                    field.options?.forEachIndexed { index, item -> item.checked = (index == position) }
                }
            } else {
                // Clearing the selection empties value and answer but leaves the options' checked
                // flags as they were.
                field.value = ""
                field.answer = ""
            }
        }

        private val binding = RowItemRadioBinding.bind(itemView)
        override fun bind(field: FormField) {
            val context = binding.root.context
            binding.tvQuestion.text = TextFormatter.formatLabel(field.label, field.subtitle)

            binding.rgAnswers.setOnCheckedChangeListener { group, checkedId ->
                onRadioChecked(field, group, checkedId)
            }

            // Buttons from any earlier bind are removed before the group is rebuilt from the
            // options.
            binding.rgAnswers.removeAllViews()
            binding.lbInfo.hide()
            field.options?.forEach {
                // Options with a blank key get no button and so cannot be chosen here.
                if (it.key.isNotBlank()) {
                    val radioButton = AppCompatRadioButton(context)
                    radioButton.id = View.generateViewId()
                    radioButton.text = it.label
                    radioButton.tag = it.key
                    radioButton.isChecked = it.checked
                    radioButton.minHeight = 0
                    binding.rgAnswers.addView(radioButton)
                    // A preselected option is copied into value and answer, so the model holds it
                    // even if the user never touches the group. If several options are checked,
                    // the last one in list order ends up in value.
                    if (it.checked) {
                        field.value = it.key
                        field.answer = it.key
                    }
                }
            }
            if (field.isError) {
                binding.lbInfo.text = field.error ?: context.resources.getString(R.string.error_fill_field).format(field.label)
                binding.lbInfo.show()
            }
        }
    }

    // Used for PASSWORD fields. lbInfo serves both as the grey read-only note and as the red error
    // line.
    inner class PasswordFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            PasswordInputBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
        private val binding = PasswordInputBinding.bind(itemView)
        override fun bind(field: FormField) {
            val context = binding.root.context
            binding.questionText.text = TextFormatter.formatLabel(field.label, field.subtitle)
            // lbInfo is hidden first. Because the error branch runs after the read-only branch, an
            // error replaces the read-only note in the same label.
            binding.lbInfo.hide()
            if (field.readOnly) {
                binding.passwordLayout.isEnabled = false
                binding.lbInfo.text = context.resources.getString(R.string.label_form_customer_read_only)
                    .format(field.label)
                binding.lbInfo.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                binding.lbInfo.show()
            } else {
                binding.passwordLayout.isEnabled = true
            }
            // The layout's own hint is kept when the field has none.
            field.hint?.let { binding.edPassword.hint = it }
            binding.edPassword.setText(field.value)
            if (field.isError) {
                binding.lbInfo.text = field.error ?: context.resources.getString(R.string.error_fill_field).format(field.label)
                binding.lbInfo.setTextColor(ContextCompat.getColor(context, R.color.redAppColor))
                binding.lbInfo.show()
            }
            // The watcher is attached after setText, so the initial text does not go through it.
            binding.edPassword.addTextChangedListener(PlainTextWatcher(field))
        }
    }

    // Used for TEXT_AREA fields (view type 2).
    inner class MultilineFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            InputTextLongBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
        private val binding = InputTextLongBinding.bind(itemView)
        override fun bind(field: FormField) {
            val context = binding.root.context
            binding.fieldTitle.text = TextFormatter.formatLabel(field.label, field.subtitle)
            binding.inputText.setText(field.value)
            binding.inputText.addTextChangedListener(InputErrorWatcher(field, binding.inputText))
            val il = binding.inputLayout
            // A read-only row shows the note as helper text and gets no hint. An editable row
            // falls back to a default answer hint.
            if (field.readOnly) {
                il.helperText = context.resources.getString(R.string.label_form_customer_read_only)
                    .format(field.label)
                il.isEnabled = false
            } else {
                il.hint = field.hint ?: context.getString(R.string.hint_register_fill_answer)
                il.isEnabled = true
            }
            // The error appears in two places: on the input layout and, again, in lbInfo below it.
            if (field.isError) {
                il.error = field.error ?: context.resources.getString(R.string.error_fill_field)
                    .format(field.label)
                il.setErrorIconDrawable(0)
            }

            binding.lbInfo.hide()
            if (field.isError) {
                binding.lbInfo.text =
                    field.error
                        ?: context.resources.getString(R.string.error_fill_field)
                            .format(field.label)
                binding.lbInfo.setTextColor(ContextCompat.getColor(context, R.color.redAppColor))
                binding.lbInfo.show()
            }
        }
    }

    // Used for STAR fields; the star count follows the number of options.
    inner class RatingFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            RowItemInputRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
        private fun onRatingChanged(field: FormField, binding: RowItemInputRatingBinding, v: BaseRatingBar, rating: Float, fromUser: Boolean) {
            // The rating is rounded and stored only in answer, not in value. For example, 2.6
            // becomes 3, the label of the option keyed "3" is shown, and if no key matches,
            // options[2] is used by position; if neither exists, the text becomes null.
            val answer = rating.roundToInt()
            field.answer = "$answer"
            if (answer > 0) {
                val sign = field.options?.find { it.key == "$answer" }?.label
                    ?: field.options?.getOrNull(answer-1)?.label
                binding.tvAnswer.text = sign
            } else {
                binding.tvAnswer.text = ""
            }
        }

        private val binding = RowItemInputRatingBinding.bind(itemView)
        override fun bind(field: FormField) {
            val context = binding.root.context
            binding.tvQuestion.text = TextFormatter.formatLabel(field.label, field.subtitle)
            binding.lbInfo.hide()
            if (field.readOnly) {
                binding.ratingBar.isEnabled = false
                binding.lbInfo.text = context.resources.getString(R.string.label_form_customer_read_only)
                    .format(field.label)
                binding.lbInfo.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                binding.lbInfo.show()
            } else {
                binding.ratingBar.isEnabled = true
            }
            binding.ratingBar.apply {
                // A null options list gives five stars, while an empty list gives zero.
                numStars = field.options?.size ?: 5
                setOnRatingChangeListener { v, rating, fromUser -> onRatingChanged(field, binding, v, rating, fromUser) }
                rating = try {
                    // The stored answer is used first, then extra. If neither is numeric, 0 means
                    // no stars.
                    field.answer?.toFloatOrNull() ?: field.extra?.toFloatOrNull() ?: 0f
                } catch (e: Exception) {
                    // If assigning the rating throws, the bar is filled to its full star count.
                    e.printStackTrace()
                    binding.ratingBar.numStars.toFloat()
                }
            }
            if (field.isError) {
                binding.lbInfo.text =
                    field.error
                        ?: context.resources.getString(R.string.error_fill_field)
                            .format(field.label)
                binding.lbInfo.setTextColor(ContextCompat.getColor(context, R.color.redAppColor))
                binding.lbInfo.show()
            }
        }
    }

    // Used for view type 4: SELECT, CITY, DATE_TIME and TIME fields all share this picker row.
    inner class SelectFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            InputSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
        private val binding = InputSelectItemBinding.bind(itemView)
        override fun bind(field: FormField) {
            binding.vSelect.setTitle(TextFormatter.formatLabel(field.label, field.subtitle))
            // The hint falls back to the label, then to an empty string when both are null.
            binding.vSelect.setHint((field.hint ?: field.label).orEmpty())
            binding.vSelect.setContent(field.value)
            // Any earlier error text is cleared first. The read-only note is then shown through
            // the same error-text slot, and setError is applied afterwards when the field is in
            // error.
            binding.vSelect.showErrorText(null)
            // The icon depends on the type: a calendar for DATE_TIME, a clock for TIME, and a
            // chevron for SELECT and CITY.
            binding.vSelect.setIconRes(
                when (field.type) {
                    FormField.FieldType.DATE_TIME -> R.drawable.ic_20_calendar_grey
                    FormField.FieldType.TIME -> R.drawable.ic_24_time_grey
                    else -> R.drawable.ic_24_chevron_right
                })
            if (field.readOnly) {
                binding.vSelect.isEnabled = false
                binding.vSelect.showErrorText(
                    binding.vSelect.context.resources.getString(R.string.label_form_customer_read_only)
                        .format(field.label)
                )
            }
            if (field.isError) {
                binding.vSelect.setError(
                    field.error
                        ?: binding.vSelect.context.resources.getString(R.string.error_fill_field)
                            .format(field.label))
            }

            // The click handler receives this field and the adapter itself, so it can change the
            // field and refresh the list.
            binding.vSelect.onClick = (
                FormSelectListener(
                    field,
                    this@FormFieldAdapter
                )
            )
        }
    }

    // Used for CHECK_BOX fields; each option with a non-blank key gets one CheckBox.
    inner class CheckBoxFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            CheckboxQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
        private val binding = CheckboxQuestionBinding.bind(itemView)
        /**
         * The index refers to the full options list, including blank-key options that got no box,
         * so it always points at the option the box was built from. The selected value is then
         * recomputed from all the flags and written to both answer and value.
         */
        private fun onCheckedChanged(field: FormField, index: Int, button: CompoundButton, isChecked: Boolean) {
            field.options!![index].checked = isChecked
            val value = field.getSelectedValue()
            field.answer = value
            field.value = value
        }

        override fun bind(field: FormField) {
            val context = binding.root.context

            binding.questionText.text = TextFormatter.formatLabel(field.label, field.subtitle)
            // Boxes are appended to the container without removing earlier ones.
            field.options?.forEachIndexed { index, option ->
                if (option.key.isNotBlank()) {
                    val cb = CheckBox(context)
                    cb.id = View.generateViewId()
                    cb.text = option.label
                    cb.tag = option.key
                    cb.isChecked = option.checked
                    cb.setOnCheckedChangeListener { buttonView, isChecked ->
                        onCheckedChanged(field, index, buttonView, isChecked)
                    }
                    binding.checkboxContainer.addView(cb)
                }
            }
            // The info label is only shown here when there is an error; nothing in bind hides it.
            if (field.isError) {
                binding.infoLabel.text = field.error ?: context.resources.getString(R.string.error_fill_field)
                    .format(field.label)
                binding.infoLabel.setTextColor(ContextCompat.getColor(context, R.color.redAppColor))
                binding.infoLabel.show()
            }
        }
    }

    // Used for FILE fields (view type 7).
    inner class FileFieldHolder(parent: ViewGroup) :
        FieldViewHolder(
            FileInputRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
        private val binding = FileInputRowBinding.bind(itemView)
        override fun bind(field: FormField) {
            binding.fileInput.setLabel(TextFormatter.formatLabel(field.label, field.subtitle))
            // extra and value are both passed to the input for loading the image.
            binding.fileInput.loadImage(field.extra, field.value)
            binding.fileInput.setOnClickListener { onClick(field) }
            // setError(null) when the field is not in error clears any earlier message.
            binding.fileInput.setError(
                when {
                    field.isError ->
                        field.error
                            ?: binding.fileInput.context.resources.getString(R.string.error_fill_field)
                                .format(field.label)

                    else -> null
                })
        }
    }

    // Base type that lets onBindViewHolder call bind without knowing which row kind it holds.
    abstract inner class FieldViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        abstract fun bind(field: FormField)
    }

    // The caller's list is stored by reference and every row is redrawn. Later edits through the
    // holders therefore land in the caller's own FormField objects.
    fun setItems(value: List<FormField>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // These numbers must match the branches in onCreateViewHolder. For example, TIME maps to 4,
    // which creates a SelectFieldHolder showing the clock icon, and EMAIL maps to 1, the text
    // holder.
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        FormField.FieldType.TEXT_AREA -> 2
        FormField.FieldType.PASSWORD -> 3
        FormField.FieldType.SELECT, FormField.FieldType.CITY,
        FormField.FieldType.DATE_TIME, FormField.FieldType.TIME -> 4
        FormField.FieldType.RADIO -> 5
        FormField.FieldType.DATE -> 6
        FormField.FieldType.FILE -> 7
        FormField.FieldType.STAR -> 9
        FormField.FieldType.CHECK_BOX -> 10
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        // Any number without a branch also falls back to the plain text holder.
        return when (viewType) {
            1 -> TextFieldHolder(parent)
            2 -> MultilineFieldHolder(parent)
            3 -> PasswordFieldHolder(parent)
            4 -> SelectFieldHolder(parent)
            5 -> RadioFieldHolder(parent)
            6 -> BirthdayFieldHolder(parent)
            7 -> FileFieldHolder(parent)
            9 -> RatingFieldHolder(parent)
            10 -> CheckBoxFieldHolder(parent)
            else -> TextFieldHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        // The holder is kept out of RecyclerView's reuse pool before binding, so it is not handed
        // to other positions.
        holder.setIsRecyclable(false)
        holder.bind(items[position])
    }

    companion object
}
