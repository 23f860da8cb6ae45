// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: an action that a node
// steps each frame while it runs.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode node) {
		target = node;
	}

	/** Runs the action for dt seconds and gives back the part of dt left after it ended. */
	public abstract float run(float dt);

	public abstract boolean isDone();
}
