/*
 * Converts a fixed-column structural model text file into one combined data file and a set of
 * static tables. main() first loads a color table and a material-to-color map, then walks the
 * model file section by section through the shared reader br and Read(), which skips '#' comment
 * lines. The sections are: the counts line, materials, coordinates, elements, boundary conditions,
 * constraints, and the optional output node and element lists. Materials are dropped when their
 * kill flag, read by the type-specific yous methods, is 1, and the rest are sorted by type;
 * elements are kept only for retained materials and regrouped in that order. The constructor must
 * run first, because it allocates every array and resets the counters that main() fills.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileRead2 {
	/**
	 * Node numbers in file order; node holds the matching x and y at the same index.
	 */
	static int nodep[];
	static float node[][], rgbc[][];
	private float rgbc1[][];
	static int elemn[], elemz[], elems[], kils[], pkou[];
	private int elemn1[], elemz1[], elems1[], kils1[], pkou1[];
	static int element[][];
	private int element1[][];
	/**
	 * Capacity for nodes and elements; a model with more than 40000 of either throws
	 * ArrayIndexOutOfBoundsException while filling.
	 */
	static int dims;
	/**
	 * After main() these hold counts, not last indices: each loop stores the last index and the
	 * value is incremented once at the end.
	 */
	static int numnp, numel;
	private int numel1;
	/**
	 * nummat counts the retained materials in numm2, and nummat2 those of the six colored types in
	 * numm3. groupEnd1, groupEnd2 and groupEnd3 keep the last element index of each of the three
	 * type groups, or 0 when a group is empty.
	 */
	static int nummat, nummat2, groupEnd1, groupEnd2, groupEnd3;
	/**
	 * mspc0 and mpck0 count boundary and constraint rows. jk0 and jl0 first hold the flags from
	 * the counts line, then the number of output node and element entries read.
	 */
	static int mspc0, mpck0, jk0, jl0;
	static int msp0[];
	static int mspw0[][];
	static int mpc10[], mpc20[], mpc30[];
	static int jutn0[], jute0[];
	private String filem;
	/**
	 * Number of times the x coordinate changes between consecutive nodes.
	 */
	static int retus;
	private String msg, amsg1, amsg2, amsg3, amsg4, amsg5, amsg6, amsg7,
			amsg0, qsg, qsg1;
	/**
	 * name1 holds every material in file order, name2 the retained materials sorted by type, and
	 * name3 the subset of name2 with the six colored types; each row keeps the two name parts.
	 */
	static String name1[][], name2[][], name3[][];
	static int numm1[][], numm2[][], numm3[][];
	private int kill1[];
	static int kill2[], kill3[];
	static float rgb1[][], rgb2[][];
	/**
	 * One row per map line: material number, a second field, and the 1-based line of the color
	 * table.
	 */
	static int irgb[][];
	static int hkou, ckou;
	/**
	 * Shared by main(), Read() and the yous methods, so each read advances the same position in
	 * the model file.
	 */
	static BufferedReader br;
	static float fxmax0, fxmin0, fymax0, fymin0;

	/**
	 * Allocates every table at a fixed size (dims for nodes and elements, 2000 for materials,
	 * constraints and colors) and zeroes the counters. It also takes the model path from filem2 of
	 * the calling model class.
	 */
	FileRead2() {
		dims = 40000;
		nodep = new int[dims];
		node = new float[dims][2];
		elemn = new int[dims];
		elemz = new int[dims];
		elems = new int[dims];
		kils = new int[dims];
		element = new int[dims][4];
		pkou = new int[dims];
		elemn1 = new int[dims];
		elemz1 = new int[dims];
		elems1 = new int[dims];
		kils1 = new int[dims];
		element1 = new int[dims][4];
		pkou1 = new int[dims];
		msp0 = new int[2000];
		mspw0 = new int[2000][5];
		mpc10 = new int[2000];
		mpc20 = new int[2000];
		mpc30 = new int[2000];
		jutn0 = new int[2000];
		jute0 = new int[2000];
		nummat = 0;
		numnp = 0;
		numel = 0;
		groupEnd1 = 0;
		groupEnd2 = 0;
		groupEnd3 = 0;
		numel1 = 0;
		filem = PS_Model_MIDAS.filem2;
		name1 = new String[2000][2];
		name2 = new String[2000][2];
		name3 = new String[2000][2];
		numm1 = new int[2000][2];
		numm2 = new int[2000][2];
		numm3 = new int[2000][2];
		kill1 = new int[2000];
		kill2 = new int[2000];
		kill3 = new int[2000];
		rgb1 = new float[2000][3];
		rgb2 = new float[2000][3];
		rgbc = new float[dims][3];
		rgbc1 = new float[dims][3];
		irgb = new int[2000][3];
	}

	/**
	 * Runs the whole conversion in one pass. Each later section depends on the reader position
	 * left by the earlier one, so the steps cannot be reordered.
	 */
	void main() {
		// material types in output order
		int id1[] = { 1, 3, 9, 19, 4, 20, 2, 16, 50, 13, 17, 8, 6, 7, 15, 14,
				18, 5 };
		// The first six entries of id1; only these types get a color and appear in numm3.
		int id2[] = { 1, 3, 9, 19, 4, 20 };
		int kaw = id1.length;
		int kaw2 = id2.length;

		ckou = 0;
		hkou = 0;
		int nrgb[] = new int[2000];
		String words[];
		String nameParts[];
		// color table
		try {
			// Read from the working directory. The first line gives the color count in columns
			// 0-5, and each following line gives an index and then r, g and b in 6-wide fields.
			FileReader in0 = new FileReader("color_k180.txt");
			BufferedReader br0 = new BufferedReader(in0);
			msg = br0.readLine();
			amsg1 = msg.substring(0, 5);
			ckou = (int) Float.parseFloat(amsg1);
			for (int i = 0; i < ckou; i++) {
				msg = br0.readLine();
				amsg1 = msg.substring(0, 5);
				amsg2 = msg.substring(5, 11);
				amsg3 = msg.substring(11, 17);
				amsg4 = msg.substring(17, 23);
				nrgb[i] = (int) Float.parseFloat(amsg1);
				rgb1[i][0] = Float.parseFloat(amsg2);
				rgb1[i][1] = Float.parseFloat(amsg3);
				rgb1[i][2] = Float.parseFloat(amsg4);
			}
			br0.close();
		} catch (FileNotFoundException e) {
			System.out.println("\u30d5\u30a1\u30a4\u30eb\u304c\u3042\u308a\u307e\u305b\u3093");
		} catch (IOException e) {
			System.out.println("\u5165\u51fa\u529b\u30a8\u30e9\u30fc\u3067\u3059");
		}
		// material number to color index table
		try {
			// The first line gives the row count; each row has three 5-wide fields (material
			// number, a second field, color line).
			FileReader in0 = new FileReader(PS_Model_MIDAS.filem3);
			BufferedReader br0 = new BufferedReader(in0);
			msg = br0.readLine();
			amsg1 = msg.substring(0, 5);
			hkou = (int) Float.parseFloat(amsg1);
			for (int i = 0; i < hkou; i++) {
				msg = br0.readLine();
				amsg1 = msg.substring(0, 5);
				amsg2 = msg.substring(5, 10);
				amsg3 = msg.substring(10, 15);
				irgb[i][0] = (int) Float.parseFloat(amsg1);
				irgb[i][1] = (int) Float.parseFloat(amsg2);
				irgb[i][2] = (int) Float.parseFloat(amsg3);
			}
			br0.close();
		} catch (FileNotFoundException e) {
			System.out.println("\u30d5\u30a1\u30a4\u30eb\u304c\u3042\u308a\u307e\u305b\u3093");
		} catch (IOException e) {
			System.out.println("\u5165\u51fa\u529b\u30a8\u30e9\u30fc\u3067\u3059");
		}
		// model file
		try {
			FileInputStream fis = new FileInputStream(filem);
			// Read as MS932 so that material names in that encoding survive.
			InputStreamReader in = new InputStreamReader(fis, "MS932");
			br = new BufferedReader(in);
			// skip the title line, the second line holds the counts
			msg = Read();
			msg = Read();
			// Columns 0-5, 5-10 and 10-15 give the node, element and material counts. Columns
			// 60-65 and 65-70 are nonzero when the output node and output element sections exist.
			amsg1 = msg.substring(0, 5);
			amsg2 = msg.substring(5, 10);
			amsg3 = msg.substring(10, 15);
			amsg4 = msg.substring(60, 65);
			amsg5 = msg.substring(65, 70);
			float c1 = Float.parseFloat(amsg1);
			float c2 = Float.parseFloat(amsg2);
			float c3 = Float.parseFloat(amsg3);
			float c4 = Float.parseFloat(amsg4);
			float c5 = Float.parseFloat(amsg5);
			int dc1 = (int) c1;
			int dc2 = (int) c2;
			int dc3 = (int) c3;
			jk0 = (int) c4;
			jl0 = (int) c5;
			// skip to the material section
			for (int i = 0; i < 30000; i++) {
				msg = Read();
				if (msg == null)
					break;
				if (msg.length() >= 4) {
					amsg1 = msg.substring(0, 4);
					if (amsg1.equals("MATE"))
						break;
				}
			}
			// material records up to the coordinate section
			int nonNumeric = 0;
			int k = -1;
			for (int i = 0; i < 30000; i++) {
				msg = Read();
				if (msg == null)
					break;
				if (msg.length() >= 4) {
					nonNumeric = hant(msg);
					amsg1 = msg.substring(0, 4);
					if (amsg1.equals("COOR"))
						break;
					// a header line contains characters other than numbers
					if (nonNumeric >= 1) {
						k++;
						amsg1 = msg.substring(0, 5);
						amsg2 = msg.substring(5, 10);
						numm1[k][0] = (int) Float.parseFloat(amsg1);
						numm1[k][1] = (int) Float.parseFloat(amsg2);
						// Type 50 is remapped to 16 here, so its follow-up lines go through yous16
						// and it sorts and colors as type 16.
						if (numm1[k][1] == 50)
							numm1[k][1] = 16;
						// The name starts at column 11. textEnd is the position after the last
						// non-blank character, lastWordStart the start of the last word, and
						// prevWordStart the start of the word before it.
						int hashAt = index1f(msg);
						int colonAt = index2f(msg);
						int textEnd = index3f(msg);
						int lastWordStart = index4f(msg, textEnd);
						int prevWordStart = index4f(msg, lastWordStart - 1);
						words = msg.split(" ");
						// split the material name into its two parts
						if (hashAt < 0 && colonAt < 0 && lastWordStart == 11) {
							String nam1 = msg.substring(lastWordStart, textEnd);
							name1[k][0] = nam1;
							name1[k][1] = nam1;
						} else if (hashAt < 0 && colonAt < 0 && prevWordStart == 11) {
							String nam1 = msg.substring(prevWordStart, lastWordStart);
							String nam2 = msg.substring(lastWordStart, textEnd);
							name1[k][0] = nam1;
							name1[k][1] = nam2;
						} else if (hashAt < colonAt) {
							nameParts = words[words.length - 1].split(":");
							name1[k][0] = nameParts[0];
							name1[k][1] = nameParts[1];
						} else if (hashAt > colonAt && lastWordStart == 11) {
							nameParts = words[words.length - 1].split("###");
							name1[k][0] = nameParts[0];
							name1[k][1] = nameParts[1];
						} else if (hashAt > colonAt) {
							amsg1 = msg.substring(11, textEnd);
							nameParts = amsg1.split("###");
							name1[k][0] = nameParts[0];
							name1[k][1] = nameParts[1];
						}

						// kill flag from the type specific follow-up lines
						kill1[k] = 0;
						if (numm1[k][1] == 2) {
							kill1[k] = yous2();
						} else if (numm1[k][1] == 3) {
							kill1[k] = yous3();
						} else if (numm1[k][1] == 5) {
							kill1[k] = yous5();
						} else if (numm1[k][1] == 9) {
							kill1[k] = yous9();
						} else if (numm1[k][1] == 13) {
							kill1[k] = yous13();
						} else if (numm1[k][1] == 14) {
							kill1[k] = yous14();
						} else if (numm1[k][1] == 16) {
							kill1[k] = yous16();
						} else if (numm1[k][1] == 17) {
							kill1[k] = yous17();
						} else if (numm1[k][1] == 18) {
							kill1[k] = yous18();
						} else if (numm1[k][1] == 19) {
							kill1[k] = yous19();
						} else if (numm1[k][1] == 50) {
							kill1[k] = yous50();
						} else
							kill1[k] = 0;
					}
				}
			}
			// materials sorted by type, killed ones dropped
			k = -1;
			// Materials are collected in id1 order, so all materials of one type are contiguous.
			// Only the first dc3 entries of numm1 are scanned, so the material count on the counts
			// line must match the headers found.
			for (int l = 0; l < kaw; l++) {
				for (int i = 0; i < dc3; i++) {
					if (numm1[i][1] == id1[l] && kill1[i] != 1) {
						k++;
						numm2[k][0] = numm1[i][0];
						numm2[k][1] = numm1[i][1];
						name2[k][0] = name1[i][0];
						name2[k][1] = name1[i][1];
						kill2[k] = kill1[i];
						if (numm2[k][1] == 1 || numm2[k][1] == 3
								|| numm2[k][1] == 4 || numm2[k][1] == 9
								|| numm2[k][1] == 19 || numm2[k][1] == 20) {

							// A material with no matching row in irgb keeps whatever rgb2 already
							// held at that index.
							for (int j = 0; j < hkou; j++) {
								if (numm2[k][0] == irgb[j][0]) {
									// The third column of filem3 is the 1-based color line, as
									// PsDraw reads it: "  101    5   12" gives the twelfth line.
									int coln = irgb[j][2] - 1;
									rgb2[k][0] = rgb1[coln][0];
									rgb2[k][1] = rgb1[coln][1];
									rgb2[k][2] = rgb1[coln][2];
								}
							}

						} else {
							rgb2[k][0] = 0.0f;
							rgb2[k][1] = 0.0f;
							rgb2[k][2] = 0.0f;
						}
						nummat = k;
					}
				}
			}
			// Turns the last index into a count, provided at least one material matched.
			nummat++;
			k = -1;
			for (int l = 0; l < kaw2; l++) {
				for (int i = 0; i < dc3; i++) {
					if (numm1[i][1] == id2[l] && kill1[i] != 1) {
						k++;
						numm3[k][0] = numm1[i][0];
						numm3[k][1] = numm1[i][1];
						name3[k][0] = name1[i][0];
						name3[k][1] = name1[i][1];
						kill3[k] = kill1[i];
						nummat2 = k;
					}
				}
			}
			nummat2++;
			// node coordinates up to the element section
			k = -1;
			// Node lines give the node number in columns 0-5, x in 10-20 and y in 20-30. The loop
			// stops at an ELEM line, end of file, or node count plus 1000 lines.
			for (int i = 0; i < dc1 + 1000; i++) {
				msg = Read();
				if (msg == null)
					break;
				if (msg.length() >= 2) {
					amsg7 = msg.substring(0, 4);
					if (amsg7.equals("ELEM"))
						break;
					amsg1 = msg.substring(0, 5);
					amsg2 = msg.substring(10, 20);
					amsg3 = msg.substring(20, 30);
					c1 = Float.parseFloat(amsg1);
					c2 = Float.parseFloat(amsg2);
					c3 = Float.parseFloat(amsg3);
					k++;
					nodep[k] = (int) c1;
					node[k][0] = c2;
					node[k][1] = c3;
					numnp = k;
				}
			}
			numnp++;
			// number of changes of the x coordinate along the node list
			int l9 = 0;
			// For x values 0, 0, 1, 1, 2 the count is 2.
			float lx9 = node[0][0];
			for (int i = 1; i < numnp; i++) {
				if (lx9 != node[i][0]) {
					lx9 = node[i][0];
					l9 = l9 + 1;
				}
			}
			retus = l9;
			// elements
			int ec1 = 0, ec2 = 0, ec3 = 0, ec4 = 0, ec5 = 0, ec6 = 0;
			int ecc = 0;
			k = -1;
			for (int i = 0; i < dc2 + 100; i++) {
				msg = Read();
				// The length of the first element line decides the layout for all element lines:
				// at 60 characters all six fields are read.
				if (i == 0)
					ecc = msg.length();
				if (msg == null)
					break;
				if (msg.length() == 0)
					break;
				amsg1 = msg.substring(0, 5);
				amsg2 = msg.substring(5, 10);
				amsg3 = msg.substring(10, 15);
				c1 = Float.parseFloat(amsg1);
				c2 = Float.parseFloat(amsg2);
				c3 = Float.parseFloat(amsg3);
				ec1 = (int) c1;
				ec2 = (int) c2;
				ec3 = (int) c3;
				ec4 = 0;
				ec5 = 0;
				ec6 = 0;
				// Otherwise the fourth node is read when the line is longer than 16, and the fifth
				// and sixth only when it is exactly 30. Missing fields stay 0.
				if (ecc != 60) {
					if (msg.length() > 16) {
						amsg4 = msg.substring(15, 20);
						c4 = Float.parseFloat(amsg4);
						ec4 = (int) c4;
					}
					if (msg.length() == 30) {
						amsg5 = msg.substring(20, 25);
						amsg6 = msg.substring(25, 30);
						c5 = Float.parseFloat(amsg5);
						float c6 = Float.parseFloat(amsg6);
						ec5 = (int) c5;
						ec6 = (int) c6;
					}
				} else {
					amsg4 = msg.substring(15, 20);
					amsg5 = msg.substring(20, 25);
					amsg6 = msg.substring(25, 30);
					c4 = Float.parseFloat(amsg4);
					c5 = Float.parseFloat(amsg5);
					float c6 = Float.parseFloat(amsg6);
					ec4 = (int) c4;
					ec5 = (int) c5;
					ec6 = (int) c6;
				}
				// An element is kept once for each retained material whose number equals its
				// material field; elements of dropped materials never reach element1.
				for (int l = 0; l < nummat; l++) {
					if (ec2 == numm2[l][0]) {
						k++;
						elemn1[k] = ec1;
						elemz1[k] = ec2;
						elems1[k] = numm2[l][1];
						element1[k][0] = ec3;
						element1[k][1] = ec4;
						element1[k][2] = ec5;
						element1[k][3] = ec6;
						numel1 = k;
						kils1[k] = kill2[l];
						rgbc1[k][0] = rgb2[l][0];
						rgbc1[k][1] = rgb2[l][1];
						rgbc1[k][2] = rgb2[l][2];
						// number of nodes of the element
						if (ec4 == 0) {
							pkou1[k] = 1;
						} else if (ec5 == 0)
							pkou1[k] = 2;
						else if (ec6 != 0 && ec5 != ec6 && ec3 != ec6)
							pkou1[k] = 4;
						else
							pkou1[k] = 3;
					}
				}
			}
			numel1++;
			// boundary conditions
			for (int i = 0; i < 30000; i++) {
				msg = Read();
				if (msg.length() >= 2) {
					amsg7 = msg.substring(0, 4);
					if (amsg7.equals("BOUN"))
						break;
				}
			}
			k = -1;
			mspc0 = -1;
			for (int i = 0; i < 30000; i++) {
				msg = Read();
				if (msg == null)
					break;
				if (msg.length() == 0)
					break;
				if (msg.length() >= 2) {
					amsg1 = msg.substring(0, 5);
					// Boundary rows give the node in columns 0-5 and five 5-wide flags from column
					// 10 to 35. Reading ends at a blank line or end of file.
					amsg2 = msg.substring(10, 15);
					amsg3 = msg.substring(15, 20);
					amsg4 = msg.substring(20, 25);
					amsg5 = msg.substring(25, 30);
					amsg6 = msg.substring(30, 35);
					c1 = Float.parseFloat(amsg1);
					c2 = Float.parseFloat(amsg2);
					c3 = Float.parseFloat(amsg3);
					c4 = Float.parseFloat(amsg4);
					c5 = Float.parseFloat(amsg5);
					float c6 = Float.parseFloat(amsg6);
					k++;
					msp0[k] = (int) c1;
					mspw0[k][0] = (int) c2;
					mspw0[k][1] = (int) c3;
					mspw0[k][2] = (int) c4;
					mspw0[k][3] = (int) c5;
					mspw0[k][4] = (int) c6;
					mspc0 = k;
				}
			}
			mspc0++;
			// multi point constraints
			for (int i = 0; i < 30000; i++) {
				msg = Read();
				if (msg.length() >= 2) {
					amsg6 = msg.substring(0, 3);
					if (amsg6.equals("MPC"))
						break;
					amsg7 = msg.substring(0, 4);
					if (amsg7.equals("MPC "))
						break;
				}
			}
			k = -1;
			mpck0 = -1;
			for (int i = 0; i < 30000; i++) {
				msg = Read();
				if (msg == null)
					break;
				if (msg.length() == 0)
					break;
				if (msg.length() >= 2) {
					amsg1 = msg.substring(0, 5);
					amsg2 = msg.substring(5, 10);
					amsg3 = msg.substring(10, 15);
					amsg4 = msg.substring(15, 20);
					c1 = Float.parseFloat(amsg1);
					c2 = Float.parseFloat(amsg2);
					c3 = Float.parseFloat(amsg3);
					c4 = Float.parseFloat(amsg4);
					k++;
					// Only the first, third and fourth fields are stored.
					mpc10[k] = (int) c1;
					mpc20[k] = (int) c3;
					mpc30[k] = (int) c4;
					mpck0 = k;
				}
			}
			mpck0++;
			// output nodes
			if (jk0 != 0) {
				for (int i = 0; i < 30000; i++) {
					msg = Read();
					if (msg.length() >= 2) {
						amsg7 = msg.substring(0, 4);
						if (amsg7.equals("OUTN"))
							break;
					}
				}
				k = -1;
				// Each line holds up to eight 10-wide node numbers. k advances once per field that
				// the line length covers, so a 30-character line adds three entries.
				for (int i = 0; i < 30000; i++) {
					msg = Read();
					if (msg == null)
						break;
					if (msg.length() == 0)
						break;
					if (msg.length() >= 2) {
						if (msg.length() >= 10) {
							k++;
							amsg1 = msg.substring(0, 10);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						if (msg.length() >= 20) {
							k++;
							amsg1 = msg.substring(10, 20);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						if (msg.length() >= 30) {
							k++;
							amsg1 = msg.substring(20, 30);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						if (msg.length() >= 40) {
							k++;
							amsg1 = msg.substring(30, 40);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						if (msg.length() >= 50) {
							k++;
							amsg1 = msg.substring(40, 50);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						if (msg.length() >= 60) {
							k++;
							amsg1 = msg.substring(50, 60);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						if (msg.length() >= 70) {
							k++;
							amsg1 = msg.substring(60, 70);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						if (msg.length() >= 80) {
							k++;
							amsg1 = msg.substring(70, 80);
							c1 = Float.parseFloat(amsg1);
							jutn0[k] = (int) c1;
						}
						jk0 = k;
					}
				}
				jk0++;
			}
			// output elements
			if (jl0 != 0) {
				// Like the output node section, but ends at a blank line or end of file after
				// OUTE.
				for (int i = 0; i < 30000; i++) {
					msg = Read();
					if (msg.length() >= 2) {
						amsg7 = msg.substring(0, 4);
						if (amsg7.equals("OUTE"))
							break;
					}
				}
				k = -1;
				for (int i = 0; i < 30000; i++) {
					msg = Read();
					if (msg == null)
						break;
					if (msg.length() == 0)
						break;
					if (msg.length() >= 2) {
						if (msg.length() >= 10) {
							k++;
							amsg1 = msg.substring(0, 9);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						if (msg.length() >= 20) {
							k++;
							amsg1 = msg.substring(10, 19);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						if (msg.length() >= 30) {
							k++;
							amsg1 = msg.substring(20, 29);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						if (msg.length() >= 40) {
							k++;
							amsg1 = msg.substring(30, 39);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						if (msg.length() >= 50) {
							k++;
							amsg1 = msg.substring(40, 49);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						if (msg.length() >= 60) {
							k++;
							amsg1 = msg.substring(50, 59);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						if (msg.length() >= 70) {
							k++;
							amsg1 = msg.substring(60, 69);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						if (msg.length() >= 80) {
							k++;
							amsg1 = msg.substring(70, 79);
							c1 = Float.parseFloat(amsg1);
							jute0[k] = (int) c1;
						}
						jl0 = k;
					}
				}
				jl0++;
			}
			br.close();
		} catch (FileNotFoundException e) {
			System.out.println("\u30d5\u30a1\u30a4\u30eb\u304c\u3042\u308a\u307e\u305b\u3093");
		} catch (IOException e) {
			System.out.println("\u5165\u51fa\u529b\u30a8\u30e9\u30fc\u3067\u3059");
		}
		// elements reordered by material
		int k = -1;
		// Elements are regrouped in numm2 order, so elements of the same material, and of the same
		// type, become contiguous.
		for (int j = 0; j < nummat; j++) {
			for (int l = 0; l < numel1; l++) {
				if (elemz1[l] == numm2[j][0]) {
					k++;
					elemn[k] = elemn1[l];
					elemz[k] = elemz1[l];
					elems[k] = elems1[l];
					element[k][0] = element1[l][0];
					element[k][1] = element1[l][1];
					element[k][2] = element1[l][2];
					element[k][3] = element1[l][3];
					kils[k] = kils1[l];
					rgbc[k][0] = rgbc1[l][0];
					rgbc[k][1] = rgbc1[l][1];
					rgbc[k][2] = rgbc1[l][2];
					pkou[k] = pkou1[l];
					numel = k;
					// last index of each material group
					if (elems[k] == 1 || elems[k] == 3 || elems[k] == 9
							|| elems[k] == 19 || elems[k] == 4 || elems[k] == 20) {
						groupEnd1 = k;
					} else if (elems[k] == 2 || elems[k] == 16
							|| elems[k] == 50 || elems[k] == 13 || elems[k] == 17 || elems[k] == 8) {
						groupEnd2 = k;
					} else {
						groupEnd3 = k;
					}
				}
			}
		}
		numel++;
		// write the combined data file
		try {
			// The output sections follow one another in this order: header, materials, nodes,
			// elements, boundaries, constraints, output nodes, output elements.
			String filein2 = PS_Model_MIDAS.pathn2 + "data_all-j.txt";
			FileOutputStream fos = new FileOutputStream(filein2);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "MS932");
			PrintWriter pw1 = new PrintWriter(osw);
			// Only the material, node and element counts and the group ends go into the header;
			// the later section lengths are not written.
			pw1.printf("%5d %5d %5d %5d %5d %5d%n", nummat, numnp, numel,
					groupEnd1, groupEnd2, groupEnd3);
			for (int i = 0; i < nummat; i++) {
				int ya1 = name2[i][0].length();
				int ya2 = name2[i][1].length();
				String s03 = "%5d %5d %5d %6.3f %6.3f %6.3f ";
				// A width is built from each name's length. Names of length 4 and 6 give "%4s
				// %6s%n", so names are written as they are, without padding.
				String s04 = String.format("%1s%1d%1s %1s%1d%3s", "%", ya1,
						"s", "%", ya2, "s%n");
				String s02 = s03 + s04;
				pw1.printf(s02, numm2[i][0], numm2[i][1], kill2[i], rgb2[i][0],
						rgb2[i][1], rgb2[i][2], name2[i][0], name2[i][1]);

			}
			for (int i = 0; i < numnp; i++) {
				pw1.printf("%5d %10.3f%10.3f%n", nodep[i], node[i][0],
						node[i][1]);
			}
			for (int i = 0; i < numel; i++) {
				pw1.printf(
						"%5d %5d %5d %5d %5d %5d %5d %5d %5d %6.3f %6.3f %6.3f%n",
						elemn[i], elemz[i], elems[i], element[i][0],
						element[i][1], element[i][2], element[i][3], pkou[i],
						kils[i], rgbc[i][0], rgbc[i][1], rgbc[i][2]);
			}
			for (int i = 0; i < mspc0; i++) {
				pw1.printf("%5d %5d %5d %5d %5d %5d%n", msp0[i], mspw0[i][0],
						mspw0[i][1], mspw0[i][2], mspw0[i][3], mspw0[i][4]);
			}
			for (int i = 0; i < mpck0; i++) {
				pw1.printf("%5d %5d %5d%n", mpc10[i], mpc20[i], mpc30[i]);
			}
			for (int i = 0; i < jk0; i++) {
				pw1.printf("%5d%n", jutn0[i]);
			}
			for (int i = 0; i < jl0; i++) {
				pw1.printf("%5d%n", jute0[i]);
			}
			pw1.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// bounding box of the nodes
		float xmax = -Float.MAX_VALUE;
		float xmin = Float.MAX_VALUE;
		float ymax = -Float.MAX_VALUE;
		float ymin = Float.MAX_VALUE;
		for (int i = 0; i < numnp; i++) {
			xmax = Math.max(xmax, node[i][0]);
			xmin = Math.min(xmin, node[i][0]);
			ymax = Math.max(ymax, node[i][1]);
			ymin = Math.min(ymin, node[i][1]);
		}
		fxmax0 = xmax;
		fxmin0 = xmin;
		fymax0 = ymax;
		fymin0 = ymin;

	}

	/**
	 * Returns the later of the '#' and ':' positions, with a '#' at position 0 treated as absent;
	 * -1 when neither counts.
	 */
	public int indexOf(String str) {
		String s1 = "#";
		String s2 = ":";
		int a1 = str.indexOf(s1);
		int a2 = str.indexOf(s2);
		if (a1 == 0)
			a1 = -1;
		int amax = Math.max(a1, a2);
		return amax;
	}

	/**
	 * Position of the first '#', or -1 when it is absent or at position 0.
	 */
	public int index1f(String str) {
		String s1 = "#";
		int a1 = str.indexOf(s1);
		if (a1 == 0)
			a1 = -1;
		return a1;
	}

	/**
	 * Position of the first ':', or -1 when it is absent or at position 0.
	 */
	public int index2f(String str) {
		String s2 = ":";
		int a2 = str.indexOf(s2);
		if (a2 == 0)
			a2 = -1;
		return a2;
	}

	// position after the last non-blank character
	public int index3f(String str) {
		String s3 = " ";
		int nags = str.length();
		String[] nam = str.split("");
		int a3 = 0;
		// For "ab  " the result is 2; an all-blank or empty string gives 0.
		for (int l = nags - 1; l >= 0; l--) {
			if (!s3.equals(nam[l])) {
				a3 = l + 1;
				break;
			}
		}
		return a3;
	}

	// position after the last blank before nags
	public int index4f(String str, int nags) {
		String s3 = " ";
		String[] nam = str.split("");
		int a3 = 0;
		// For "    1    9 CONC WALL" with nags 20 the first blank below is at 15, so the result is
		// 16. It returns 0 when no blank precedes nags.
		for (int l = nags - 1; l >= 0; l--) {
			if (s3.equals(nam[l])) {
				a3 = l + 1;
				break;
			}
		}
		return a3;
	}

	/**
	 * If the first line is at least 80 long and columns 75-80 are nonzero, one more line is read
	 * and its columns 30-35 give the flag. Otherwise it returns 0 after consuming one line.
	 */
	public int yous2() throws IOException {
		int kill = 0;
		msg = Read();
		if (msg.length() < 80)
			return kill;
		amsg1 = msg.substring(75, 80);
		int next = (int) Float.parseFloat(amsg1);
		if (next == 0)
			return kill;
		msg = Read();
		amsg1 = msg.substring(30, 35);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * One line; the flag is in columns 65-70, and 0 when the line is shorter than 70.
	 */
	public int yous3() throws IOException {
		int kill = 0;
		msg = Read();
		if (msg.length() < 70)
			return kill;
		amsg1 = msg.substring(65, 70);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * Consumes two lines; the flag is in columns 60-65 of the second. The flag is 0 when that line
	 * is shorter than 60.
	 */
	public int yous5() throws IOException {
		int kill = 0;
		msg = Read();
		msg = Read();
		if (msg.length() < 60)
			return kill;
		amsg1 = msg.substring(60, 65);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * Consumes two lines; the flag is read only when the second line is exactly 80 long.
	 */
	public int yous9() throws IOException {
		int kill = 0;
		msg = Read();
		msg = Read();
		if (msg.length() == 80) {
			amsg1 = msg.substring(75, 80);
			kill = (int) Float.parseFloat(amsg1);
			return kill;
		} else
			return kill;
	}

	/**
	 * One line; the flag is in columns 30-35.
	 */
	public int yous13() throws IOException {
		int kill = 0;
		msg = Read();
		amsg1 = msg.substring(30, 35);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * Returns 1 when both 10-wide values at the start of the next line are zero, so such materials
	 * are dropped.
	 */
	public int yous14() throws IOException {
		int kill = 0;
		float qaw1, qaw2;
		msg = Read();
		amsg1 = msg.substring(0, 10);
		amsg2 = msg.substring(10, 20);
		qaw1 = Float.parseFloat(amsg1);
		qaw2 = Float.parseFloat(amsg2);
		if (qaw1 == 0.0f && qaw2 == 0.0f) {
			kill = 1;
		}
		return kill;
	}

	/**
	 * One line; the flag is in columns 75-80.
	 */
	public int yous16() throws IOException {
		int kill = 0;
		msg = Read();
		amsg1 = msg.substring(75, 80);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * Skips any further lines starting with '#' and reads the flag from columns 45-50 of the first
	 * other line.
	 */
	public int yous17() throws IOException {
		int kill = 0;
		do {
			msg = Read();
			amsg0 = msg.substring(0, 1);
		} while (amsg0.equals("#"));
		amsg1 = msg.substring(45, 50);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * One line; the flag is in columns 35-40.
	 */
	public int yous18() throws IOException {
		int kill = 0;
		msg = Read();
		amsg1 = msg.substring(35, 40);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * Consumes two lines; the flag is in columns 75-80 of the second.
	 */
	public int yous19() throws IOException {
		int kill = 0;
		msg = Read();
		msg = Read();
		amsg1 = msg.substring(75, 80);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	/**
	 * Reads straight from br, so a comment line here is not skipped.
	 */
	public int yous50() throws IOException {
		int kill = 0;
		msg = br.readLine();
		amsg1 = msg.substring(75, 80);
		kill = (int) Float.parseFloat(amsg1);
		return kill;
	}

	// next line, skipping up to ten comment lines starting with '#'
	public String Read() throws IOException {
		// At most ten lines are read. An empty line or null is returned at once; after ten '#'
		// lines in a row the tenth is returned even though it is a comment.
		for (int n = 0; n < 10; n++) {
			qsg = br.readLine();
			if (qsg == null || qsg.length() == 0)
				break;
			qsg1 = qsg.substring(0, 1);
			if (!qsg1.equals("#"))
				break;
		}
		return qsg;
	}

	// number of characters that cannot belong to a number
	public int hant(String str) throws IOException {
		// Blanks and numeric characters count 0. "  1.5E-3" gives 0, and "    1    9 AB" gives 2.
		char[] kmoj = { ' ', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0',
				'e', 'E', '-', '+', '.' };
		int kmojs = kmoj.length;
		int mojh = 0;
		int mojs = str.length();
		char[] charArray = str.toCharArray();
		int[] hyan = new int[mojs];

		for (int l = 0; l < mojs; l++) {
			hyan[l] = 1;
		}

		for (int l = 0; l < mojs; l++) {
			for (int j = 0; j < kmojs; j++) {
				if (charArray[l] == kmoj[j]) {
					hyan[l] = 0;
					break;
				}
			}
		}

		for (int l = 0; l < mojs; l++) {
			mojh = mojh + hyan[l];
		}

		return mojh;
	}
}
