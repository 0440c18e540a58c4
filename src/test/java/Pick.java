import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Does what the window's file buttons do once their dialog has returned a file. */
class Pick {
	static final Charset MS932 = Charset.forName("MS932");

	/** The test model, copied into dir under the given name, with extra lines at its end. */
	static Path model(Path dir, String name, String extra) throws Exception {
		Path file = dir.resolve(name);
		byte[] s = Files.readAllBytes(Paths.get("src/test/resources/model.d"));
		Files.write(file, (new String(s, MS932) + extra).getBytes(MS932));
		return file;
	}

	/** "動的解析の#d" with "新規作成" (newColour) or "既往使用" selected. */
	static void dynamic(Path file, boolean newColour) {
		PS_Model_MIDAS.filem1 = file.toString();
		PS_Model_MIDAS.pathn1 = file.getParent() + File.separator;
		PS_Model_MIDAS.colorfp = newColour ? 0 : 1;
		if (newColour) {
			PS_Model_MIDAS.filem3 = PS_Model_MIDAS.pathn1 + "youso_h.txt";
		}
		new FileRead1().main();
	}

	/** "モデル作図の#d". */
	static void drawing(Path file) {
		PS_Model_MIDAS.filem2 = file.toString();
		PS_Model_MIDAS.pathn2 = file.getParent() + File.separator;
		new FileRead2().main();
		PS_Model_MIDAS.ifli = PS_Model_MIDAS.filem2.equals(PS_Model_MIDAS.filem1) ? 0 : 1;
	}

	static String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), MS932);
	}
}
