/*
 * Global settings shared by the game's classes: display size and scale, sound and music flags, one
 * player for each effect, and ids for object types and bird states.
 */
package zenveLia.com;

import android.media.MediaPlayer;

import org.cocos2d.types.CGPoint;

public class G {
	
	public static float display_w, display_h;
	public static float scaleX;
	public static float scaleY;
	
	public static boolean sound;
	public static boolean music;
	
	public static MediaPlayer createSound;
	public static MediaPlayer peekSound;
	public static MediaPlayer dieSound;
	public static MediaPlayer gameoverSound;
	public static MediaPlayer bgSound;
	public static MediaPlayer flySound;
	
	public static CGPoint displayCenter() {
		return CGPoint.ccp(width / 2, height / 2);
	}

	public static float width;
	public static float height;
	public static final int OBJECT_ENEMY = 1;
	public static final int OBJECT_CLOUD = 2;

	public static int gsPause = 0, gsReady = 1, gsRun = 2;
	public static final int STATE_IDLE = 1;
	public static final int STATE_FLY = 2;

	public static float normalVx = 10.0f;
	public static float fastVx = 2 * normalVx;

	/**
	 * With normalVx = 10, gravity = 100·432/180/180 ≈ 1.333, and jumpVy = (1.333·180 + 0.1)/10 ≈
	 * 24.01.
	 */
	public static float gravity = G.normalVx * G.normalVx * 432 / 180 / 180;
	public static float jumpVy = (G.gravity * 180 + 0.1f) / G.normalVx;
}
