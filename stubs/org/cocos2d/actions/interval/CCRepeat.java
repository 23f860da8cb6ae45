// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: runs an action n times.
package org.cocos2d.actions.interval;

import java.util.Arrays;

public class CCRepeat extends CCSequence {
	private CCRepeat(CCIntervalAction[] actions) {
		super(actions);
	}

	public static CCRepeat action(CCIntervalAction action, int times) {
		CCIntervalAction[] actions = new CCIntervalAction[times];
		Arrays.fill(actions, action);
		return new CCRepeat(actions);
	}
}
