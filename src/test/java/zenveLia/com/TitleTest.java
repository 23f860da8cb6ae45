/*
 * Tests the title's buttons by tapping design-space points: Play at (650, 320), Help at (100, 180)
 * and Sound at (270, 180). It also checks the back key, which closes Help when that is open and
 * otherwise ends the process.
 */
package zenveLia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemToggle;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** Play, Help, Sound on/off and Quit on the title. */
public class TitleTest extends PlayerTest {
	@Test
	public void playOpensGameAfterFade() throws Exception {
		start();
		tap(650, 320);
		// The game appears only after a fade, missing at 0.5 s and present at 1 s, with 5 lives
		// and score 0. By 2.5 s later the bird rests on the first cloud, at y 200.
		play(0.5);
		assertNull(layer(GameLayer.class));
		play(0.5);
		GameLayer game = layer(GameLayer.class);
		assertEquals("5", label(game, "_liveLabel"));
		assertEquals("0", label(game, "_scoreLabel"));
		play(2.5);
		assertEquals(G.STATE_IDLE, game._childBird._nState);
		assertEquals(game._childBird._currentCloud._cloud, game._childBird.getParent());
		assertEquals(200, game._childBird._currentCloud.getPosition().y, 0.5);
	}

	@Test
	public void helpCoversMenuUntilClosedOrKey() {
		start();
		MenuLayer menu = layer(MenuLayer.class);
		tap(100, 180);
		assertNotNull(child(menu, HelpLayer.class));
		// While Help is open, the Play spot does nothing; the title is still running a second
		// later.
		tap(650, 320);
		play(1);
		assertNotNull(layer(MenuLayer.class));
		// The close spot is at 80% of the width and 75% of the height.
		tap(G.width * 0.8f, G.height * 0.75f);
		assertNull(child(menu, HelpLayer.class));

		tap(100, 180);
		// With Help open, the back key only closes it; the process stays alive.
		pressKey();
		assertNull(child(menu, HelpLayer.class));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void soundToggleIsStoredAndRead() {
		start();
		tap(270, 180);
		assertFalse(G.sound);
		assertFalse(G.bgSound.isPlaying());
		assertFalse(activity.getSharedPreferences("GameInfo", 0).getBoolean("sound", true));
		// MenuLayer's second child is taken as the CCMenu whose third item is the sound toggle;
		// index 1 means off.
		CCMenu menu = (CCMenu) layer(MenuLayer.class).getChildren().get(1);
		assertEquals(1, ((CCMenuItemToggle) menu.getChildren().get(2)).getSelectedIndex());

		// A fresh start reads the stored off setting, and toggling again turns the music back on.
		start();
		assertFalse(G.sound);
		assertFalse(G.bgSound.isPlaying());
		tap(270, 180);
		assertTrue(G.sound);
		assertTrue(G.bgSound.isPlaying());
	}

	@Test
	public void keyOnTitleQuits() {
		start();
		pressKey();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
