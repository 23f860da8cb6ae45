// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves. It draws nothing: a node
// keeps its place in the tree, its geometry, its actions and its scheduled selectors, which
// CCDirector runs each frame while the node is in the running scene.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<CCNode>();
	private int zOrder;
	private CGPoint position = CGPoint.ccp(0, 0);
	private CGPoint anchorPoint = CGPoint.ccp(0, 0);
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true, running, paused, updates;
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final List<String> selectors = new ArrayList<String>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Children stay in z-order; equal z in the order added. */
	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running)
			child.onEnter();
	}

	/** With cleanup the child's actions and selectors end; without, they wait for its return. */
	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child))
			return;
		child.parent = null;
		if (child.running)
			child.onExit();
		if (cleanup)
			child.cleanup();
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	private void cleanup() {
		actions.clear();
		selectors.clear();
		updates = false;
		for (CCNode c : children)
			c.cleanup();
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public int getZOrder() {
		return zOrder;
	}

	public boolean isRunning() {
		return running;
	}

	/** The node has entered the running scene. */
	public void onEnter() {
		running = true;
		for (CCNode c : new ArrayList<CCNode>(children))
			c.onEnter();
	}

	public void onExit() {
		running = false;
		for (CCNode c : new ArrayList<CCNode>(children))
			c.onExit();
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(CGPoint p) {
		setAnchorPoint(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	/**
	 * Protected here, while cocos2d's CCNode has a public setContentSize.
	 */
	protected void setContentSize(CGSize size) {
		contentSize = CGSize.make(size.width, size.height);
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	/** The box of (0,0)-(size) in the parent's space. */
	public CGRect getBoundingBox() {
		return CGRect.make(position.x - anchorPoint.x * contentSize.width * scaleX,
				position.y - anchorPoint.y * contentSize.height * scaleY,
				contentSize.width * scaleX, contentSize.height * scaleY);
	}

	/** Maps a point of the window (y up) down into this node's own space. */
	protected CGPoint convertToNodeSpace(float x, float y) {
		CGPoint p = parent == null ? CGPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
		return CGPoint.ccp((p.x - position.x) / scaleX + anchorPoint.x * contentSize.width,
				(p.y - position.y) / scaleY + anchorPoint.y * contentSize.height);
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls the public method selector(float dt) every frame; once, however often scheduled. */
	public void schedule(String selector) {
		if (!selectors.contains(selector))
			selectors.add(selector);
	}

	public void unschedule(String selector) {
		selectors.remove(selector);
	}

	public void scheduleUpdate() {
		updates = true;
	}

	public void update(float dt) {
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	void visit(List<CCNode> out) {
		out.add(this);
		for (CCNode c : children)
			c.visit(out);
	}

	void tickSelectors(float dt) {
		for (String s : new ArrayList<String>(selectors))
			if (running && !paused && selectors.contains(s))
				invoke(this, s, float.class, dt);
		if (running && !paused && updates)
			update(dt);
	}

	void tickActions(float dt) {
		for (CCAction a : new ArrayList<CCAction>(actions)) {
			if (running && !paused && actions.contains(a)) {
				a.run(dt);
				if (a.isDone())
					actions.remove(a);
			}
		}
	}

	/** Calls target's public method by name, with one argument of the given type, or none. */
	public static void invoke(Object target, String name, Class<?> type, Object arg) {
		try {
			if (type == null)
				target.getClass().getMethod(name).invoke(target);
			else
				target.getClass().getMethod(name, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no public " + name + " in " + target.getClass().getName(), e);
		}
	}
}
