import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// draws the lines of body text in a plain small font, centred on x, its top at y
public final class TextLines {
	static Font font;

	static void init() {
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	static void drawText(Graphics g, String text, int x, int y, int anchor, int color, Font font) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, x - font.stringWidth(text) / 2, y, anchor);
	}
}
