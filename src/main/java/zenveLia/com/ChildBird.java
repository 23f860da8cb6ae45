/*
 * A sprite that moves itself while flying and is re-parented when it lands. The game loop must
 * call onTimer each tick with the elapsed seconds. onCollision switches the bird to idle and hands
 * it to a Cloud or EnemyBird through their peek method. fly launches it again from the cloud it
 * rides. _nState, _currentCloud and _oldCloud carry this state between calls.
 */
package zenveLia.com;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * The baby bird the player moves: it sits on a cloud, jumps, hovers and falls.
 */
public class ChildBird extends CCSprite {

	public ChildBird(CGPoint pos) { 
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("game/babybird_1.png"); 
		if(tex != null){
			CGRect rect = CGRect.make(0,0,0,0);
			rect.size = tex.getContentSize();
			init(tex,rect);
		}
		this.setPosition(pos);
		_nState = G.STATE_FLY;
	}
	/**
	 * While flying and not hovering, x moves at constant speed, and the y speed drops by 1176 per
	 * second before y is updated; with f = 0.02, _fSpeedY loses 23.52 per tick. The idle state
	 * sets _bStop, which arms pause, and each hovering tick clears it, so the bird gets at most
	 * one hover per launch.
	 */
	public void onTimer(float f){
		if (_nState == G.STATE_IDLE) {
			_bStop = true;
		} else if (_fTime > 0) {
			_fTime -= f;
			_bStop = false;
		} else {
			CGPoint p = this.getPosition();
			p.x += _fSpeedX * f;
			_fSpeedY -= (1176 * f);
			p.y += _fSpeedY * f;
			this.setPosition(p);
		}
	}
	public void onCollision(CCSprite sender, int nOtherID) {
		if (_nState == G.STATE_FLY) {
			// Objects lower than the cloud the bird last landed on are ignored, so falling past
			// them does not catch the bird.
			if(_currentCloud != null && sender.getPosition().y< _currentCloud.getPosition().y){
				return;
			}
			_nState = G.STATE_IDLE;
			this.stopAllActions();
			CCAnimation pAn;
				pAn = CCAnimation.animation( "rrr", 0.4f);
				pAn.addFrame("game/babybird_1.png");
				pAn.addFrame("game/babybird_8.png");
				pAn.addFrame("game/babybird_8.png");
				pAn.addFrame("game/babybird_1.png");
				pAn.addFrame("game/babybird_8.png");
				pAn.addFrame("game/babybird_1.png");
				pAn.addFrame("game/babybird_8.png");
				pAn.addFrame("game/babybird_1.png");
				pAn.addFrame("game/babybird_1.png");
			CCIntervalAction act = CCAnimate.action(pAn);
			act = CCRepeat.action(act, 50);
			this.runAction(act);
			if(nOtherID == G.OBJECT_CLOUD){
				((Cloud) sender).peek(this);
				_currentCloud = (Cloud)sender;
			} 
			else if (nOtherID == G.OBJECT_ENEMY) {
				((EnemyBird) sender).peek(this);
			}
		}
	}
	public Cloud _currentCloud;
	private boolean _bStop = false; 
	public void pause() {
		// Hovers only while falling. Setting _fTime to .5 freezes movement in onTimer for half a
		// second, and the zeroed speeds make the bird drop from rest afterwards.
		if (_nState == G.STATE_FLY && _bStop == true && _fSpeedY < 0) {
			_fTime = .5f;
			CCAnimation pAn;
				pAn = CCAnimation.animation("rrr", 0.1f);
				pAn.addFrame("game/babybird_1.png");
				pAn.addFrame("game/babybird_6.png");
				pAn.addFrame("game/babybird_7.png");
				pAn.addFrame("game/babybird_6.png");
		
			CCIntervalAction act = CCAnimate.action(pAn);
			act = CCRepeat.action(act, 10);
			this.runAction(act);

			_fSpeedY = 0;
			_fSpeedX = 0;
		}
	}

	public void fly() {
		if (_nState == G.STATE_IDLE
				&& getParent().getParent().getZOrder() == GameLayer.CLOUD_ZORDER) {
			if (G.sound) {
				G.flySound.start();
			}
			Cloud c = (Cloud) getParent().getParent();
			_oldCloud = c;
			CGRect rt = c.getCollisionRect();
			CGPoint pos = CGPoint.ccp(CGRect.midX(rt), CGRect.maxY(rt));
			if (c._bSleep == true) {
				c.hide();
			}
			// Moving the bird to the cloud's parent frees it from the cloud's motion. It still
			// inherits the cloud's speed, with 1050 added upward.
			this.removeFromParentAndCleanup(false);
			c.getParent().addChild(this);
			this.setPosition(pos);
			_fSpeedX = c._fSpeedX;
			_fSpeedY = 1050 + c._fSpeedY;
			_nState = G.STATE_FLY;
			CCAnimation pAn;
				pAn = CCAnimation.animation( "rrr", .1f);
				pAn.addFrame("game/babybird_1.png");
				pAn.addFrame("game/babybird_6.png");
				pAn.addFrame("game/babybird_7.png");
				pAn.addFrame("game/babybird_6.png");
			
		
			CCIntervalAction act = CCAnimate.action(pAn);
			act = CCRepeat.action(act, 4);
			this.runAction(act);

		} else {
			pause();
		}
	}

	public float _fSpeedX;
	public float _fSpeedY;
	private float _fTime;
	public int _nState;
	/**
	 * True once the bird has landed on a cloud other than the one it last launched from.
	 */
	public boolean iAmInOther() {
		return _oldCloud != _currentCloud;
	}
	public Cloud _oldCloud;

}
