/*
 * A shared function for form fields that ignores the field it receives.
 */
package cardregistration

import com.eldarel.common.model.app.FormField

object NoopConsumer : (FormField) -> Unit {
    override fun invoke(field: FormField) {}
}
