// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: runs its actions one
// after another.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCIntervalAction[] actions;
	private int index;

	protected CCSequence(CCIntervalAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(CCIntervalAction[] actions) {
		float d = 0;
		for (CCIntervalAction a : actions)
			d += a.duration;
		return d;
	}

	public static CCSequence actions(CCIntervalAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		index = 0;
		actions[0].start(node);
	}

	@Override
	public float run(float dt) {
		while (index < actions.length) {
			dt = actions[index].run(dt);
			if (!actions[index].isDone())
				return 0;
			if (++index < actions.length)
				actions[index].start(target);
		}
		done = true;
		return dt;
	}
}
