/*
 * Builds the game-over overlay: a dimming layer, a centred panel, retry and home buttons, and the
 * current and high scores read from the "GameInfo" preferences. While it is shown, it claims
 * touches through the shared dispatcher. Each button removes that registration before it replaces
 * the scene with a fade.
 */
package zenveLia.com;

import android.app.Activity;
import android.content.SharedPreferences;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor4B;

public class ResultLayer extends CCLayer {


	public ResultLayer() {
		setAnchorPoint(0, 0);
		// Alpha 200 of 255 darkens the game behind the panel without hiding it.
		CCColorLayer colorLayer = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 200), G.width, G.height);
		colorLayer.setPosition(0, 0);
		addChild(colorLayer);
		
		CCSprite bg = new CCSprite("game/gameover.png");
		bg.setAnchorPoint(0.5f, 0.5f);
		bg.setPosition(G.displayCenter());
		addChild(bg);
		

		CCMenuItemImage btnRetry = CCMenuItemImage.item("game/btn_retry.png", "game/btn_retry_select.png", this, "onRetry");
		btnRetry.setPosition(G.width * 0.4f, G.height * 0.3f);
		CCMenuItemImage btnHome = CCMenuItemImage.item("game/btn_home.png", "game/btn_home_select.png", this, "onHome");
		btnHome.setPosition(G.width * 0.6f, G.height * 0.3f);
		CCMenu menu = CCMenu.menu(btnRetry, btnHome);
		menu.setPosition(0, 0);
		addChild(menu);
		
		SharedPreferences sp = CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo", Activity.MODE_PRIVATE);
		int currentScore = sp.getInt("CurrentScore", 0);
		int highScore = sp.getInt("HighScore", 0);
		
		// Atlas glyphs are 34 by 43 pixels, with '0' as the first character in font.png.
		CCLabelAtlas currentScoreLabel = CCLabelAtlas.label(String.format("%d", currentScore), "font.png", 34, 43, '0');
	
		// Half the text width, taken from digit count times 34. For example, "123" gives 1.5 * 34
		// = 51, so x = panel centre - 51 - 5. The later 1.2 scale is not part of this value.
		float w = (String.format("%d", currentScore).length() / 2.0f) * 34;
		currentScoreLabel.setPosition(bg.getContentSize().width / 2 - w - 5, bg.getContentSize().height / 2 + 10);
		bg.addChild(currentScoreLabel,10000);
		currentScoreLabel.setScale(1.2f);
		
		CCLabelAtlas highScoreLabel = CCLabelAtlas.label(String.format("%d", highScore), "font.png", 34, 43, '0');
		
		w = (String.format("%d", highScore).length() / 2.0f) * 34;
		highScoreLabel.setPosition(bg.getContentSize().width / 2 - w - 5, bg.getContentSize().height / 2 - 230);
		bg.addChild(highScoreLabel,10000);
		highScoreLabel.setScale(1.2f);
		
		// The priority is near Integer.MIN_VALUE and true swallows touches, so touches meant for
		// lower-priority delegates in the game underneath are blocked.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
	}
	
	public void onHome(Object sender) {
		if (G.sound)
			G.bgSound.start();
		// Unregisters first so the dispatcher no longer holds this layer after the scene is
		// replaced.
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		CCScene s = CCScene.node_2();
		s.addChild(new MenuLayer());
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition_2(0.7f, s));
	}
	
	public void onRetry(Object sender) {
		if (G.sound)
			G.bgSound.start();
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		CCScene s = CCScene.node_2();
		s.addChild(new GameLayer());
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition_2(0.7f, s));
	}
}
