/*
 * Draws divider lines between the rows of a vertically laid out address list.
 */
package com.eldarel.wallet.ui.common.shippingAddress

import androidx.recyclerview.widget.DividerItemDecoration

class AddressItemDecoration(activity: AddressActivity): DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
