/*
 * Draws a text buffer as a scene2d actor, tinted by the actor color and scaled by the actor scale.
 * Each draw or measurement multiplies the font's scale by the actor's, does its work, then puts
 * the old scale back, so a font shared between actors is left unchanged. A font must be set before
 * drawing or measuring.
 */
package reusable.experimental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import reusable.logic.StringNumber;

public class FontActor extends Actor {

	BitmapFontCache bFC;
	BitmapFont font;
	StringNumber text = new StringNumber();
	private boolean centerText=true;
	int alignement = Align.left;
	GlyphLayout layout = new GlyphLayout();
	private float maxWidth= 99999;
	private float oldScaleY;
	private float oldScaleX;
	private boolean pixelPerfectCentering;
	private boolean automaticBreakLineMode;
	private boolean drawShadow;
	Color shadowColor = new Color();

	public StringNumber getText() {
		return text;
	}

	public void setAlignement(int alignement) {
		this.alignement = alignement;
	}

	public void setFont(BitmapFont font) {
		this.font=font;
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		font.setColor(getColor());
		transformFontScale();
		// Mode precedence is pixel-perfect centering, then line wrapping, then a single line with
		// optional shadow. centerText is private, starts true and is never changed here, so one
		// mode always draws.
		if(centerText)
			if(pixelPerfectCentering)
			{
				layout.setText(font, text.getText());
				// The measured half width and half height are subtracted so the middle of the text
				// sits at the actor position.
				font.draw(batch, text.getText(), getX()- layout.width/2 ,
						getY() - layout.height/2);
			}
			else if (automaticBreakLineMode)
				font.draw(batch, text.getText(), getX(), getY(),
					maxWidth, alignement, true);
			else {
				if(drawShadow)
					drawShadow(batch, parentAlpha);
				// A target width of 0 makes the alignment act around the x position itself.
				font.draw(batch, text.getText(), getX(), getY(), 0, alignement, false);
			}

		detransformFontScale();
		super.draw(batch, parentAlpha);
	}

	private void detransformFontScale() {
		font.getData().setScale(oldScaleX,oldScaleY);

	}

	private void transformFontScale() {
		oldScaleX = font.getScaleX();
		oldScaleY = font.getScaleY();
		// Example: font scale 2 and actor scale 1.5 draw at 3, and detransformFontScale restores
		// 2.
		font.getData().setScale(getScaleX() * font.getScaleX(),
				getScaleY() * font.getScaleY());
	}



	private void drawShadow(Batch batch, float parentAlpha) {
		// The shadow is black at alpha a*parentAlpha*parentAlpha, so 1 and 0.5 give 0.25. Four
		// copies offset one unit diagonally form the outline, then the actor color is put back.
		shadowColor.set(0, 0, 0, getColor().a*parentAlpha*parentAlpha);
		font.setColor(shadowColor );
		int shadowThick = 1;
		font.draw(batch, 
				text.getText()
				, shadowThick + getX(), shadowThick + getY(), 0, alignement, false);
		font.draw(batch, 
				text.getText()
				, -shadowThick + getX(), shadowThick + getY(), 0, alignement, false);
		font.draw(batch, 
				text.getText()
				, shadowThick +getX(), -shadowThick + getY(), 0, alignement, false);
		font.draw(batch, 
				text.getText()
				, -shadowThick + getX(), -shadowThick + getY(), 0, alignement, false);
		font.setColor(getColor() );
	}

	public void setText(CharSequence charSequence) {
		text.eraseCompletely();
		text.insertText(0, charSequence);
	}
	public void setPixelPerfectCentering(boolean b) {
		pixelPerfectCentering = b;
		
	}
	public void setAutomaticBreakLineMode(boolean automaticBreakLineMode) {
		this.automaticBreakLineMode = automaticBreakLineMode;
	}

	public void setMaxWidth(float max) {
		maxWidth = max;
	}

	public void setDrawShadow(boolean drawShadow) {
		this.drawShadow = drawShadow;
	}
	
	public float getTextHeight()
	{
		return font.getAscent() * getScaleY();
	}

	public GlyphLayout textBounds(CharSequence chars) {
		
		transformFontScale();
		// Measures wrapped at maxWidth with left alignment, whatever alignment draw uses.
		GlyphLayout wrappedBounds = new GlyphLayout(font, chars, font.getColor(), maxWidth, Align.left, true);
		detransformFontScale();
		return wrappedBounds;
	}
	
	public GlyphLayout textBounds()
	{
		return textBounds(text.getText());
	}

	public void centerAlignment() {
		setAlignement(Align.center);
		
	}
}
