// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a layer takes touches
// and keys, once enabled, while it is in the running scene.
package org.cocos2d.layers;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean touchEnabled, keyEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
		register(isRunning());
	}

	public void setIsKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
		register(isRunning());
	}

	@Override
	public void onEnter() {
		super.onEnter();
		register(true);
	}

	@Override
	public void onExit() {
		register(false);
		super.onExit();
	}

	private void register(boolean inScene) {
		CCTouchDispatcher.sharedDispatcher().setTouchLayer(this, inScene && touchEnabled);
		CCTouchDispatcher.sharedDispatcher().setKeyLayer(this, inScene && keyEnabled);
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return true;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
