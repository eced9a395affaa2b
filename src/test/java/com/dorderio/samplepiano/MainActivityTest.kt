/*
 * Robolectric tests drive MainActivity's seven keys through shadowed MediaPlayers. openPiano
 * registers media info for the chosen sources, collects every player the activity creates, then
 * makes wrong-state calls throw and records prepare completions. Tests click keys, advance the
 * main looper and compare the sources playing or prepared with the expected notes.
 */
package com.dorderio.samplepiano

import android.media.MediaPlayer
import android.os.Looper.getMainLooper
import android.widget.Button
import java.time.Duration.ofMillis
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.*
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val notes = listOf(R.raw.doo, R.raw.re, R.raw.mi, R.raw.fa, R.raw.sol, R.raw.la, R.raw.sii)
        .map { DataSource.toDataSource("android.resource://com.dorderio.samplepiano/$it") }
    private val players = mutableListOf<MediaPlayer>()
    private val prepared = mutableListOf<DataSource>()
    private val piano = Robolectric.buildActivity(MainActivity::class.java)

    private fun playing() = players.filter { it.isPlaying }.map { shadowOf(it).dataSource }

    private fun openPiano(loaded: List<DataSource>): List<Button> {
        // MediaInfo(1000, 0) gives each registered note a 1000 ms duration and no preparation
        // delay.
        loaded.forEach { addMediaInfo(it, MediaInfo(1000, 0)) }
        // Set before setup so the players created during onCreate are captured.
        setCreateListener { player, _ -> players += player }
        val activity = piano.setup().get()
        players.forEach {
            // ASSERT turns calls made in an invalid player state into test failures.
            shadowOf(it).invalidStateBehavior = InvalidStateBehavior.ASSERT
            it.setOnPreparedListener { player -> prepared += shadowOf(player).dataSource }
        }
        return activity.window.decorView.touchables.map { it as Button }
    }

    @Test
    fun opensWithTheSevenNamedKeys() {
        assertEquals(listOf("Do", "Re", "Mi", "Fa", "Sol", "La", "Si"), openPiano(notes).map { it.text.toString() })
    }

    @Test
    fun eachKeyPlaysItsOwnNoteAndRestartsItWhileItSounds() {
        openPiano(notes).forEachIndexed { i, key ->
            key.performClick()
            shadowOf(getMainLooper()).idleFor(ofMillis(500))
            // The second click lands 500 ms in, while the note still sounds, so only that note may
            // be playing.
            key.performClick()
            assertEquals(listOf(notes[i]), playing())
            shadowOf(getMainLooper()).idleFor(ofMillis(1000))
            // For i = 2, prepared must hold exactly doo, re and mi.
            assertEquals(notes.take(i + 1), prepared)
        }
        piano.destroy()
        // Destroying the activity must leave all seven players in END.
        assertEquals(List(7) { State.END }, players.map { shadowOf(it).state })
    }

    @Test
    fun aNoteThatFailedToLoadLeavesItsKeySilent() {
        // Without media info for la, the sixth key must stay silent.
        openPiano(notes - notes[5])[5].performClick()
        assertEquals(emptyList<DataSource>(), playing())
    }
}
