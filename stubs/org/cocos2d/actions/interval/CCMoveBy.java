// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: moves by a delta spread
// over the duration, so moves that run together add up.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	protected CGPoint delta;
	private float shown;

	protected CCMoveBy(float duration, CGPoint delta) {
		super(duration);
		this.delta = delta;
	}

	public static CCMoveBy action_3(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		shown = 0;
	}

	@Override
	protected void update(float t) {
		CGPoint p = target.getPosition();
		target.setPosition(p.x + delta.x * (t - shown), p.y + delta.y * (t - shown));
		shown = t;
	}
}
