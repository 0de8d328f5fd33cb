package com.eldarel.wallet.ui.common.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.YoutubePlayerBinding
import kotlin.LazyThreadSafetyMode
import xm.d_2
import xm.e_2
import ym.a_2

class YoutubePlayerActivity : AppCompatActivity() {

    /**
     * Unsynchronized lazy is enough because the binding is only touched from lifecycle callbacks
     * on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        YoutubePlayerBinding.inflate(layoutInflater)
    }

    fun playVideo(code: String): Boolean {
        lifecycle.addObserver(binding.playerView)
        binding.playerView.e()

        val youtubePlayerListener = object : a_2() {
            override fun k(youTubePlayer: e_2) {
                super.k(youTubePlayer)
                // The video is started from 0 seconds once the player reports it is ready.
                youTubePlayer.h(code, 0f)
            }

            override fun b(youTubePlayer: e_2, state: d_2) {
                super.b(youTubePlayer, state)

                // Only a playback end closes the screen with RESULT_OK; leaving any other way
                // keeps the default cancelled result.
                if (state == d_2.ENDED) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        return binding.playerView.d(youtubePlayerListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        val videoId = intent?.getStringExtra(VIDEO_CODE_KEY)

        // A missing extra falls back to "-" rather than null, so playVideo always gets a non-null
        // code.
        playVideo(videoId ?: "-")
    }

    companion object {
        fun newIntent(context: Context, code: String): Intent {
            return Intent(context, YoutubePlayerActivity::class.java).apply {
                putExtra(VIDEO_CODE_KEY, code)
            }
        }

        private const val VIDEO_CODE_KEY = "video-code"
    }
}
