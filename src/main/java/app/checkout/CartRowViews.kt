package app.checkout

import app.binding2.ShopCartItemBinding

// The checkout cart row (row_item_checkout) under its view ids, as the adapter reads it.
internal val ShopCartItemBinding.iconShopCartItem get() = icon
internal val ShopCartItemBinding.tvNotes get() = notes
