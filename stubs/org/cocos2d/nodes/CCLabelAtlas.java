// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a label of fixed-size
// characters from a char map; it keeps its text and size and draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
	private String text;
	private int itemWidth, itemHeight;

	/**
	 * first is ignored; cocos2d maps each character through it.
	 */
	public static CCLabelAtlas label(String text, String charMap, int w, int h, char first) {
		CCTextureCache.sharedTextureCache().addImage(charMap);
		CCLabelAtlas label = new CCLabelAtlas();
		label.itemWidth = w;
		label.itemHeight = h;
		label.setString(text);
		return label;
	}

	public void setString(String s) {
		text = s;
		setContentSize(CGSize.make(s.length() * itemWidth, itemHeight));
	}

	public String getString() {
		return text;
	}
}
