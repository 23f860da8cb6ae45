// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a menu item calls its
// target's public selector(Object sender) when activated.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	protected Object target;
	protected String selector;

	protected CCMenuItem() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public void activate() {
		if (target != null)
			CCNode.invoke(target, selector, Object.class, this);
	}
}
