/*
 * A cloud the bird can land on. The outer sprite fixes the collision box, while the inner _cloud
 * sprite flaps and loops along a path chosen by type. onTimer must run each tick to derive the
 * speeds a launching ChildBird inherits. peek attaches a landed bird to _cloud so that it rides
 * the path.
 */
package zenveLia.com;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Cloud extends  CCSprite {
	
	public CCSprite _cloud;

	private CCSprite _sleepSign;
	
	private float _fBeforePosX;
	public float _fSpeedX = 0; 
	public boolean _bSleep = false;
	
	public float _fSpeedY = 0,_beforeY = 0;
	
	/**
	 * _cloud hangs 30 below the outer sprite's bottom center, and the sleep sign is centered on
	 * _cloud.
	 */
	public Cloud(int nType, CGPoint pos, boolean bSleep) { 
		CGRect rect = CGRect.make(0,0,0,0);
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("game/cloud.png"); 
		if(tex != null){ 
		    rect.size = tex.getContentSize();
		    init(tex, rect);
		} 
		   
		_cloud = CCSprite.sprite("game/cloud_1.png");
		_sleepSign = CCSprite.sprite("game/sleep.png");
		_cloud.setPosition(CGPoint.ccp(rect.size.width/2,-30));
	    _sleepSign.setPosition(CGPoint.ccp(_cloud.getContentSize().width/2,_cloud.getContentSize().height/2));
		addChild(_cloud);
		_cloud.addChild(_sleepSign);
		initWithType(nType, pos, bSleep);
	}
	/**
	 * Can be re-run on an existing cloud. stopAllActions and the position reset keep old paths
	 * from stacking, and _fBeforePosX matches that reset x, so the first measured speed is zero.
	 */
	public void initWithType(int nType, CGPoint pos, boolean bSleep) {
		_fSpeedX = 0;
		_fBeforePosX = getContentSize().width/2;
		_bSleep = bSleep;
		_beforeY = pos.y;
		this.setPosition(pos);
		this.setVisible(true);
		CCIntervalAction act = CCIntervalAction.action_2(0.1f);
		// Each path sums to zero displacement, for example type 1 moves -180, then +360, then
		// -180, so repeating it forever loops in place. Any other type keeps a 0.1 s interval that
		// moves nothing.
		switch (nType) {
		case 1:
			act = CCSequence.actions(CCMoveBy.action_3(1, CGPoint.ccp(
					-180, 0)), CCMoveBy.action_3(2, CGPoint.ccp(
					360, 0)), CCMoveBy.action_3(1, CGPoint.ccp(
					-180, 0)));
			break;
		case 2:
			act = CCSequence.actions(CCMoveBy.action_3(1, CGPoint.ccp(0,
					100)), CCMoveBy.action_3(2, CGPoint.ccp(0,
					-200)), CCMoveBy.action_3(1, CGPoint.ccp(0,
					100)));
			break;
		case 3:
			act = CCSequence.actions(CCMoveBy.action_3(1.5f, CGPoint.ccp(
					-90, -30)), CCMoveBy.action_3(3,
					CGPoint.ccp(180, 60)), CCMoveBy
					.action_3(1.5f, CGPoint.ccp(-90, -30)));
			break;
		case 4:
			act = CCSequence.actions(CCMoveBy.action_3(1.5f, CGPoint.ccp(
					180, 60)), CCMoveBy.action_3(3,
					CGPoint.ccp(-360, -120)), CCMoveBy
					.action_3(1.5f, CGPoint.ccp(180, 60)));
			break;
		case 5:
			act = CCSequence.actions(CCMoveBy.action_3(1, CGPoint.ccp(
					-180, 40)), CCMoveBy.action_3(1, CGPoint.ccp(
							180, 40)), CCMoveBy.action_3(1, CGPoint.ccp(
									180, -40)), CCMoveBy.action_3(1, CGPoint.ccp(
											-180, -40)));
			break;
		}
		
		_cloud.stopAllActions();
		_cloud.setPosition(CGPoint.ccp(getContentSize().width/2,-30));
		CCAnimation pAn1 = CCAnimation.animation( "ffffly", 0.2f);
		pAn1.addFrame("game/cloud_1.png");
		pAn1.addFrame("game/cloud_2.png");
		pAn1.addFrame("game/cloud_3.png");
		pAn1.addFrame("game/cloud_4.png");
		pAn1.addFrame("game/cloud_5.png");
		pAn1.addFrame("game/cloud_4.png");
		pAn1.addFrame("game/cloud_3.png");
		pAn1.addFrame("game/cloud_2.png");
	
		
		CCAnimate pAc1 = CCAnimate.action(pAn1, true);
		_cloud.runAction(CCRepeatForever.action(pAc1));
		_cloud.runAction(CCRepeatForever.action(act));
		
		_sleepSign.setVisible(_bSleep);
		
		
	}
	public void onTimer(float f){
		// f must be non-zero. The x speed is half the inner sprite's measured rate, so 3.6 px in
		// 0.02 s gives 90. The y speed tracks the Cloud node's own position, which the path
		// actions do not move.
		_fSpeedX = ((_cloud.getPosition().x - _fBeforePosX) / f) * 0.5f;		
		_fBeforePosX =_cloud.getPosition().x;
		
		_fSpeedY = (this.getPosition().y - _beforeY) / f ;		
		_beforeY = this.getPosition().y;
	}
	public void hide() {
		this.setVisible(false);
	}

	public void peek(ChildBird bird) {
		// The bird sits at the top center of _cloud, 50 below its top edge, and then follows the
		// path.
		CGPoint point = CGPoint.ccp(_cloud.getContentSize().width/2, _cloud.getContentSize().height-50);

		bird.removeFromParentAndCleanup(false);
		_cloud.addChild(bird);
		bird.setPosition(point);
	}

	public CGRect getCollisionRect() {
		CGRect rt = this.getBoundingBox();
		CGPoint pos = _cloud.getPosition();
		pos.x -= getContentSize().width / 2;
		pos.y += 30;
		// The bounding box shifts by _cloud's offset from its reset spot. The +30 and -30 on y
		// cancel, and the height grows by 30. With _cloud at (width/2 + 90, -30), the box moves 90
		// right and 30 down.
		return CGRect.make(rt.origin.x + pos.x, rt.origin.y + pos.y - 30,
				rt.size.width, rt.size.height + 30);
	}

}
