/*
 * This dialog appears after a card is added. It shows a title and content taken from its arguments
 * and counts down three seconds on screen. When the countdown ends, it calls the supplied callback
 * and dismisses itself. The layout is inflated in onCreateView and filled in onViewCreated, which
 * also starts the timer. The timer keeps the binding and the fragment until it finishes or
 * onDestroy cancels it.
 */
package wallet.success

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.eldarel.tsumoro.R
import app.binding.CountdownMessageBinding
import com.eldarel.wallet.utils.view.viewBinding

class SuccessAddCardFragment(
    val onFinishTimer: () -> Unit = { }
) : DialogFragment() {

    // Read from the arguments newInstance writes; a dialog the system recreates keeps its texts,
    // while its callback is then empty.
    val title by lazy { requireArguments().getString("title")!! }
    val content by lazy { requireArguments().getString("content")!! }

    private val binding by viewBinding(CountdownMessageBinding::bind)
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_success_add_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = binding.run {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches cannot close the dialog, so only the timer dismisses
        // it.
        isCancelable = false
        titleText.text = title
        contentText.text = content

        val second = 3
        // The text shows 3 immediately, before the timer's first tick replaces it.
        timerText.text = String.format(getString(R.string.message_success_add_card_timer), second)

        countDownTimer = createCountDownTimer()
        countDownTimer?.start()
    }

    private fun createCountDownTimer(): CountDownTimer = DismissCountdownTimer(binding, this)

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so that onFinish does not fire for a destroyed dialog.
        countDownTimer?.cancel()
    }

    class DismissCountdownTimer(
        private val binding: CountdownMessageBinding,
        private val fragment: SuccessAddCardFragment,
    ) : CountDownTimer(3000, 1000) {

        override fun onFinish() {
            fragment.onFinishTimer()
            // Allowing state loss lets the dismissal succeed even if the timer ends after the
            // fragment's state was saved.
            fragment.dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value, so 2999 ms shows 2 and 999 ms would show 0.
            val secondsRemaining = millisUntilFinished / 1000
            binding.timerText.text = String.format(
                fragment.getString(R.string.message_success_add_card_timer),
                secondsRemaining
            )
        }
    }

    companion object {
        /**
         * Title and content are read with !!, so a fragment created without this method throws on
         * first access.
         */
        fun newInstance(onFinishTimer: () -> Unit, title: String, content: String) =
            SuccessAddCardFragment(onFinishTimer).apply { arguments = bundleOf("title" to title, "content" to content) }
    }
}
