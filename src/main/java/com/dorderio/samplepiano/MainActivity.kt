/*
 * Plays a sampled note for each key of a seven-note piano. onCreate loads one MediaPlayer per note
 * from raw resources. Each play method restarts and plays only its own player, so different notes
 * can overlap. onDestroy frees all seven players.
 */
package com.dorderio.samplepiano

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    /**
     * Holds one player per note. Each is null until onCreate, and stays null if MediaPlayer.create
     * fails, which the safe calls below tolerate.
     */
    private var mediaPlayerSI : MediaPlayer? = null
    private var mediaPlayerLA : MediaPlayer? = null
    private var mediaPlayerSOL : MediaPlayer? = null
    private var mediaPlayerFA : MediaPlayer? = null
    private var mediaPlayerMI : MediaPlayer? = null
    private var mediaPlayerRE : MediaPlayer? = null
    private var mediaPlayerDO : MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Prepare all the notes
        mediaPlayerSI = MediaPlayer.create(this, R.raw.sii)
        mediaPlayerLA = MediaPlayer.create(this, R.raw.la)
        mediaPlayerSOL = MediaPlayer.create(this, R.raw.sol)
        mediaPlayerFA = MediaPlayer.create(this, R.raw.fa)
        mediaPlayerMI = MediaPlayer.create(this, R.raw.mi)
        mediaPlayerRE = MediaPlayer.create(this, R.raw.re)
        mediaPlayerDO = MediaPlayer.create(this, R.raw.doo)
    }

    override fun onDestroy() {
        // Releases every non-null player before teardown; a released player must not be used
        // again.
        listOf(mediaPlayerSI, mediaPlayerLA, mediaPlayerSOL, mediaPlayerFA, mediaPlayerMI, mediaPlayerRE, mediaPlayerDO)
            .forEach { it?.release() }
        super.onDestroy()
    }

    /**
     * A press during playback restarts the note. After stop(), start() is illegal until prepare()
     * runs again. A finished or unplayed note goes straight to start(), which plays from the
     * beginning. The View argument is unused.
     */
    fun playSi(view: View) {

        // Reset the note
        if (mediaPlayerSI != null && mediaPlayerSI!!.isPlaying) {
            mediaPlayerSI?.stop()
            // prepare() is synchronous, so it blocks the UI thread while the sample reloads.
            mediaPlayerSI?.prepare()
        }

        // Start the note
        mediaPlayerSI?.start()
    }

    fun playLa(view: View) {

        // Reset the note
        if (mediaPlayerLA != null && mediaPlayerLA!!.isPlaying) {
            mediaPlayerLA?.stop()
            mediaPlayerLA?.prepare()
        }

        // Start the note
        mediaPlayerLA?.start()
    }

    fun playSol(view: View) {

        // Reset the note
        if (mediaPlayerSOL != null && mediaPlayerSOL!!.isPlaying) {
            mediaPlayerSOL?.stop()
            mediaPlayerSOL?.prepare()
        }

        // Start the note
        mediaPlayerSOL?.start()
    }

    fun playFa(view: View) {

        // Reset the note
        if (mediaPlayerFA != null && mediaPlayerFA!!.isPlaying) {
            mediaPlayerFA?.stop()
            mediaPlayerFA?.prepare()
        }

        // Start the note
        mediaPlayerFA?.start()
    }

    fun playMi(view: View) {

        // Reset the note
        if (mediaPlayerMI != null && mediaPlayerMI!!.isPlaying) {
            mediaPlayerMI?.stop()
            mediaPlayerMI?.prepare()
        }

        // Start the note
        mediaPlayerMI?.start()
    }

    fun playRe(view: View) {

        // Reset the note
        if (mediaPlayerRE != null && mediaPlayerRE!!.isPlaying) {
            mediaPlayerRE?.stop()
            mediaPlayerRE?.prepare()
        }

        // Start the note
        mediaPlayerRE?.start()
    }

    /**
     * Uses the same restart-then-start sequence as playSi for the do note.
     */
    fun playDo(view: View) {

        // Reset the note
        if (mediaPlayerDO != null && mediaPlayerDO!!.isPlaying) {
            mediaPlayerDO?.stop()
            mediaPlayerDO?.prepare()
        }

        // Start the note
        mediaPlayerDO?.start()
    }
}
