// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: moves from where it
// starts to its point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCMoveBy {
	private final CGPoint end;

	private CCMoveTo(float duration, CGPoint end) {
		super(duration, null);
		this.end = end;
	}

	public static CCMoveTo action(float duration, CGPoint end) {
		return new CCMoveTo(duration, end);
	}

	@Override
	public void start(CCNode node) {
		CGPoint p = node.getPosition();
		delta = CGPoint.ccp(end.x - p.x, end.y - p.y);
		super.start(node);
	}
}
