package zenveLia.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts MainActivity and plays it as a player would: taps, keys and time. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTest {
	protected MainActivity activity;

	/** Every sound lasts an hour: Robolectric's looping player piles up events at each loop. */
	@Before
	public void knowSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	protected void start() {
		// setup runs onCreate and onResume; each start also replaces MainActivity.activity.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		play(0.1);
	}

	/** Plays from the title until the bird rests on the first cloud and the world has settled. */
	protected GameLayer playGame() {
		start();
		tap(650, 320);
		// About 1 s of fade before the game shows, then 2.5 s until the bird rests.
		play(3.5);
		return layer(GameLayer.class);
	}

	/** Jumps and hides every cloud, as a sleeping one hides, so the bird falls off the screen. */
	protected void jumpOffClouds(GameLayer game) {
		tap(480, 800);
		for (CCNode n : game.getChildren())
			if (n.getZOrder() == game.CLOUD_ZORDER)
				((Cloud) n).hide();
	}

	protected void play(double seconds) {
		// Moves the main looper's clock ahead and runs every task due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Taps the screen at a point of the design space. */
	protected void tap(float x, float y) {
		// Design y counts up from the bottom, touch y down from the top: on 1080 x 1920, tap(480,
		// 800) hits 540, 960.
		float sx = x * G.scaleX, sy = G.display_h - y * G.scaleY;
		long now = SystemClock.uptimeMillis();
		// Down and up carry the same time, so each tap lasts no time at all.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
	}

	protected void pressKey() {
		// Only a key-down is sent; no key-up follows.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The text of the owner's CCLabelAtlas field. */
	protected static String label(Object owner, String field) throws ReflectiveOperationException {
		// getDeclaredField looks only at the owner's own class, not at its superclasses.
		Field f = owner.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return ((CCLabelAtlas) f.get(owner)).getString();
	}

	/** The first layer of the running scene that is of the given class, or null. */
	protected static <T> T layer(Class<T> type) {
		return child(CCDirector.sharedDirector().getRunningScene(), type);
	}

	/** The parent's first child that is of the given class, or null. */
	protected static <T> T child(CCNode parent, Class<T> type) {
		for (CCNode n : parent.getChildren())
			if (type.isInstance(n))
				return type.cast(n);
		return null;
	}
}
