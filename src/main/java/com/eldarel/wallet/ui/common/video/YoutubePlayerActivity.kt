/*
 * Plays one YouTube video full screen and closes itself when playback finishes. A caller builds
 * the launch intent with newIntent, which stores the video code under a private extra key.
 * onCreate hides the title and status bars, sets the layout, reads the code back and hands it to
 * playVideo. playVideo ties the player view to the activity lifecycle and registers a listener
 * that loads the video once the player is ready and finishes with RESULT_OK when playback ends.
 */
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubePlayerActivity : AppCompatActivity() {

    /**
     * Only touched on the main thread, so no locking is needed; setContentView in onCreate creates
     * it, and playVideo reuses that same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        YoutubePlayerBinding.inflate(layoutInflater)
    }

    fun playVideo(code: String): Boolean {
        lifecycle.addObserver(binding.youtubeView)
        binding.youtubeView.enterFullScreen()

        val youtubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                // Loading is deferred to this callback, and playback starts at 0 seconds.
                youTubePlayer.loadVideo(code, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                super.onStateChange(youTubePlayer, state)

                if (state == PlayerState.ENDED) {
                    // RESULT_OK is set only on a natural end; leaving any other way keeps the
                    // default RESULT_CANCELED.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        // Returns the player's answer on whether the listener was added; onCreate ignores it.
        return binding.youtubeView.addYouTubePlayerListener(youtubePlayerListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        val videoId = intent?.getStringExtra(VIDEO_CODE_KEY)

        // A missing extra becomes "-", so playVideo always receives a non-null code.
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
