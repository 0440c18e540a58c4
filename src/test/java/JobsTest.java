import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The two reading jobs: the dynamic-analysis #d (FileRead1) and the model #d (FileRead2). */
class JobsTest {
	@TempDir
	Path dir;

	@Test
	void dynamicFileWritesMaterialsAndColourFileBesideIt() throws Exception {
		Pick.dynamic(Pick.model(dir, "model.d", ""), true);
		String[] all = Pick.read(dir.resolve("youso_all-j.txt")).split("\r?\n");
		assertEquals(11, Integer.parseInt(all[0].trim()));
		assertEquals(12, all.length);
		assertTrue(all[11].startsWith("   11   14    0"), all[11]);
		String[] colour = Pick.read(dir.resolve("youso_h.txt")).split("\r?\n");
		assertEquals(colour.length - 1, Integer.parseInt(colour[0].trim()));
	}

	@Test
	void colourCodeFollowsMaterialTypeStrengthAndKillFlag() throws Exception {
		Pick.dynamic(Pick.model(dir, "model.d", ""), true);
		Map<Integer, String> rows = new HashMap<>();
		String[] colour = Pick.read(dir.resolve("youso_h.txt")).split("\r?\n");
		for (int i = 1; i < colour.length; i++) {
			rows.put(Integer.parseInt(colour[i].substring(0, 5).trim()), colour[i].substring(10, 20));
		}
		// type 9: friction only 1, cohesion 31; type 3: Poisson over 0.20 141, else 121;
		// type 19 91; type 4 110; type 1 168 (color_n.d maps each code to itself); the kill flag follows
		assertEquals("    1    0", rows.get(1));
		assertEquals("   31    0", rows.get(2));
		assertEquals("  141    0", rows.get(3));
		assertEquals("   91    0", rows.get(4));
		assertEquals("  110    0", rows.get(5));
		assertEquals("  168    0", rows.get(7));
		assertEquals("  121    1", rows.get(10));
		// types 20, 2, 5 and 14 get no colour
		assertEquals(7, rows.size());
	}

	@Test
	void modelFileWritesDataAndExtents() throws Exception {
		Pick.dynamic(Pick.model(dir, "model.d", ""), true);
		Pick.drawing(dir.resolve("model.d"));
		assertEquals(-10f, FileRead2.fxmin0);
		assertEquals(10f, FileRead2.fxmax0);
		assertEquals(-10f, FileRead2.fymin0);
		assertEquals(2f, FileRead2.fymax0);
		String data = Pick.read(dir.resolve("data_all-j.txt"));
		// materials without the killed one, nodes, elements without the killed material's, then the
		// last index of each group: types 1, 3, 9, 19, 4, 20; types 2, 16, 13, 17, 8; the rest
		assertTrue(data.startsWith("   10    17    14    10    11    13"), data.substring(0, 40));
		assertTrue(data.contains("\n   11    15     1\n   12    14     2\n"), "MPC rows");
		assertTrue(data.contains("\n    7\n   13\n    5\n    7"), "OUTN and OUTE");
	}

	@Test
	void shortLinesBeforeAndAmongMaterialsAreReadThrough() throws Exception {
		Path model = Pick.model(dir, "model.d", "");
		// a two-character line before MATE, a three-character one between two materials and a
		// type 3 property line of 66 characters
		Files.write(model, Pick.read(model).replace("MATE\n", "AB\nMATE\n")
				.replaceFirst("    2    9", "  1\n    2    9")
				.replace("     2.0E5       0.3\n", String.format("%-66s\n", "     2.0E5       0.3"))
				.getBytes(Pick.MS932));
		Pick.dynamic(model, true);
		String[] all = Pick.read(dir.resolve("youso_all-j.txt")).split("\r?\n");
		assertEquals(11, Integer.parseInt(all[0].trim()));
		assertTrue(all[3].startsWith("    3    3    0"), all[3]);
		Pick.drawing(model);
		assertTrue(Pick.read(dir.resolve("data_all-j.txt")).startsWith("   10    17    14"));
	}

	@Test
	void elementKindsAndKilledMaterialInModelData() throws Exception {
		Pick.dynamic(Pick.model(dir, "model.d", ""), true);
		Pick.drawing(dir.resolve("model.d"));
		Map<Integer, String[]> elements = new HashMap<>();
		for (String line : Pick.read(dir.resolve("data_all-j.txt")).split("\r?\n")) {
			String[] f = line.trim().split(" +");
			if (f.length == 12) {
				elements.put(Integer.parseInt(f[0]), f);
			}
		}
		assertEquals("4", elements.get(1)[7]); // quadrilateral
		assertEquals("3", elements.get(8)[7]); // quadrilateral with a repeated node
		assertEquals("2", elements.get(13)[7]); // beam
		assertEquals("1", elements.get(15)[7]); // mass
		assertFalse(elements.containsKey(4)); // material 10 is killed
		// material 3 (type 3, code 141) takes line 141 of color_k180.txt
		String line141 = Files.readAllLines(Path.of("color_k180.txt")).get(141);
		assertEquals(line141.substring(6).trim().replaceAll(" +", " "),
				String.join(" ", elements.get(1)[9], elements.get(1)[10], elements.get(1)[11]));
	}
}
