/*
 * Checks that the Hilt graph built under Robolectric hands out one shared, database-backed
 * MusicRepository, and that the Portuguese resources load.
 */
package br.com.ralraria

import androidx.test.core.app.ApplicationProvider
import br.com.ralraria.data.model.Music
import br.com.ralraria.data.repository.MusicRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt")
class AppGraphTest {
    @Test
    fun hiltGraphHandsOutRoomBackedRepositoryAndResourcesResolve() = runBlocking {
        val repository = AppGraph.get<MusicRepository>()
        // Two lookups return the same instance, so the repository is scoped once in the graph.
        assertSame(repository, AppGraph.get<MusicRepository>())

        val id = repository.insertMusic(Music(title = "Tom", artist = "Ana", duration = 1000, filePath = "/m/tom.mp3"))
        assertEquals("Tom", repository.getMusicById(id)?.title)
        // The list holds only the new id, so the library starts this test empty.
        assertEquals(listOf(id), repository.getAllMusic().first().map { it.id })

        val app = ApplicationProvider.getApplicationContext<RalraRiaApplication>()
        // With the pt qualifier, R.string.download resolves to the Portuguese text.
        assertEquals("Baixar", app.getString(R.string.download))
    }
}
