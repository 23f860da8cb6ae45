/*
 * Boots the game: attaches the cocos2d director to a full-screen GL view, fills G's shared globals
 * (real display size, the 960 x 1600 design size, the scale factors between them, the sound
 * players and the stored sound setting), loads an interstitial ad and runs a scene holding
 * MenuLayer. The director and background music are paused and resumed with the activity. The
 * static activity field lets other code reach the live instance, for example to call
 * showInterstitialAds.
 */
package zenveLia.com;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.evrevia.scoobyzombie.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

/**
 * Starts the engine in a full-screen view, sets up G and runs the title scene.
 */
public class MainActivity extends Activity {
	/**
	 * Holds the most recently created instance; it is set in onCreate and never cleared here.
	 */
	public static MainActivity activity;

	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, before the scene is built and started.
		activity = this;

		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		// The layers are laid out in a 960 x 1600 design space, scaled to the display.
		CGSize size = CCDirector.sharedDirector().winSize();
		G.display_w = size.width;
		G.display_h = size.height;
		G.width = 960;
		G.height = 1600;
		// Each axis is scaled on its own, so the aspect ratio is not kept: a 1080 x 1920 display
		// gives scaleX 1080 / 960 = 1.125 and scaleY 1920 / 1600 = 1.2.
		G.scaleX = G.display_w / G.width;
		G.scaleY = G.display_h / G.height;

		G.bgSound = MediaPlayer.create(this, R.raw.background);
		G.bgSound.setLooping(true);
		G.createSound = MediaPlayer.create(this, R.raw.create);
		G.peekSound = MediaPlayer.create(this, R.raw.peek);
		G.dieSound = MediaPlayer.create(this, R.raw.die);
		G.flySound = MediaPlayer.create(this, R.raw.fly);
		G.gameoverSound = MediaPlayer.create(this, R.raw.gameover_1);
		// Defaults to on when nothing is stored. Music is not started here; onResume, which
		// follows onCreate, starts it only when this is true.
		G.sound = getSharedPreferences("GameInfo", 0).getBoolean("sound", true);

		interstitial = new InterstitialAd(this);
		interstitial.loadAd(new AdRequest.Builder().build());

		CCScene scene = CCScene.node_2();
		scene.addChild(new MenuLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
		// Music is paused whatever the setting, and restarted on resume only if sound is on.
		G.bgSound.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		if (G.sound) {
			G.bgSound.start();
		}
	}

	public void showInterstitialAds() {
		// Posted to the UI thread, so this may be called from another thread, such as the
		// engine's.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Without a loaded ad nothing is shown; no further ad is loaded here after the one
				// requested in onCreate.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}
}
