// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: calls the target's public
// no-argument method once, when reached.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCIntervalAction {
	private final Object receiver;
	private final String selector;

	private CCCallFunc(Object receiver, String selector) {
		super(0);
		this.receiver = receiver;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	protected void update(float t) {
		CCNode.invoke(receiver, selector, null, null);
	}
}
