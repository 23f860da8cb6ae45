// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a texture's size only.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
	private final CGSize size;

	public CCTexture2D(float width, float height) {
		size = CGSize.make(width, height);
	}

	public CGSize getContentSize() {
		return CGSize.make(size.width, size.height);
	}
}
