package viewmodel

/** A host activity that holds the sort/filter state its catalog screens share. */
interface StateHolderOwner {
    val stateHolder: WalletStateViewModel
}
