// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: an action that lasts its
// duration; on its own it does nothing else.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCIntervalAction extends CCAction {
	protected final float duration;
	private float elapsed;
	protected boolean done;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	public static CCIntervalAction action_2(float duration) {
		return new CCIntervalAction(duration);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		elapsed = 0;
		done = false;
	}

	@Override
	public float run(float dt) {
		float left = duration - elapsed;
		if (dt < left) {
			elapsed += dt;
			update(elapsed / duration);
			return 0;
		}
		elapsed = duration;
		done = true;
		update(1);
		return dt - left;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	/** Shows the action at t, from 0 at its start to 1 at its end. */
	protected void update(float t) {
	}
}
