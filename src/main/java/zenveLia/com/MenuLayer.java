/*
 * Title screen with a background, start, help and sound buttons. Start replaces the scene with a
 * fresh GameLayer behind a 0.7 s fade. Help stacks a HelpLayer on top of this layer. The sound
 * toggle flips the global flag and persists it under "sound" in the "GameInfo" preferences, then
 * starts or pauses the background music. Any key press ends the app process.
 */
package zenveLia.com;

import static org.cocos2d.types.CGPoint.ccp;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class MenuLayer extends CCLayer {
	public MenuLayer() {
		setScaleX(G.scaleX);
		setScaleY(G.scaleY);
		setAnchorPoint(0, 0);

		// background
		CCSprite bg = new CCSprite("game/background.png");
		bg.setPosition(G.displayCenter());
		addChild(bg);

		// definitions of menu items (buttons for menu)
		CCMenuItemImage play = CCMenuItemImage.item(
				"game/btn_start.png",
				"game/btn_start_select.png", this, "onPlay");
		play.setPosition(ccp(650, 320));

		CCMenuItemToggle sound = CCMenuItemToggle.item(this, "onMusic", CCMenuItemImage.item("game/btn_sound.png", "game/btn_sound.png"),
				CCMenuItemImage.item("game/btn_sound_stop.png", "game/btn_sound_stop.png"));
		// Toggle index 0 means sound on, so the button opens showing the saved setting.
		sound.setSelectedIndex(G.sound ? 0 : 1);
		sound.setPosition(ccp(270, 180));

		CCMenuItemImage help = CCMenuItemImage.item(
				"game/btn_help.png",
				"game/btn_help_select.png", this, "onHelp");
		help.setPosition(ccp(100, 180));

		CCMenu menu = CCMenu.menu(play, help, sound);
		menu.setPosition(0, 0);
		addChild(menu);

		setIsKeyEnabled(true);

	}

	public void onPlay(Object sender) {
		CCScene s = CCScene.node_2();
		s.addChild(new GameLayer());
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition_2(0.7f, s));
	}

	public void onMusic(Object sender) {

		G.sound = !G.sound;

		SharedPreferences sp = CCDirector.sharedDirector().getActivity().getSharedPreferences("GameInfo", 0);
		SharedPreferences.Editor et = sp.edit();
		et.putBoolean("sound", G.sound);
		et.commit();

		if (G.sound) {
			G.bgSound.start();
		}
		else {
			G.bgSound.pause();
		}
	}

	public void onHelp(Object sender) {
		if (G.sound) {
			G.bgSound.start();
		}
		// Added as a child rather than a new scene, so the menu stays underneath and reappears
		// when the help card removes itself.
		HelpLayer helpLayer = new HelpLayer();
		addChild(helpLayer);
	}


	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {

		// Any key, including back, ends the whole app process at once.
		android.os.Process.killProcess(android.os.Process.myPid());
		Runtime r = Runtime.getRuntime();
		r.gc();
		System.gc();

		return true;
	}
}
