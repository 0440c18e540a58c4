import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Writes one PostScript page for PsDraw. init maps the world window onto the viewport, whose
 * corners are fractions of an xwize x ywize cm area, so every later position is in world units.
 * The page is A4 portrait, on which PsDraw turns its landscape drawing. Line widths and character
 * sizes are in points. Text is written as MS932 bytes in hex strings and shown with the Japanese
 * gothic CID font through the 90ms-RKSJ-H CMap.
 */
public class Ps {
	private PrintWriter pw;
	// cm and points per world unit
	private float cmu, ptu;
	private static final Charset MS932 = Charset.forName("MS932");

	void init(String file, float xwize, float ywize, float xv1, float yv1, float xv2, float yv2,
			float xw1, float yw1, float xw2, float yw2) {
		try {
			pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), MS932));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// cm per world unit in x and y
		float sx = (xv2 - xv1) * xwize / (xw2 - xw1);
		float sy = (yv2 - yv1) * ywize / (yw2 - yw1);
		cmu = sx;
		ptu = sx * 72f / 2.54f;
		pw.println("%!PS-Adobe-3.0");
		pw.println("%%BoundingBox: 0 0 595 842");
		pw.println("%%Pages: 1");
		pw.println("%%EndComments");
		pw.println("%%BeginSetup");
		pw.println("<< /PageSize [595 842] >> setpagedevice");
		pw.println("%%EndSetup");
		pw.println("%%Page: 1 1");
		pw.println("/M {moveto} bind def /L {lineto} bind def");
		pw.println("/F {/GothicBBB-Medium-90ms-RKSJ-H findfont exch scalefont setfont} bind def");
		pw.println("72 2.54 div dup scale");
		pw.println(n(xv1 * xwize) + " " + n(yv1 * ywize) + " translate");
		pw.println(n(sx) + " " + n(sy) + " scale");
		pw.println(n(-xw1) + " " + n(-yw1) + " translate");
		pw.println("1 setlinejoin 1 setlinecap");
	}

	void translate(float x, float y) {
		pw.println(n(x) + " " + n(y) + " translate");
	}

	void rotate(float deg) {
		pw.println(n(deg) + " rotate");
	}

	void linewidth(float w) {
		pw.println(n(w / ptu) + " setlinewidth");
	}

	// 0 is a solid line; any other type is a dash of that many times 3 points
	void linety(int type) {
		if (type == 0) {
			pw.println("[] 0 setdash");
		} else {
			pw.println("[" + n(3f * type / ptu) + "] 0 setdash");
		}
	}

	// pen 2 draws a line to the point, any other pen (3) moves to it
	void plot(float x, float y, int pen) {
		pw.println(n(x) + " " + n(y) + (pen == 2 ? " L" : " M"));
	}

	void newpath() {
		pw.println("newpath");
	}

	void closepath() {
		pw.println("closepath");
	}

	void stroke() {
		pw.println("stroke");
	}

	void fill() {
		pw.println("fill");
	}

	void setrgb(float r, float g, float b) {
		pw.println(n(r) + " " + n(g) + " " + n(b) + " setrgbcolor");
	}

	// 3 green, 12 yellow-green, anything else black
	void color(int c) {
		if (c == 3) {
			setrgb(0f, 0.5f, 0f);
		} else if (c == 12) {
			setrgb(0.6f, 0.8f, 0.2f);
		} else {
			setrgb(0f, 0f, 0f);
		}
	}

	// line from (x1, y1) to (x2, y2) with a filled head at (x2, y2), 3 size long and 2 size wide
	void arrow1(float x1, float y1, float x2, float y2, float size) {
		float d = (float) Math.hypot(x2 - x1, y2 - y1);
		float ux = (x2 - x1) / d;
		float uy = (y2 - y1) / d;
		float bx = x2 - 3f * size * ux;
		float by = y2 - 3f * size * uy;
		pw.println("newpath " + n(x1) + " " + n(y1) + " M " + n(bx) + " " + n(by) + " L stroke");
		pw.println("newpath " + n(x2) + " " + n(y2) + " M " + n(bx - size * uy) + " "
				+ n(by + size * ux) + " L " + n(bx + size * uy) + " " + n(by - size * ux)
				+ " L closepath fill");
	}

	/**
	 * Mark of half width r cm centred on (x, y): 4 ▽, 5 ◇, 6 ●, 8 ▲, 14 ×. The current path is
	 * kept.
	 */
	void gmark(float x, float y, float r, int mark) {
		float h = r / cmu;
		String s;
		if (mark == 4) {
			s = pt(x - h, y + h, " M ") + pt(x + h, y + h, " L ") + pt(x, y - h, " L closepath stroke");
		} else if (mark == 5) {
			s = pt(x, y + h, " M ") + pt(x + h, y, " L ") + pt(x, y - h, " L ") + pt(x - h, y, " L closepath stroke");
		} else if (mark == 6) {
			s = pt(x, y, " " + n(h) + " 0 360 arc fill");
		} else if (mark == 8) {
			s = pt(x - h, y - h, " M ") + pt(x + h, y - h, " L ") + pt(x, y + h, " L closepath fill");
		} else if (mark == 14) {
			s = pt(x - h, y - h, " M ") + pt(x + h, y + h, " L ") + pt(x - h, y + h, " M ") + pt(x + h, y - h, " L stroke");
		} else {
			return;
		}
		pw.println("gsave newpath " + s + " grestore");
	}

	// filled circle of radius r
	void circfill1(float x, float y, float r) {
		pw.println("gsave newpath " + pt(x, y, " " + n(r) + " 0 360 arc fill grestore"));
	}

	// filled square of half side r
	void squarefill(float x, float y, float r) {
		pw.println("gsave newpath " + pt(x - r, y - r, " " + n(2f * r) + " " + n(2f * r) + " rectfill grestore"));
	}

	// size in points; every font number gives the gothic font, since the text is Japanese
	void setchar2(int font, float size) {
		pw.println(n(size / ptu) + " F");
	}

	// text with its baseline starting at (x, y); the current path is kept
	void textz(float x, float y, String text) {
		StringBuilder hex = new StringBuilder();
		for (byte b : text.getBytes(MS932)) {
			hex.append(String.format("%02x", b & 0xff));
		}
		pw.println("gsave " + pt(x, y, " M <" + hex + "> show grestore"));
	}

	// the number of characters suti prints for the value
	int keta(float v) {
		return suti(v).length();
	}

	// the value rounded to 2 decimals without trailing zeros: 12.50 gives "12.5", 3.0 gives "3"
	String suti(float v) {
		String s = String.format(Locale.ROOT, "%.2f", Math.round(v * 100f) / 100f);
		return s.replaceAll("0+$", "").replaceAll("\\.$", "");
	}

	void sprin(String text) {
		pw.println("% " + text);
	}

	void showpage() {
		pw.println("showpage");
	}

	void close() {
		pw.println("%%EOF");
		pw.close();
	}

	private static String pt(float x, float y, String op) {
		return n(x) + " " + n(y) + op;
	}

	private static String n(float v) {
		return String.format(Locale.ROOT, "%.4f", v);
	}
}
