// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a plain focusable view
// with no GL surface. Its touches go to the touch dispatcher and its key-downs to the key layers.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Moves and cancels are dropped; cocos2d dispatches those too.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			CCTouchDispatcher.sharedDispatcher().touchesBegan(event);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			CCTouchDispatcher.sharedDispatcher().touchesEnded(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return CCTouchDispatcher.sharedDispatcher().keyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
