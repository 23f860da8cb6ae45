// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: repeats without end.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction action;

	private CCRepeatForever(CCIntervalAction action) {
		this.action = action;
	}

	public static CCRepeatForever action(CCIntervalAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		action.start(node);
	}

	@Override
	public float run(float dt) {
		while (true) {
			dt = action.run(dt);
			if (!action.isDone())
				return 0;
			action.start(target);
			if (dt <= 0)
				return 0;
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
