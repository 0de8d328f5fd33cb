package app.card

/**
 * What the user did to a card from its menu; [value] is the code the card-action dialog is given
 * (showCardActionDialogForFragment/-Activity compare the action they receive with it).
 */
enum class CardAction(val value: Int) {
    REMOVE(0),
    HIDE(1),
    UNHIDE(2)
}
