/*
 * Tests the core play, each test starting from a bird resting on the first cloud: the tap that
 * jumps and the later tap that hovers, landing higher for points and scrolling, the enemy bird
 * that grabs and drops the bird, and the fall followed by the mother bird's rescue. Private fields
 * are read through PlayerTest's reflection helpers, and the game's score is forced through
 * reflection to unlock the diagonal cloud kinds.
 */
package zenveLia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Jump and hover, land and score, the enemy bird, fall and rescue. */
public class PlayTest extends PlayerTest {
	@Test
	public void tapJumpsFromCloudThenHovers() {
		GameLayer game = playGame();
		ChildBird bird = game._childBird;
		// Jumping gives an upward speed of 1050 and moves the bird off its cloud onto the game
		// layer.
		tap(480, 800);
		assertEquals(G.STATE_FLY, bird._nState);
		assertEquals(1050, bird._fSpeedY, 0.01);
		assertSame(game, bird.getParent());
		assertTrue(G.flySound.isPlaying());

		play(0.95);
		// A tap while flying makes the bird hover: its height holds for the next 0.45 s, and by
		// 0.65 s it is falling again.
		tap(480, 800);
		float y = bird.getPosition().y;
		play(0.45);
		assertEquals(y, bird.getPosition().y, 0.01);
		play(0.2);
		assertTrue(bird.getPosition().y < y);
	}

	@Test
	public void landingHigherScrollsScoresAndRecyclesClouds() throws Exception {
		GameLayer game = playGame();
		ChildBird bird = game._childBird;
		Cloud first = bird._currentCloud;
		// A sleeping cloud hides as soon as the bird leaves it.
		first._bSleep = true;
		tap(480, 800);
		assertFalse(first.getVisible());
		// 1.3 s is enough to land on the next cloud up; a first landing scores 2.
		play(1.3);
		Cloud second = bird._currentCloud;
		assertNotSame(first, second);
		assertEquals(G.STATE_IDLE, bird._nState);
		assertEquals("2", label(game, "_scoreLabel"));
		// The world then scrolls until the new cloud rests at y 200.
		play(1.5);
		assertEquals(200, second.getPosition().y, 0.5);

		// The next landing comes while the combo bar still runs: the combo grows to 2.
		tap(480, 800);
		play(1.3);
		// 6 means this landing earned 4, twice the first landing's 2, which matches the combo of
		// 2.
		assertEquals("6", label(game, "_scoreLabel"));
		play(1.5);
		// The expected height works out to 200 + 2000 - 800 = 1400.
		assertEquals(200 + 5 * 400 - 2 * 400, first.getPosition().y, 0.5);
	}

	@Test
	public void enemyBirdGrabsCarriesAndDrops() throws Exception {
		GameLayer game = playGame();
		ChildBird bird = game._childBird;
		EnemyBird enemy = child(game, EnemyBird.class);
		CCNode body = enemy.getChildren().get(0);
		tap(480, 800);
		// Moves the enemy so that its body, its first child, lands at x 600 and y 300 in game
		// space, in the rising bird's path; the body's own x offset is subtracted for that.
		enemy.setPosition(600 - body.getPosition().x, 300);
		play(0.2);
		// The grab reparents the bird onto the enemy's body.
		assertSame(body, bird.getParent());
		assertTrue(G.peekSound.isPlaying());
		// The bird is still carried at 2.4 s and dropped by 2.7 s, costing one life, so 5 becomes
		// 4.
		play(2.2);
		assertSame(body, bird.getParent());
		play(0.3);
		assertNotSame(body, bird.getParent());
		assertEquals("4", label(game, "_liveLabel"));
	}

	@Test
	public void fallCostsLifeAndMotherBringsBirdBack() throws Exception {
		GameLayer game = playGame();
		ChildBird bird = game._childBird;
		Cloud cloud = bird._currentCloud;
		jumpOffClouds(game);
		play(2.2);
		assertEquals("4", label(game, "_liveLabel"));
		assertTrue(G.dieSound.isPlaying());
		// During the rescue the bird hangs from a MumBird.
		assertTrue(bird.getParent() instanceof MumBird);
		play(2);
		// After 2 more seconds the bird is back on the cloud it left. That cloud is shown again,
		// lives stay at 4, the score is still 0, and the bird can jump again.
		assertSame(cloud, bird._currentCloud);
		assertSame(cloud._cloud, bird.getParent());
		assertTrue(cloud.getVisible());
		assertEquals("4", label(game, "_liveLabel"));
		assertEquals("0", label(game, "_scoreLabel"));
		tap(480, 800);
		assertEquals(G.STATE_FLY, bird._nState);
	}

	@Test
	public void diagonalCloudKindsComeOnlyFromScore100() throws Exception {
		GameLayer game = playGame();
		// Takes the child four places after the current cloud in the game's child list and expects
		// it to be a Cloud.
		Cloud top = (Cloud) game.getChildren().get(game.getChildren().indexOf(game._childBird._currentCloud) + 4);
		for (int i = 0; i < 40; i++)
			assertFalse(recycledDiagonal(game, top));
		Field score = GameLayer.class.getDeclaredField("_nScore");
		score.setAccessible(true);
		// At 500, at least one of 40 recycles must give a diagonal kind; the 40 tries allow for
		// the kind being picked at random.
		score.setInt(game, 500);
		boolean diagonal = false;
		for (int i = 0; i < 40; i++)
			diagonal |= recycledDiagonal(game, top);
		assertTrue(diagonal);
	}

	/** Sends the cloud below the screen, lets the game recycle it and tells if it moves both ways. */
	private boolean recycledDiagonal(GameLayer game, Cloud cloud) {
		// A y of -1 is below the screen, so moveDown recycles this cloud.
		cloud.setPosition(cloud.getPosition().x, -1);
		game.moveDown();
		play(0.5);
		CGPoint p = cloud._cloud.getPosition();
		// Diagonal means the inner sprite has left both its centred x, half the cloud's width, and
		// y -30.
		return p.x != cloud.getContentSize().width / 2 && p.y != -30;
	}
}
