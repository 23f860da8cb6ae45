// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves. In the running scene a
// menu is a swallowing targeted delegate: it claims a touch on a visible item and activates the
// item when the touch ends on it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	private CCMenuItem pressed;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
	}

	@Override
	public void onExit() {
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		pressed = itemAt(event);
		return pressed != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = pressed;
		pressed = null;
		if (item != null && itemAt(event) == item)
			item.activate();
		return true;
	}

	private CCMenuItem itemAt(MotionEvent event) {
		float winHeight = CCDirector.sharedDirector().winSize().height;
		CGPoint p = convertToNodeSpace(event.getX(), winHeight - event.getY());
		for (CCNode child : getChildren())
			if (child.getVisible() && child.getBoundingBox().contains(p.x, p.y))
				return (CCMenuItem) child;
		return null;
	}
}
