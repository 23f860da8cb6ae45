// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a sprite keeps its
// texture and texture rect (its content size); nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private boolean flipX;

	public CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public CCSprite(String path) {
		this();
		setTexture(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	public void init(CCTexture2D tex, CGRect rect) {
		texture = tex;
		setTextureRect(rect);
	}

	public void setTexture(CCTexture2D tex) {
		texture = tex;
		setContentSize(tex.getContentSize());
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setTextureRect(CGRect rect) {
		setContentSize(rect.size);
	}

	/**
	 * Only stored; cocos2d draws the texture mirrored.
	 */
	public void setFlipX(boolean flip) {
		flipX = flip;
	}
}
