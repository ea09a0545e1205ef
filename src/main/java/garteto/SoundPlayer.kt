/*
 * Plays sound resources one at a time through one shared MediaPlayer and queues requests that
 * arrive while a sound is playing. playOrQueue plays a sound at once when nothing is playing.
 * Otherwise it appends the sound, unless it is still pending or is the sound now playing. The
 * completion listener walks the queue by queueIndex and clears it once every entry has been
 * played.
 */
package garteto

import android.media.MediaPlayer
import com.evtezo.mynamar.data.SApplication

internal object SoundPlayer {

    private var player: MediaPlayer? = null

    private val queue = arrayListOf<Int>()

    private var currentResId = 0

    private var queueIndex = 0

    private fun playResource(resId: Int) {
        try {
            currentResId = resId
            player = MediaPlayer.create(SApplication.getAppContext(), resId)
            if (player?.isPlaying != true) {
                player?.start()
            }
            player?.setOnCompletionListener(PlaybackCompletionListener)
        } catch (e: Exception) {
        }
    }

    fun playOrQueue(resId: Int) {
        try {
            if (player?.isPlaying == true) {
                // Only entries from queueIndex on are still pending. Example: queue [a,b,c] with
                // queueIndex 2 while b plays: a request for c is dropped, but a request for a is
                // appended again.
                if (queue.drop(queueIndex).any { it == resId } && queue.size > 0) {
                    return
                }
                else if (currentResId != resId) {
                    queue.add(resId)
                }
            } else {
                // A sound started here or from the queue advances the queue when it ends.
                playResource(resId)
            }
        } catch (e: Exception) {
        }

    }

    private object PlaybackCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(player: MediaPlayer?) {
            currentResId = 0
            // Entries before queueIndex have already played; index 1 of [a,b] plays b and moves
            // the index to 2.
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
