package garteto

import android.media.MediaPlayer
import com.evtezo.mynamar.data.SApplication

/**
 * Plays one sound resource at a time and queues others requested during playback.
 */
internal object SoundPlayer {

    private var player: MediaPlayer? = null

    private val queue = arrayListOf<Int>()

    private var currentResId = 0

    private var queueIndex = 0

    private fun playResource(resId: Int) {
        try {
            player = MediaPlayer.create(SApplication.getAppContext(), resId)
            if (player?.isPlaying != true) {
                player?.start()
            }
        } catch (e: Exception) {
        }
    }

    fun playOrQueue(resId: Int) {
        try {
            if (player?.isPlaying == true) {
                // A sound already waiting, or the one playing now, is not queued twice.
                if (queue.any { it == resId } && queue.size > 0) {
                    return
                }
                else if (currentResId != resId) {
                    queue.add(resId)
                }
            } else {
                currentResId = resId
                player = MediaPlayer.create(SApplication.getAppContext(), resId)
                if (player?.isPlaying != true) {
                    player?.start()
                }
                // The completion listener is set only here, so a sound started from the queue does
                // not advance the queue again when it ends.
                player?.setOnCompletionListener(PlaybackCompletionListener)
            }
        } catch (e: Exception) {
        }

    }

    private object PlaybackCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(player: MediaPlayer?) {
            currentResId = 0
            // queueIndex steps through the queue without removing entries; the list is cleared
            // only once every entry has been played.
            if (queue.any() && queue.size > queueIndex) {
                playResource(queue[queueIndex])
                queueIndex++
            } else {
                queue.clear()
                queueIndex = 0
            }
        }

    }
}
