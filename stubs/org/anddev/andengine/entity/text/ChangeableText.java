/* Stand-in for the AndEngine GLES1 engine, written for this game: a line of text that can be changed. Nothing is drawn. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY);
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}

	public void setText(final String pText) {
		this.mText = pText;
	}
}
