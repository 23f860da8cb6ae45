// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves. Touches go first to the
// targeted delegates (lower priority number first; at equal priority the one added last first),
// then, unless one of them swallowed the touch, to each touch-enabled layer. Key-downs go to the
// key-enabled layers, the one registered last first, until one answers true.
package org.cocos2d.events;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher shared = new CCTouchDispatcher();

	private static class Targeted {
		final CCLayer delegate;
		final int priority;
		final boolean swallows;

		Targeted(CCLayer delegate, int priority, boolean swallows) {
			this.delegate = delegate;
			this.priority = priority;
			this.swallows = swallows;
		}
	}

	private final List<Targeted> targeted = new ArrayList<Targeted>();
	private final List<CCLayer> touchLayers = new ArrayList<CCLayer>();
	private final List<CCLayer> keyLayers = new ArrayList<CCLayer>();
	private final List<CCLayer> claimed = new ArrayList<CCLayer>();
	private boolean swallowed;

	public static CCTouchDispatcher sharedDispatcher() {
		return shared;
	}

	public void addTargetedDelegate(CCLayer delegate, int priority, boolean swallows) {
		int i = 0;
		while (i < targeted.size() && targeted.get(i).priority < priority)
			i++;
		targeted.add(i, new Targeted(delegate, priority, swallows));
	}

	public void removeDelegate(CCLayer delegate) {
		for (Targeted t : new ArrayList<Targeted>(targeted))
			if (t.delegate == delegate)
				targeted.remove(t);
	}

	public void removeAllDelegates() {
		targeted.clear();
		touchLayers.clear();
		keyLayers.clear();
		claimed.clear();
	}

	public void setTouchLayer(CCLayer layer, boolean registered) {
		set(touchLayers, layer, registered);
	}

	public void setKeyLayer(CCLayer layer, boolean registered) {
		set(keyLayers, layer, registered);
	}

	private static void set(List<CCLayer> list, CCLayer layer, boolean registered) {
		if (!registered)
			list.remove(layer);
		else if (!list.contains(layer))
			list.add(layer);
	}

	public void touchesBegan(MotionEvent event) {
		claimed.clear();
		swallowed = false;
		for (Targeted t : new ArrayList<Targeted>(targeted)) {
			if (targeted.contains(t) && t.delegate.ccTouchesBegan(event)) {
				claimed.add(t.delegate);
				swallowed = t.swallows;
				if (swallowed)
					return;
			}
		}
		for (CCLayer layer : new ArrayList<CCLayer>(touchLayers))
			layer.ccTouchesBegan(event);
	}

	public void touchesEnded(MotionEvent event) {
		for (CCLayer delegate : new ArrayList<CCLayer>(claimed))
			delegate.ccTouchesEnded(event);
		if (!swallowed)
			for (CCLayer layer : new ArrayList<CCLayer>(touchLayers))
				layer.ccTouchesEnded(event);
	}

	public boolean keyDown(int keyCode, KeyEvent event) {
		List<CCLayer> layers = new ArrayList<CCLayer>(keyLayers);
		for (int i = layers.size() - 1; i >= 0; i--)
			if (layers.get(i).ccKeyDown(keyCode, event))
				return true;
		return false;
	}
}
