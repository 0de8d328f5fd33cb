package qo

/** Shows several showcase bubbles one after another; a skip ends the sequence. */
class BubbleSequence {
    private val items = mutableListOf<BubbleShowCaseBuilder>()

    fun addShowCase(item: BubbleShowCaseBuilder) = apply { items.add(item) }

    fun addShowCases(list: List<BubbleShowCaseBuilder>) = apply { items.addAll(list) }

    fun show() = showFrom(0)

    private fun showFrom(index: Int) {
        val item = items.getOrNull(index) ?: return
        item.onFinished = { skipped -> if (!skipped) showFrom(index + 1) }
        item.show()
    }
}
