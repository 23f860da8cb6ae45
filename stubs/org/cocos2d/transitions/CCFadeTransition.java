// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a scene that hands over
// to the next one after the fade's time; the fade itself is not drawn.
package org.cocos2d.transitions;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCFadeTransition extends CCScene {
	private CCScene next;

	public static CCFadeTransition transition_2(float t, CCScene scene) {
		CCFadeTransition transition = new CCFadeTransition();
		transition.next = scene;
		transition.runAction(CCSequence.actions(CCDelayTime.action_3(t), CCCallFunc.action(transition, "finish")));
		return transition;
	}

	public void finish() {
		CCDirector.sharedDirector().replaceScene(next);
	}
}
