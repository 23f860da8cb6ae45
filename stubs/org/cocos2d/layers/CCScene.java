// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: the root of a scene.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public static CCScene node_2() {
		return new CCScene();
	}
}
