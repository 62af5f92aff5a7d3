import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// draws the headings and labels: bold black text, centred on x, its top at y
public final class TextRenderer {
	static Font font;

	TextRenderer() {
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}

	static void draw(Graphics g, String text, int x, int y, int anchor, Font font) {
		TextLines.drawText(g, text, x, y, anchor, 0, font);
	}
}
