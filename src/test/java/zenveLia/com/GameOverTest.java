/*
 * Tests the end of a game and the buttons around it: losing the fifth life stores CurrentScore and
 * HighScore in the "GameInfo" preferences, shows a ResultLayer with both scores, swaps the music
 * for the game-over sound and shows the interstitial. It then checks the result's Retry and Home
 * buttons, and, during play, the sound and home buttons and the back key.
 */
package zenveLia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Game over, the result's buttons, going home from the game. */
public class GameOverTest extends PlayerTest {
	/**
	 * The same preferences file and mode that MainActivity reads the sound setting from.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameInfo", 0);
	}

	/** Scores 2 on the next cloud up, then loses all five lives. */
	private GameLayer loseAllLives() {
		// The first landing on the next cloud scores 2; each of the five loops then drops the bird
		// off hidden clouds and waits out the fall and the mother bird's return, taking the lives
		// from 5 to 0.
		GameLayer game = playGame();
		tap(480, 800);
		play(3);
		for (int life = 5; life > 0; life--) {
			jumpOffClouds(game);
			play(4.5);
		}
		return game;
	}

	/**
	 * Depth-first, so labels are collected in tree order, each node's own label before its
	 * children's.
	 */
	private static void collectLabels(CCNode node, List<String> out) {
		for (CCNode n : node.getChildren()) {
			if (n instanceof CCLabelAtlas)
				out.add(((CCLabelAtlas) n).getString());
			collectLabels(n, out);
		}
	}

	@Test
	public void lastLifeShowsResultStopsMusicAndShowsAd() throws Exception {
		// A stored best of 1 is below the game's 2, so it must be replaced.
		prefs().edit().putInt("HighScore", 1).commit();
		GameLayer game = loseAllLives();
		assertEquals("0", label(game, "_liveLabel"));
		assertEquals(2, prefs().getInt("CurrentScore", -1));
		assertEquals(2, prefs().getInt("HighScore", -1));
		List<String> shown = new ArrayList<String>();
		collectLabels(child(game, ResultLayer.class), shown);
		assertEquals(List.of("2", "2"), shown);
		assertFalse(G.bgSound.isPlaying());
		assertTrue(G.gameoverSound.isPlaying());
		// isLoaded turns false once the ad is shown, so this proves the interstitial was
		// displayed.
		assertFalse(activity.interstitial.isLoaded());

		ChildBird bird = game._childBird;
		float speed = bird._fSpeedY;
		// Once the game is over, the home-button spot and a jump tap do nothing: the game layer
		// keeps running and the bird's speed does not change.
		tap(825, 1530);
		tap(480, 800);
		play(1);
		assertEquals(game, layer(GameLayer.class));
		assertEquals(speed, bird._fSpeedY, 0);
	}

	@Test
	public void highScoreStaysWhenNotBeaten() {
		// A best of 100 beats the game's 2, so only CurrentScore changes.
		prefs().edit().putInt("HighScore", 100).commit();
		loseAllLives();
		assertEquals(2, prefs().getInt("CurrentScore", -1));
		assertEquals(100, prefs().getInt("HighScore", -1));
	}

	@Test
	public void retryStartsFreshGame() throws Exception {
		GameLayer old = loseAllLives();
		// Retry sits at 40% of the width and 30% of the height of the design space.
		tap(G.width * 0.4f, G.height * 0.3f);
		play(1);
		GameLayer game = layer(GameLayer.class);
		assertNotSame(old, game);
		assertEquals("5", label(game, "_liveLabel"));
		assertEquals("0", label(game, "_scoreLabel"));
		// The fresh bird has settled on its cloud after 2.5 s, so the tap starts a jump.
		play(2.5);
		tap(480, 800);
		assertEquals(G.STATE_FLY, game._childBird._nState);
	}

	@Test
	public void homeOnResultOpensTitle() {
		loseAllLives();
		// Home on the result screen sits at 60% of the width.
		tap(G.width * 0.6f, G.height * 0.3f);
		play(1);
		assertNotNull(layer(MenuLayer.class));
	}

	@Test
	public void homeButtonKeyAndSoundInGame() {
		playGame();
		// This spot is the in-game sound toggle; switching it off stops the music and stores
		// false.
		tap(700, 1530);
		assertFalse(G.sound);
		assertFalse(G.bgSound.isPlaying());
		assertFalse(prefs().getBoolean("sound", true));
		tap(825, 1530);
		play(1);
		assertNotNull(layer(MenuLayer.class));

		// This is the Play button on the title, as in playGame; the back key during play then
		// leads back to the title.
		tap(650, 320);
		play(1);
		assertNull(layer(MenuLayer.class));
		pressKey();
		play(1);
		assertNotNull(layer(MenuLayer.class));
	}
}
