// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: a rectangle.
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin = CGPoint.ccp(0, 0);
	public CGSize size = CGSize.make(0, 0);

	public static CGRect make(float x, float y, float w, float h) {
		CGRect r = new CGRect();
		r.origin = CGPoint.ccp(x, y);
		r.size = CGSize.make(w, h);
		return r;
	}

	public static float midX(CGRect r) {
		return r.origin.x + r.size.width / 2;
	}

	public static float minY(CGRect r) {
		return r.origin.y;
	}

	public static float maxY(CGRect r) {
		return r.origin.y + r.size.height;
	}

	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}
