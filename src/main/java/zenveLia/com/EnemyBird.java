/*
 * An enemy whose outer sprite only fixes the collision box, while the inner _body flaps and
 * patrols one screen width right and back. onTimer must run each tick so that peek knows which way
 * _body is heading. peek carries a caught ChildBird off, and onDelay, reached by name through
 * CCCallFunc, drops the bird and restarts the patrol.
 */
package zenveLia.com;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCFlipX;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Enemy bird that flies back and forth across the screen and carries off the baby bird it catches.
 */
public class EnemyBird extends CCSprite {

	public EnemyBird(CGPoint pos) { 
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("game/cloud.png"); 
		if(tex != null){
			CGRect rect = CGRect.make(0,0,0,0);
			rect.size = tex.getContentSize();
			init(tex,rect);
		}
		_body = new  CCSprite("game/enemybird_1.png");
		addChild(_body);
		_body.setPosition(CGPoint.ccp(getContentSize().width/2,getContentSize().height/2));
		initWithPos(pos);
	}
	public void startAnimation() {
		
		CCAnimation pAn1 = CCAnimation.animation( "ffly", 0.05f);
		pAn1.addFrame("game/enemybird_1.png");
		pAn1.addFrame("game/enemybird_2.png");
		pAn1.addFrame("game/enemybird_3.png");
		pAn1.addFrame("game/enemybird_4.png");
		pAn1.addFrame("game/enemybird_3.png");
		pAn1.addFrame("game/enemybird_2.png");
		CCAnimate pAc1 = CCAnimate.action(pAn1, true);
		_body.runAction(CCRepeatForever.action(pAc1));
	}
	public void initWithPos(CGPoint pos) {
		this.setPosition(pos);
		_fBeforePosX = _body.getPosition().x;
		startAnimation();
		// Flipping after each sweep faces the body along its next move.
		CCMoveBy pMove1 = CCMoveBy.action_3(3, CGPoint.ccp(G.width, 0));
		CCMoveBy pMove2 = CCMoveBy.action_3(3, CGPoint.ccp(-G.width, 0));
		CCSequence pSeq1 = CCSequence.actions(pMove1, CCFlipX.action(true),
				pMove2, CCFlipX.action(false));
		_body.runAction(CCRepeatForever.action(pSeq1));
	}

	public void peek(ChildBird bird) {
		if (G.sound) {
			G.peekSound.start();
		}
		_pChild = bird;
		bird.removeFromParentAndCleanup(false);
		_body.addChild(bird);
		bird.setPosition(_body.getContentSize().width/2,10); 
		// stopAllActions also ends the flapping, hence the startAnimation call below. The carry
		// goes G.width to the right if _fSpeedX > 0, and otherwise to the left, including when the
		// speed is zero.
		_body.stopAllActions();
		CCIntervalAction act = CCSequence.actions(CCDelayTime.action_3(0.5f),
				CCMoveBy.action_3(2, CGPoint.ccp(
						_fSpeedX > 0 ? G.width : -G.width, 0)),
				CCCallFunc.action(this, "onDelay"));
		_body.runAction(act);
		startAnimation();
	}
	public void onTimer(float f){
		// Half the body's x rate per tick; peek reads only its sign.
		_fSpeedX = ((_body.getPosition().x - _fBeforePosX) / f) * 0.5f;		
		_fBeforePosX =_body.getPosition().x;
	}
	public void onDelay() {
		// The bird goes back to the enemy's parent at (-100, -100) with state FLY, so its own
		// onTimer resumes its fall from there.
		_body.removeChild(_pChild, false);
		this.getParent().addChild(_pChild);
		_pChild.setPosition(-100,-100);
		_pChild._nState = G.STATE_FLY;
		_body.stopAllActions();
		// The body returns to center unflipped, so the patrol restarts the same way initWithPos
		// starts it.
		_body.setPosition(CGPoint.ccp(getContentSize().width/2,getContentSize().height/2));
		_body.setFlipX(false);
		
		startAnimation();

		CCMoveBy pMove1 = CCMoveBy.action_3(3, CGPoint.ccp(G.width, 0));
		CCMoveBy pMove2 = CCMoveBy.action_3(3, CGPoint.ccp(-G.width, 0));
		CCSequence pSeq1 = CCSequence.actions(pMove1, CCFlipX.action(true),
				pMove2, CCFlipX.action(false));
		_body.runAction(CCRepeatForever.action(pSeq1));
	}

	public CGRect getCollisionRect() {
		CGRect rt = this.getBoundingBox();
		CGPoint pos = _body.getPosition();
		pos.x -= getContentSize().width / 2;
		pos.y += 30;
		// The origin shifts by the body's x minus half the width, and by the body's y plus 30.
		// With the body centered, x is unchanged and y rises by half the height plus 30.
		return CGRect.make(rt.origin.x + pos.x, rt.origin.y + pos.y,
				rt.size.width, rt.size.height);
	}
	public float _fSpeedX;
	private float _fBeforePosX;
	private CCSprite _body;
	private ChildBird _pChild;
}
