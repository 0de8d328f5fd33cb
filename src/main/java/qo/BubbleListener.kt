package qo

/** Told what the user did with a showcase bubble. */
interface BubbleListener {
    fun onTargetClick(bubbleShowCase: BubbleShowCase)
    fun onClose(bubbleShowCase: BubbleShowCase)
    fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase)
    fun onBubbleClick(bubbleShowCase: BubbleShowCase)
}
