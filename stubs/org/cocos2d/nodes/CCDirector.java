// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves. The director runs
// frames on the main looper, 1/60 s apart: it swaps in a replaced scene, then calls the scheduled
// selectors and steps the actions of every node of the running scene. Nothing is drawn.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private static final long FRAME_MS = 1000 / 60;

	private View view;
	private Handler handler;
	private CCScene runningScene, nextScene;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			// Frames tick on the main thread here, while cocos2d ticks them on its GL render
			// thread.
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			handler.postDelayed(this, FRAME_MS);
			if (nextScene != null) {
				runningScene.onExit();
				runningScene = nextScene;
				nextScene = null;
				runningScene.onEnter();
			}
			// A snapshot: callbacks may move, add and remove nodes without one ticking twice.
			List<CCNode> nodes = new ArrayList<CCNode>();
			((CCNode) runningScene).visit(nodes);
			for (CCNode n : nodes)
				n.tickSelectors(dt);
			for (CCNode n : nodes)
				n.tickActions(dt);
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View v) {
		view = v;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	/** The display's size in pixels. */
	public CGSize winSize() {
		DisplayMetrics m = view.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** Starts afresh: the last scene leaves, its frames end and every delegate is dropped. */
	public void runWithScene(CCScene scene) {
		if (runningScene != null) {
			runningScene.onExit();
			pause();
		}
		CCTouchDispatcher.sharedDispatcher().removeAllDelegates();
		runningScene = scene;
		nextScene = null;
		scene.onEnter();
		handler = new Handler(Looper.getMainLooper());
		resume();
	}

	/** Takes effect at the next frame. */
	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public void pause() {
		handler.removeCallbacks(frame);
	}

	public void resume() {
		pause();
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}
}
