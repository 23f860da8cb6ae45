/*
 * Runs one round of a vertical hopping game: the constructor builds the sky, the HUD, three birds,
 * five stacked clouds and a hidden combo bar, then schedules onTimer every frame. Each tick
 * onTimer shrinks the combo bar, advances the child, every cloud and every enemy, checks for a
 * death, and only then checks collisions. A landing on a cloud calls moveDown, which slides the
 * whole world down so that cloud ends near y = 200 and recycles anything that fell off screen, and
 * then adds to the score. Lives are counted down in childIsDied; at zero the score is saved to the
 * "GameInfo" preferences and a ResultLayer is put on top.
 */
package zenveLia.com;

import static org.cocos2d.types.CGPoint.ccp;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;

/**
 * Main play layer. Children are told apart by z-order alone: CLOUD_ZORDER means Cloud and
 * ENEMYBIRD_ZORDER means EnemyBird, and the loops cast on that basis, so no other child may use
 * those two z-orders.
 */
public class GameLayer extends CCLayer {

	public int			state;

	/**
	 * Grows by twice the combo count per scoring landing, and is set back to 0 after the game-over
	 * layer is added.
	 */
	private int			_nScore = 0;
	private int			_nCloudHeight = 0;
	private int			_nHighScore = 0;
	/**
	 * Lowered by one per death in childIsDied; reaching 0 ends the game.
	 */
	private int			_nLives = 5;
	private int			_nComboCount = 0;
	private boolean		_bOnce = true;

	/**
	 * Kind passed to a recycled cloud; its range widens with the score in moveDown.
	 */
	private int			_nCloudKind;
	/**
	 * Vertical gap between clouds; with five clouds the stack spans 5 × 400 = 2000, which is how
	 * far a recycled cloud is lifted.
	 */
	private int			_nCloudInterval = 400;
	/**
	 * The enemy starts at this height and is lifted by 0, 1 or 2 multiples of it when it drops
	 * below the screen.
	 */
	private int			_nEnemyInterval = 1500;
	public static final int	CLOUD_ZORDER = 1000;
	public static final int	ENEMYBIRD_ZORDER = 1001;

	private final float	MAX_COMBO_TIME = 3.0f;


	/**
	 * Three full-screen tiles stacked at y = -height, 0 and +height; the tile at the same index in
	 * the tree list is kept at the same position.
	 */
	private ArrayList<CCSprite>	_background		= new ArrayList<CCSprite>();
	private ArrayList<CCSprite>	_trees			= new ArrayList<CCSprite>();

	/**
	 * Running total of every scroll distance applied by moveDown.
	 */
	private int					_nLength		= 0;

	private CCLabelAtlas		_scoreLabel;
	private CCLabelAtlas		_liveLabel;

	public ChildBird			_childBird;

	private EnemyBird			_enemyBird1;

	private MumBird				_mumBird;


	/**
	 * Height of the first cloud's content, read once in the constructor.
	 */
	private float cloudHeight;

	/**
	 * Combo timer bar; its visible width is its texture rect, which decreaseComboTime shrinks and
	 * risingCombo restores.
	 */
	private CCSprite			_combo;
	private CCLabelAtlas		_comboLabel;

	public GameLayer() {
		if (G.sound) {
			G.bgSound.start();
		}

		// Solid sky colour, added first at z-order 0 so it draws behind everything.
		CCColorLayer bg = CCColorLayer.node(ccColor4B.ccc4(0x3a, 0xba, 0xde, 255));
		bg.changeWidthAndHeight(G.width, G.height);
		addChild(bg);

		// All positions below are in the layer's unscaled units, and this scale maps them onto the
		// screen.
		setScaleX(G.scaleX);
		setScaleY(G.scaleY);
		setAnchorPoint(0, 0);

		// definitions of menu items (buttons for menu)
		CCMenuItemImage home = CCMenuItemImage.item(
				"game/btn_home.png",
				"game/btn_home_select.png", this, "onHome");
		home.setPosition(825, 1530);
		CCMenuItemToggle sound = CCMenuItemToggle.item(this, "onMusic", CCMenuItemImage.item("game/btn_sound.png", "game/btn_sound.png"),
				CCMenuItemImage.item("game/btn_sound_stop.png", "game/btn_sound_stop.png"));
		sound.setPosition(ccp(700, 1530));
		// Toggle index 0 is the "sound on" image, 1 the "sound off" image.
		sound.setSelectedIndex(G.sound ? 0 : 1);

		CCMenu menu = CCMenu.menu(home, sound);
		menu.setPosition(0, 0);
		addChild(menu, 10000);


		// Digit labels from the font atlas: 34 × 43 glyphs, the first one being '0'.
		_scoreLabel = CCLabelAtlas.label(String.format("%d", _nScore), "font.png", 34, 43, '0');
		_scoreLabel.setPosition(350, G.height - 100);
		addChild(_scoreLabel, 10000);
		_scoreLabel.setScale(1.5f);
		_liveLabel = CCLabelAtlas.label(String.format("%d", _nLives), "font.png", 34, 43, '0');
		_liveLabel.setPosition(150, G.height - 100);
		addChild(_liveLabel, 10000);
		_liveLabel.setScale(1.5f);

		CCSprite label_score = new CCSprite("game/label_score.png");
		label_score.setPosition(300, G.height - 76);
		addChild(label_score, 10000);
		CCSprite label_live = new CCSprite("game/label_live.png");
		label_live.setPosition(100, G.height - 76);
		addChild(label_live, 10000);

		// Child at z 1002 draws above clouds and enemies; the mum bird at 1003 draws above the
		// child.
		_childBird = new ChildBird(ccp(G.width / 2, 400));
		addChild(_childBird, 1002);

		_enemyBird1 = new EnemyBird(ccp(0, _nEnemyInterval));
		addChild(_enemyBird1, ENEMYBIRD_ZORDER);

		_mumBird = new MumBird();
		addChild(_mumBird, 1003);

		// Five clouds at y = 100, 500, 900, 1300 and 1700 with kinds 0, 0, 0, 1, 2; the child
		// starts on the lowest.
		Cloud pCloud1 = new Cloud(0, ccp(G.width / 2, 100), false);
		addChild(pCloud1, CLOUD_ZORDER);
		cloudHeight = pCloud1.getContentSize().height;
		_childBird._currentCloud = pCloud1;
		Cloud pCloud2 = new Cloud(0, ccp(G.width / 2, _nCloudInterval + 100), false);
		addChild(pCloud2, CLOUD_ZORDER);
		Cloud pCloud3 = new Cloud(0, ccp(G.width / 2, _nCloudInterval * 2 + 100), false);
		addChild(pCloud3, CLOUD_ZORDER);
		Cloud pCloud4 = new Cloud(1, ccp(G.width / 2, _nCloudInterval * 3 + 100), false);
		addChild(pCloud4, CLOUD_ZORDER);
		Cloud pCloud5 = new Cloud(2, ccp(G.width / 2, _nCloudInterval * 4 + 100), true);
		addChild(pCloud5, CLOUD_ZORDER);

		_background.add(new CCSprite("game/back_1.png"));
		_background.get(0).setAnchorPoint(ccp(0, 0));
		_background.get(0).setPosition(ccp(0, -G.height));
		addChild(_background.get(0));
		_background.add(new CCSprite("game/back_2.png"));
		_background.get(1).setAnchorPoint(ccp(0, 0));
		_background.get(1).setPosition(0, 0);
		addChild(_background.get(1));
		_background.add(new CCSprite("game/back_3.png"));
		_background.get(2).setAnchorPoint(ccp(0, 0));
		_background.get(2).setPosition(0, G.height);
		addChild(_background.get(2));

		// Trees use z 1100, so they draw in front of all the birds and clouds.
		_trees.add(new CCSprite("game/tree_1.png"));
		_trees.get(0).setAnchorPoint(ccp(0, 0));
		_trees.get(0).setPosition(ccp(0, -G.height));
		addChild(_trees.get(0), 1100);
		_trees.add(new CCSprite("game/tree_2.png"));
		_trees.get(1).setAnchorPoint(ccp(0, 0));
		_trees.get(1).setPosition(0, 0);
		addChild(_trees.get(1), 1100);
		_trees.add(new CCSprite("game/tree_3.png"));
		_trees.get(2).setAnchorPoint(ccp(0, 0));
		_trees.get(2).setPosition(0, G.height);
		addChild(_trees.get(2), 1100);

		_combo = new CCSprite("game/bar.png");
		// This x is taken while the anchor is still centred; once the anchor becomes (0, 0.5) it
		// marks the bar's left edge, which centres the full-width bar.
		_combo.setPosition(ccp(G.width / 2 - _combo.getContentSize().width / 2, 250));
		addChild(_combo, 1100);
		_combo.setAnchorPoint(ccp(0.0f, 0.5f));
		// Hidden until the first combo, but decreaseComboTime still shrinks it from the start.
		_combo.setVisible(false);
		CCSprite comboBorder = new CCSprite("game/bar_border.png");
		comboBorder.setPosition(ccp(_combo.getContentSize().width / 2, _combo.getContentSize().height / 2));
		_combo.addChild(comboBorder, 1100);
		_comboLabel = CCLabelAtlas.label(String.format("%d", _nComboCount), "font.png", 34, 43, '0');
		// Count sits 20 units to the right of the bar, inside the bar's own coordinates.
		_comboLabel.setPosition(_combo.getContentSize().width + 20, _combo.getContentSize().height / 2);
		_combo.addChild(_comboLabel, 10000);
		_comboLabel.setScale(1.5f);
		_comboLabel.setAnchorPoint(ccp(0.0f, 0.5f));

		// onTimer drives all game logic each frame; childIsDied unschedules it on a death.
		schedule("onTimer");
		setIsTouchEnabled(true);
		setIsKeyEnabled(true);
		scheduleUpdate();
	}

	/**
	 * Scrolls everything down by the landed cloud's height above 200 over 1.5 s: a cloud at y =
	 * 500 gives fDelta = 300, so it settles at 200. Moves are relative, so positions read here are
	 * still the pre-scroll ones.
	 */
	public void moveDown() {
		CGPoint pos = _childBird._currentCloud.getPosition();

		final float fDelta = pos.y - 200.0f;

		if (fDelta != 1.0f) {
			_nLength += fDelta;
			for (int i = 0; i < 3; i++) {
				// A tile that is fully below the screen is lifted by three tile heights to the top
				// of the stack, and its tree follows it.
				if (_background.get(i).getPosition().y < -G.height) {
					_background.get(i).setPosition(_background.get(i).getPosition().x, _background.get(i).getPosition().y + G.height * 3);
					_trees.get(i).setPosition(_background.get(i).getPosition());
				}
				_background.get(i).runAction(CCMoveBy.action_3(1.5f, ccp(0, -fDelta)));
				_trees.get(i).runAction(CCMoveBy.action_3(1.5f, ccp(0, -fDelta)));
			}

			for (int i = 0; i < this.getChildren().size(); i++) {
				CCNode pTmp = this.getChildren().get(i);

				if (pTmp.getZOrder() == CLOUD_ZORDER) {

					// A cloud below the screen is rebuilt 2000 higher. The kind is a random 0–2
					// under 100 points, 0–3 under 300, 0–4 under 500 and 0–5 after that. The flag
					// is true with a 1-in-5 chance.
					if (pTmp.getPosition().y < 0) {

						if (_nScore < 100) 
							_nCloudKind = (int) (Math.random() * 100 ) % 3;
						else if (_nScore < 300)
							_nCloudKind = (int) (Math.random() * 100 ) % 4;
						else if (_nScore < 500)
							_nCloudKind = (int) (Math.random() * 100 ) % 5;
						else
							_nCloudKind = (int) (Math.random() * 100 ) % 6;
	
						((Cloud)pTmp).initWithType(_nCloudKind, ccp(pTmp.getPosition().x, pTmp.getPosition().y + _nCloudInterval * 5), (int)(Math.random() * 5) == 0);
					}
					pTmp.runAction(CCMoveBy.action_3(1.5f, ccp(0, -fDelta)));
				}

				// Once below y = 0 the enemy drops the move just queued and jumps to x = 0, raised
				// by 0, 1500 or 3000.
				if (pTmp.getZOrder() == ENEMYBIRD_ZORDER) {
					pTmp.runAction(CCMoveBy.action_3(1.5f, ccp(0, -fDelta)));
					if (pTmp.getPosition().y < 0) {
						pTmp.stopAllActions();
						pTmp.setPosition(0, pTmp.getPosition().y + (int) (Math.random() * 3) * _nEnemyInterval);
					}
				}
			}
		}
	}

	/**
	 * Returns true on the frame a death is counted, so onTimer skips collisions that frame.
	 */
	public boolean childIsDied() {
		// A death counts only when the child is flying and has fallen below y = -20.
		if (_childBird._nState == G.STATE_FLY && _childBird.getPosition().y < -20.0f) {

			// The die sound plays only while lives remain before the decrement, so the final death
			// gets the game-over sound instead.
			if (_nLives != 0 && G.sound)
				G.dieSound.start();

			_nLives--;

			if (_nLives > 0) {
				_mumBird.helpChild(_childBird);
			}

			// Pauses the game loop and drops any running combo on each death.
			this.unschedule("onTimer");
			_combo.setVisible(false);
			_liveLabel.setString(String.format("%d", _nLives));
			if (_nLives == 0) {

				SharedPreferences sp = CCDirector.sharedDirector().getActivity().getSharedPreferences(
						"GameInfo", 0);
				SharedPreferences.Editor edit = sp.edit();

				// The high score is overwritten only when it is beaten: a stored 40 against a
				// score of 60 becomes 60, and against 30 it stays 40.
				edit.putInt("CurrentScore", _nScore);

				_nHighScore = sp.getInt("HighScore", 0);

				if (_nHighScore < _nScore)
					edit.putInt("HighScore", _nScore);
					
				edit.commit();

				G.createSound.pause();
				G.bgSound.pause();
				if (G.sound)
					G.gameoverSound.start();

				// Result layer at z 100000 covers the HUD and the whole play field.
				ResultLayer pGameOver = new ResultLayer();
				addChild(pGameOver, 100000);
				_nScore = 0;

				MainActivity.activity.showInterstitialAds();
			}

			return true;
		}
		return false;
	}

	/**
	 * Frame tick. The bar is shrunk before scoring, so bDecreaseCombo tells whether the previous
	 * combo was still alive at the moment of this landing.
	 */
	public void onTimer(float dt) {

		boolean bDecreaseCombo = decreaseComboTime(dt);
		_childBird.onTimer(dt);
		for (int i = 0; i < this.getChildren().size(); i++) {
			CCNode pNode = this.getChildren().get(i);
			if (pNode.getZOrder() == CLOUD_ZORDER)
				((Cloud)pNode).onTimer(dt);
			else if (pNode.getZOrder() == ENEMYBIRD_ZORDER)
				((EnemyBird)pNode).onTimer(dt);
		}

		if (childIsDied() == false) {
			if (detectCollision(dt) == true) {

				moveDown();

				// Points come only when the landed cloud is above y = 400, before the scroll
				// finishes; landing back on the current cloud near 200 scores nothing.
				if (_childBird._currentCloud.getPosition().y > _nCloudInterval) {
					if (_childBird._nState == G.STATE_IDLE && _childBird.iAmInOther() == true) {
						_nCloudHeight++;
						_bOnce = false;
					}

					// An expired bar is refilled and the combo restarts at 1, so that landing
					// gives +2.
					if (bDecreaseCombo == false) {
						risingCombo();
						_nComboCount = 1;
					}

					// While the bar is still running and the child is idle, the combo grows.
					// Each landing adds twice the combo, e.g. a combo of 3 gives +6.
					if (bDecreaseCombo == true && _childBird._nState == G.STATE_IDLE) {
						_nComboCount++;
						risingCombo();
					} else if (bDecreaseCombo == false)
						_nComboCount = 1;

					_nScore = _nScore + _nComboCount * 2;
					_scoreLabel.setString(String.format("%d", _nScore));
					_comboLabel.setString(String.format("%d", _nComboCount));
				}

			}
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent me) {
		_childBird.fly();
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return true;
	}

	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {

		onHome(null);

		return true;
	}

	/**
	 * Builds a new scene holding a fresh MenuLayer and fades to it over 0.7 s; the current layer
	 * goes with the old scene.
	 */
	public void onHome(Object sender) {
		if (G.sound) {
			G.bgSound.start();
		}
		CCScene s = CCScene.node_2();
		s.addChild(new MenuLayer());
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition_2(0.7f, s));
	}

	/**
	 * Flips the global sound flag, saves it under "sound" in "GameInfo", and starts or pauses the
	 * background music to match.
	 */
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

	/**
	 * Shrinks the bar by a third of its texture width per second, so a full bar empties in 3 s;
	 * with a 300-wide texture and dt = 0.016 it loses 1.6 units. Returns false and hides the bar
	 * once the width would reach 0 or below.
	 */
	boolean decreaseComboTime(float dt) {

		float realWidth = _combo.getContentSize().width - (_combo.getTexture().getContentSize().width / 3.0f) * dt;

		if (realWidth <= 0.0f) {
			_combo.setVisible(false);
			return false;
		}
		final CGRect rect = CGRect.make(0, 0, realWidth, _combo.getTexture().getContentSize().height);

		_combo.setTextureRect(rect);

		return true;
	}

	/**
	 * Restores the full texture rect and shows the bar, restarting its 3 s countdown.
	 */
	public void risingCombo() {
		final CGRect rect = CGRect.make(0, 0, _combo.getTexture().getContentSize().width, _combo.getTexture().getContentSize().height);

		_combo.setVisible(true);
		_combo.setTextureRect(rect);
	}

	public boolean detectCollision(float dt) {
		// No collisions are checked while the child is idle.
		if (_childBird._nState == G.STATE_IDLE) {
			return false;
		}

		// Returns at the first cloud hit. Hidden children are skipped.
		for (int i = 0; i < this.getChildren().size(); i++) {

			CCNode pTmp = this.getChildren().get(i);

			if (pTmp.getVisible() == false)
			 continue;

			// Clouds catch the child only while it is falling (speed below 0), and only when its
			// position point lies inside the cloud's collision rect.
			if (pTmp.getZOrder() == CLOUD_ZORDER && _childBird._fSpeedY < 0) {
				if (((Cloud)pTmp).getCollisionRect().contains(_childBird.getPosition().x, _childBird.getPosition().y)) {

					_childBird.onCollision((CCSprite)pTmp, G.OBJECT_CLOUD);

					return true;
				}
			}
			else if (pTmp.getZOrder() == ENEMYBIRD_ZORDER) {
				// An enemy hit is passed on only when the child has a current cloud, and it
				// returns false so no scroll or scoring follows.
				if (((EnemyBird)pTmp).getCollisionRect().contains(_childBird.getPosition().x, _childBird.getPosition().y)) {
					if (_childBird._currentCloud != null) {
						_childBird.onCollision((CCSprite)pTmp, G.OBJECT_ENEMY);
					}

					return false;
				}
			}
		}

		return false;
	}
}
