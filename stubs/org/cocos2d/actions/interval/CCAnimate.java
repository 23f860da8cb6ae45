// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: gives the sprite each
// frame's texture for the animation's delay; with restoreOriginalFrame the first texture comes
// back at the end.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class CCAnimate extends CCIntervalAction {
	private final List<CCTexture2D> frames;
	private final boolean restoreOriginalFrame;
	private CCTexture2D original;

	private CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
		super(animation.frames().size() * animation.delay());
		frames = animation.frames();
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(CCAnimation animation) {
		return action(animation, true);
	}

	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		original = ((CCSprite) node).getTexture();
	}

	@Override
	protected void update(float t) {
		CCSprite sprite = (CCSprite) target;
		if (t >= 1 && restoreOriginalFrame)
			sprite.setTexture(original);
		else
			sprite.setTexture(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
	}
}
