/*
 * Checks that starting MainActivity shows the title, sets G's 960 x 1600 design size, its display
 * size and scale factors, creates every sound, and plays looping music only while the stored sound
 * setting is on.
 */
package zenveLia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends PlayerTest {
	@Test
	public void startShowsTitleWithMusicOnlyWhenSoundIsOn() {
		start();
		assertNotNull(layer(MenuLayer.class));
		assertEquals(960, G.width, 0);
		assertEquals(1600, G.height, 0);
		assertEquals(G.display_w / 960, G.scaleX, 1e-6);
		assertEquals(G.display_h / 1600, G.scaleY, 1e-6);
		assertTrue(G.display_w > 0 && G.display_h > 0);
		assertNotNull(G.createSound);
		assertNotNull(G.peekSound);
		assertNotNull(G.dieSound);
		assertNotNull(G.flySound);
		assertNotNull(G.gameoverSound);
		assertTrue(G.sound);
		assertTrue(G.bgSound.isPlaying());
		assertTrue(G.bgSound.isLooping());

		// The second start reads the stored false, so it must leave the music off.
		activity.getSharedPreferences("GameInfo", 0).edit().putBoolean("sound", false).commit();
		start();
		assertFalse(G.sound);
		assertFalse(G.bgSound.isPlaying());
	}
}
