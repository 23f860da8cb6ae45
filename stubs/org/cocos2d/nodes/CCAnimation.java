// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: frames and their delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	private final List<CCTexture2D> frames = new ArrayList<CCTexture2D>();
	private final float delay;

	private CCAnimation(float delay) {
		this.delay = delay;
	}

	/**
	 * The name is dropped; cocos2d's animation keeps it.
	 */
	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation(delay);
	}

	public void addFrame(String path) {
		frames.add(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public List<CCTexture2D> frames() {
		return frames;
	}

	public float delay() {
		return delay;
	}
}
