/*
 * Shows a modal help card: a black overlay at alpha 200, the help image centred, and a close
 * button. In the constructor it registers as a targeted touch delegate that swallows touches, at
 * priority Integer.MIN_VALUE + 1. onBack removes that delegate before detaching the layer, and any
 * key press also closes it.
 */
package zenveLia.com;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4B;

public class HelpLayer extends CCLayer {
	public HelpLayer() {
		setAnchorPoint(0,0);
		CCColorLayer overlay = CCColorLayer.node(ccColor4B.ccc4(  0, 0, 0, 200 ), G.width, G.height );
		overlay.setPosition( 0, 0 );
		addChild( overlay );
		
		CCSprite bg = new CCSprite("game/help.png");
		bg.setAnchorPoint(0.5f, 0.5f);
		bg.setPosition(G.displayCenter());
		addChild(bg);

		CCMenuItemImage back = CCMenuItemImage.item(
				"game/btn_close.png",
				"game/btn_close_select.png", this, "onBack");
		back.setPosition(G.width * 0.8f, G.height * 0.75f);
		back.setScale(0.6f);

		CCMenu menu = CCMenu.menu(back);
		menu.setPosition(0, 0);
		addChild(menu);	
		
		// Swallowing touches at this priority keeps layers underneath from receiving them while
		// the card is open.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		setIsKeyEnabled(true);
	}

	public void onBack(Object sender) {
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		removeFromParentAndCleanup(true);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return true;
	}

	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {

		onBack(null);
		return true;
	}
}
