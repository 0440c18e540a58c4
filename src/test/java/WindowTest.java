/*
 * Drives the running window: a separate thread starts the program's main, open polls until its
 * shell appears and takes the window object from the draw button's listener, and every test then
 * shares that one window and the static PS_Model_MIDAS state, so the tests run in a fixed order.
 * Each test picks files through Pick, sets text fields and radio buttons by reflection, and
 * presses buttons by firing Selection events inside syncExec on the UI thread. Exceptions raised
 * there are carried back to the test thread, file dialogs are shut by a GTK timer, and the exit is
 * caught through a SecurityManager.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** "作　図" and "終　了" pressed in the running window, after the file buttons' work is done. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WindowTest {
	static Display display;
	static Shell shell;
	static Object window;

	@TempDir
	Path dir;

	@BeforeAll
	static void open() throws Exception {
		// The test thread stays free while main runs here; the display disposed afterwards is this
		// thread's own.
		Thread ui = new Thread(() -> {
			PS_Model_MIDAS.main(new String[0]);
			Display.getCurrent().dispose();
		});
		ui.start();
		// Polls every 50 ms, at most 400 times (about 20 seconds), until the shell titled "Flip
		// Model(ps)" is found.
		for (int i = 0; i < 400 && shell == null; i++) {
			Thread.sleep(50);
			display = Display.findDisplay(ui);
			// Until the display exists findDisplay returns null, so syncExec throws a
			// NullPointerException, which is caught here and the loop tries again.
			try {
				display.syncExec(() -> shell = Arrays.stream(display.getShells())
						.filter(s -> s.getText().equals("Flip Model(ps)")).findFirst().orElse(null));
			} catch (RuntimeException notYet) {
				// the display is still being made
			}
		}
		assertNotNull(shell, "window Flip Model(ps)");
		// The window object is only reached as the event listener behind the draw button's first
		// Selection listener; member reads private fields from it, so it is left null if that
		// listener is not a TypedListener.
		display.syncExec(() -> window = button("作　図").getListeners(SWT.Selection)[0] instanceof
				org.eclipse.swt.widgets.TypedListener t ? t.getEventListener() : null);
	}

	@AfterAll
	static void close() {
		display.syncExec(() -> shell.dispose());
	}

	/**
	 * Widgets may only be touched on the UI thread, so this is only called inside syncExec.
	 */
	static Button button(String text) {
		return (Button) Arrays.stream(shell.getChildren())
				.filter(c -> c instanceof Button b && b.getText().equals(text)).findFirst().get();
	}

	/**
	 * Throws NoSuchFieldException if the window has no field of that name.
	 */
	static Object member(String name) throws Exception {
		java.lang.reflect.Field f = PS_Model_MIDAS.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(window);
	}

	/** Fills fields 3 onward with the given texts, if any, and presses a button. */
	static void press(String text, String... fields) throws Exception {
		Text[] field = (Text[]) member("field");
		AtomicReference<Throwable> thrown = new AtomicReference<>();
		display.syncExec(() -> {
			// fields[i] goes to field[i + 3], so the first three fields, which hold the chosen
			// file names, are left as they are.
			for (int i = 0; i < fields.length; i++) {
				field[i + 3].setText(fields[i]);
			}
			// An exception from a listener would otherwise stay on the UI thread; it is kept here
			// and rethrown on the test thread, where exitEndsTheProgram expects it.
			try {
				button(text).notifyListeners(SWT.Selection, new Event());
			} catch (Throwable t) {
				thrown.set(t);
			}
		});
		if (thrown.get() != null) {
			throw new Exception(thrown.get());
		}
	}

	/** Presses a file button and closes the file dialog it opens with no file, as its Cancel does. */
	static void cancel(String text) throws Exception {
		// The file button's listener blocks while its dialog is open, so the timer has to be set
		// before pressing; it first fires after 300 ms and tries again every 100 ms until a
		// visible GtkFileChooserDialog has been closed.
		display.syncExec(() -> display.timerExec(300, new Runnable() {
			public void run() {
				boolean found = false;
				long list = GTK.gtk_window_list_toplevels();
				for (long l = list; l != 0; l = OS.g_list_next(l)) {
					long w = OS.g_list_data(l);
					long name = OS.G_OBJECT_TYPE_NAME(w);
					// The type name is a C string, so strlen bytes are copied out before
					// comparing.
					byte[] b = new byte[C.strlen(name)];
					C.memmove(b, name, b.length);
					if (new String(b).equals("GtkFileChooserDialog") && GTK.gtk_widget_get_visible(w)) {
						// GTK takes signal names as NUL-terminated bytes.
						OS.g_signal_emit_by_name(w, "close\0".getBytes());
						found = true;
					}
				}
				// The list of toplevels belongs to the caller and must be freed on every pass.
				OS.g_list_free(list);
				if (!found) {
					display.timerExec(100, this);
				}
			}
		}));
		press(text);
	}

	static void select(String radio) throws Exception {
		display.syncExec(() -> {
			try {
				// setSelection fires no Selection event, so this only sets which one of the three
				// radio buttons is on.
				for (String name : new String[] {"rbun11", "rbun12", "rbun13"}) {
					Button b = (Button) member(name);
					b.setSelection(name.equals(radio));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** The same file picked as both #d files, a material-name choice made, then "作　図" pressed. */
	void draw(String radio, String... fields) throws Exception {
		Path model = Pick.model(dir, "model.d", "");
		Pick.dynamic(model, true);
		Pick.drawing(model);
		select(radio);
		press("作　図", fields);
	}

	String ps(String title) throws Exception {
		return Pick.read(dir.resolve(title + "j2.ps"));
	}

	static String hex(String text) {
		StringBuilder b = new StringBuilder("<");
		for (byte x : text.getBytes(Pick.MS932)) {
			b.append(String.format("%02x", x & 0xff));
		}
		return b.append(">").toString();
	}

	@Test
	@Order(1)
	void drawWritesOneFileForEachDiagram() throws Exception {
		// The thirteen texts fill field[3] to field[15]; the blank ones are left empty.
		draw("rbun11", "", "", "", "", "1.0", "0.1", "1.0", "500", "600", "", "", "", "");
		String[] names = dir.toFile().list((d, n) -> n.endsWith("j2.ps"));
		Arrays.sort(names);
		assertEquals(Arrays.stream(new String[] {"モデル図(メッシュなし)[全体]j2.ps", "モデル図(名称・メッシュなし)[全体]j2.ps",
				"モデル図(名称なし)[全体]j2.ps", "モデル図[全体]j2.ps", "出力節点図[全体]j2.ps", "出力要素図[全体]j2.ps",
				"ＭＰＣ図(ｘのみ)[全体]j2.ps", "ＭＰＣ図(ｙのみ)[全体]j2.ps", "ＭＰＣ図[全体]j2.ps", "ＳＰＣ図(Ｐのみ)[全体]j2.ps",
				"ＳＰＣ図(ｘのみ)[全体]j2.ps", "ＳＰＣ図(ｙのみ)[全体]j2.ps", "ＳＰＣ図[全体]j2.ps"}).sorted().toList(), Arrays.asList(names));
		String ps = ps("モデル図[全体]");
		assertTrue(ps.startsWith("%!PS-Adobe-3.0\n"));
		assertTrue(ps.endsWith("showpage\n%%EOF\n"));
		assertTrue(ps.contains(hex("モデル図[全体]") + " show"), "title");
		assertTrue(ps.contains(hex("砂層") + " show"), "first material name");
		assertTrue(ps.contains("0.9500 0.6170 0.6170 setrgbcolor"), "colour of material 1");
		assertTrue(ps.contains("0.4500 0.6500 1.0000 setrgbcolor"), "fluid filled in a dynamic model");
		assertTrue(ps.contains(" 0 360 arc fill"), "mass node mark");
		// Rendering is checked only where Ghostscript is installed; any error or warning output,
		// or a non-zero exit, fails the test.
		File gs = new File("/usr/bin/gs");
		if (gs.canExecute()) {
			Process p = new ProcessBuilder(gs.getPath(), "-q", "-dSAFER", "-dBATCH", "-dNOPAUSE", "-sDEVICE=png16m",
					"-r30", "-sOutputFile=" + dir.resolve("m.png"), dir.resolve("モデル図[全体]j2.ps").toString())
					.redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes());
			assertEquals(0, p.waitFor(), out);
			assertEquals("", out.trim());
			assertTrue(Files.size(dir.resolve("m.png")) > 0);
		}
	}

	@Test
	@Order(2)
	void rangesZoomAndLeaveOutMaterials() throws Exception {
		// As the assertions show, "-5" in the first range field sets the zoomed x minimum while
		// the blank x maximum falls back to the model's extent, and "3" in the second-last field
		// leaves material 3 out.
		draw("rbun13", "-5", "", "", "", "1.0", "0.1", "1.0", "500", "600", "", "", "3", "3.5");
		assertEquals(-5f, PS_Model_MIDAS.fxmin9);
		assertEquals(FileRead2.fxmax0, PS_Model_MIDAS.fxmax9);
		assertEquals(3, PS_Model_MIDAS.sakzs);
		String ps = ps("モデル図[拡大]");
		assertFalse(ps.contains("0.4470 0.9000 0.4050 setrgbcolor"), "material 3 is left out");
		assertTrue(ps.contains("0.8940 0.9000 0.5850 setrgbcolor"), "material 2 stays");
		assertTrue(ps.contains(hex("砂層As") + " show"), "joined name of material 1");
		assertFalse(Files.exists(dir.resolve("モデル図[全体]j2.ps")));
	}

	@Test
	@Order(3)
	void rangeOfCoordinatesBeyondAThousand() throws Exception {
		Path model = Pick.model(dir, "model.d", "");
		// the model in millimetres: -10.000 becomes -10000.
		Files.write(model, Pick.read(model).replace(".000", "000.").getBytes(Pick.MS932));
		Pick.dynamic(model, true);
		Pick.drawing(model);
		select("rbun11");
		press("作　図", "4000", "", "", "-4000", "", "", "", "", "", "", "", "", "");
		assertEquals(5000f, Mmaxmin1.fxmin1);
		assertEquals(10000f, Mmaxmin2.fxmin2);
		assertEquals(-5000f, Mmaxmin1.fymax1);
		assertEquals(-10000f, Mmaxmin2.fymax2);
	}

	@Test
	@Order(4)
	void staticModelAndLiquefactionLeaveFluidUnfilled() throws Exception {
		// The model with a "STAT" line appended is used for both picks.
		Pick.dynamic(Pick.model(dir, "static.d", "STAT\n"), true);
		Pick.drawing(dir.resolve("static.d"));
		select("rbun11");
		press("作　図", "", "", "", "", "", "", "", "", "", "", "", "", "");
		String ps = ps("モデル図[全体]");
		assertFalse(ps.contains("% 流体要素"));
		assertFalse(ps.contains("0.4500 0.6500 1.0000 setrgbcolor"));
		// Different files for the two picks set ifli to 1: the fluid elements are still marked in
		// the output but no longer filled.
		Pick.dynamic(Pick.model(dir, "dynamic.d", ""), true);
		Pick.drawing(Pick.model(dir, "model.d", ""));
		press("作　図");
		ps = ps("モデル図[全体]");
		assertTrue(ps.contains("% 流体要素"));
		assertFalse(ps.contains("0.4500 0.6500 1.0000 setrgbcolor"), "liquefaction: two files");
	}

	@Test
	@Order(5)
	void existingColourFileIsUsedForDrawing() throws Exception {
		Path colour = dir.resolve("mine.txt");
		// One colour row, material 1 with code 5, each number five wide, after a count of rows.
		Files.write(colour, String.format("%5d%n%5d%5d%5d%5d%n", 1, 1, 9, 5, 0).getBytes(Pick.MS932));
		Path model = Pick.model(dir, "model.d", "");
		PS_Model_MIDAS.filem3 = colour.toString();
		Pick.dynamic(model, false);
		Pick.drawing(model);
		press("作　図");
		// With "既往使用" chosen no colour file is written, and the hand-made one is read instead.
		assertFalse(Files.exists(dir.resolve("youso_h.txt")));
		assertTrue(ps("モデル図[全体]").contains("0.5220 0.8790 0.9500 setrgbcolor"), "line 5 of color_k180.txt");
	}

	@Test
	@Order(6)
	void cancelledFileDialogsKeepTheEarlierChoice() throws Exception {
		Path model = Pick.model(dir, "model.d", "");
		Pick.dynamic(model, true);
		Pick.drawing(model);
		Text[] field = (Text[]) member("field");
		Button reuse = (Button) member("rbun2");
		display.syncExec(() -> {
			field[0].setText(model.toString());
			field[2].setText(model.toString());
			reuse.setSelection(true);
		});
		// Button texts must match exactly, including the trailing space here.
		cancel("動的解析の#d ");
		cancel("平面要素の色設定ファイル");
		cancel("モデル作図の#d");
		assertEquals(model.toString(), PS_Model_MIDAS.filem1);
		// filem3 still holds the colour file set by Pick.dynamic, since cancelling changes
		// nothing.
		assertEquals(dir.resolve("youso_h.txt").toString(), PS_Model_MIDAS.filem3);
		assertEquals(model.toString(), PS_Model_MIDAS.filem2);
		display.syncExec(() -> {
			assertEquals(model.toString(), field[0].getText());
			assertEquals(model.toString(), field[2].getText());
			// Only the main window is left once the file dialogs are gone.
			assertEquals(1, shell.getDisplay().getShells().length, "helper shells disposed");
		});
	}

	@Test
	@Order(7)
	void exitEndsTheProgram() throws Exception {
		AtomicReference<Integer> status = new AtomicReference<>();
		// Every permission is granted, but System.exit records its status and throws, so the JVM
		// keeps running; the manager is removed in finally, and this test runs last.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit");
			}
		});
		try {
			assertThrows(Exception.class, () -> press("終　了"));
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status.get());
	}
}
