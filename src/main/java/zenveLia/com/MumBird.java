/*
 * Shows a flapping bird sprite that waits off screen and carries a child bird away from its cloud.
 * helpChild pauses the cloud, makes the child a child of this sprite and starts a flight sequence.
 * The sequence calls onDelay, which hands the child back to the scene and starts the parent's
 * "onTimer" schedule, and then onResumeSchedule, which resumes the cloud and shows every
 * cloud-layer node again. _childBird is shared state between the three methods, so helpChild must
 * run first.
 */
package zenveLia.com;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class MumBird extends CCSprite {
	/**
	 * Set by helpChild and read by the two sequence callbacks; those callbacks do not check it for
	 * null.
	 */
	public ChildBird _childBird;
	
	public MumBird() {
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage("game/mum_bird1.png");
		if (texture != null) {
			// The rect takes the full texture size, so the sprite shows the whole first frame.
			CGRect rect = CGRect.make(0, 0, 0, 0);
			rect.size = texture.getContentSize();
			this.init(texture, rect);
		}
		
		setFlipX(true);
		// Parks the sprite off screen until helpChild moves it.
		setPosition(CGPoint.ccp(-100, -100));
		
		
		// Six frames at 0.05 s make one 0.3 s wing beat that plays 1,2,3,4,3,2 so the loop flows
		// back smoothly.
		CCAnimation pAn = CCAnimation.animation("fffly", 0.05f);
		pAn.addFrame("game/mum_bird1.png");
		pAn.addFrame("game/mum_bird2.png");
		pAn.addFrame("game/mum_bird3.png");
		pAn.addFrame("game/mum_bird4.png");
		pAn.addFrame("game/mum_bird3.png");
		pAn.addFrame("game/mum_bird2.png");
		
		CCAnimate pAc = CCAnimate.action(pAn);
		runAction(CCRepeatForever.action(pAc));

	}
	
	public void helpChild(ChildBird child) {
		if (G.sound)
			G.createSound.start();
		_childBird = child;
		
		_childBird._currentCloud.setVisible(true);
		_childBird._currentCloud._cloud.pauseSchedulerAndActions();
		
		// Top centre of the cloud's collision rect; the flight path uses it as its target.
		CGPoint pos = CGPoint.ccp(CGRect.midX(_childBird._currentCloud.getCollisionRect()), CGRect.maxY(_childBird._currentCloud.getCollisionRect()));
		
		// Passing false keeps the child's actions and schedules alive while it is moved under this
		// sprite.
		_childBird.removeFromParentAndCleanup(false);
		addChild(_childBird);
		// Child coordinates are local, so this hangs the child at the bottom centre of the mother
		// bird.
		_childBird.setPosition(getContentSize().width / 2, 0);
		_childBird._currentCloud = null;
		
		
		// The bird rises to x 50 and 150 above the cloud, then flies over it, drops the child, and
		// flies 1000 to the right. It resumes the clouds, sinks, and jumps back to its parked
		// point.
		runAction(CCSequence.actions(
				CCMoveTo.action(0.5f, CGPoint.ccp(50, pos.y + 150)),
				CCMoveTo.action(0.9f, CGPoint.ccp(pos.x, pos.y + 150)),
				CCCallFunc.action(this, "onDelay"),
				CCMoveBy.action_3(0.5f, CGPoint.ccp(1000, 0)),
				CCCallFunc.action(this, "onResumeSchedule"), 
				CCMoveTo.action(0.5f, CGPoint.ccp(1000, -100)),
				CCMoveTo.action(0.1f, CGPoint.ccp(-100, -100))));
	}
	
	public void onDelay() {
		// The bottom centre of the bounding box, in parent coordinates, is where the child was
		// hanging, so it does not jump when moved.
		CGRect rt = this.getBoundingBox();
		CGPoint pos = CGPoint.ccp(CGRect.midX(rt), CGRect.minY(rt));
		
		removeChild(_childBird, false);
		getParent().addChild(_childBird);
		_childBird.setPosition(pos);
		_childBird._fSpeedX = 0;
		_childBird._fSpeedY = 0;
		
		// The parent is expected to have an onTimer method that the scheduler can call.
		getParent().schedule("onTimer");

		
	}
	
	public void onResumeSchedule() {
		// This uses _currentCloud again after helpChild set it to null, so it must have been set
		// again before this call.
		_childBird._currentCloud._cloud.resumeSchedulerAndActions();
		// The cloud's parent is cast to GameLayer.
		GameLayer layer = (GameLayer)_childBird._currentCloud.getParent();
		
		for (int i = 0; i < layer.getChildren().size(); i++) {
			CCNode tmp = layer.getChildren().get(i);
			// Only the clouds are made visible again.
			if (tmp.getZOrder() == GameLayer.CLOUD_ZORDER) {
				tmp.setVisible(true);
			}
		}
		
	}
}
