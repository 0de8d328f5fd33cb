/*
 * Passes a select view's click on to the adapter with its form field; read-only fields ignore the
 * click.
 */
package cardregistration

import com.eldarel.common.model.app.FormField
import com.eldarel.wallet.common.widget.FormSelectView

class FormSelectListener(
    private val formField: FormField,
    private val adapter: FormFieldAdapter,
) : FormSelectView.OnClickListener {
    override fun onClick() {
        if (!formField.isReadOnly) {
            adapter.onClick(formField)
        }
    }
}
