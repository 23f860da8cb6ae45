// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: sets the sprite's flipX
// once, when reached.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCSprite;

public class CCFlipX extends CCIntervalAction {
	private final boolean flipX;

	private CCFlipX(boolean flipX) {
		super(0);
		this.flipX = flipX;
	}

	public static CCFlipX action(boolean flipX) {
		return new CCFlipX(flipX);
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setFlipX(flipX);
	}
}
