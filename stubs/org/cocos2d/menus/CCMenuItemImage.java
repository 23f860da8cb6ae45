// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: an item the size of its
// normal image; both images must exist.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;

public class CCMenuItemImage extends CCMenuItem {
	public static CCMenuItemImage item(String normal, String selected) {
		return item(normal, selected, null, null);
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage();
		item.setContentSize(CCTextureCache.sharedTextureCache().addImage(normal).getContentSize());
		// Only loaded, never shown when selected, unlike cocos2d.
		CCTextureCache.sharedTextureCache().addImage(selected);
		item.target = target;
		item.selector = selector;
		return item;
	}
}
