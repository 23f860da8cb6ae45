// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a layer that keeps its
// colour and size; nothing is drawn.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	private ccColor4B color;

	/** A layer the window's size. */
	public static CCColorLayer node(ccColor4B color) {
		CGSize win = CCDirector.sharedDirector().winSize();
		return node(color, win.width, win.height);
	}

	public static CCColorLayer node(ccColor4B color, float w, float h) {
		CCColorLayer layer = new CCColorLayer();
		layer.color = color;
		layer.changeWidthAndHeight(w, h);
		return layer;
	}

	public void changeWidthAndHeight(float w, float h) {
		setContentSize(CGSize.make(w, h));
	}
}
