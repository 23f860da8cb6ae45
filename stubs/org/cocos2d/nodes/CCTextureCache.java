// Stand-in for the cocos2d engine (org.cocos2d), which no registry serves: loads no pixels, only
// each PNG's size, from the activity's assets.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D tex = textures.get(path);
		if (tex == null) {
			try (DataInputStream in = new DataInputStream(
					CCDirector.sharedDirector().getActivity().getAssets().open(path))) {
				in.skipBytes(16); // the PNG signature, then IHDR's length and type
				// Reads PNG sizes only; cocos2d decodes the whole bitmap.
				tex = new CCTexture2D(in.readInt(), in.readInt());
			} catch (IOException e) {
				throw new IllegalStateException("cannot load image " + path, e);
			}
			textures.put(path, tex);
		}
		return tex;
	}
}
