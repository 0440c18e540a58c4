/*
 * Provides an SWT settings window for writing a model drawing to a PostScript file. The user picks
 * a dynamic-analysis #d file (button[0], which runs FileRead1), optionally an existing color file
 * (button[1]), and a model-drawing #d file (button[2], which runs FileRead2 and shows its
 * coordinate extents). The draw button (button[3]) then parses the text fields into the static
 * settings and runs Mmaxmin1, Mmaxmin2, Ylevel and PsDraw in that order. All settings live in
 * static fields, so they persist between button presses and are visible to other classes without
 * being passed as arguments.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
* モデル図をPSファイルに出力するための設定画面
*/

public class PS_Model_MIDAS extends SelectionAdapter {
	/**
	* 次元数
	*/
	static int dims;

	/**
	* モデルの全節点数
	*/
	static int numnp;

	/**
	* モデルの全要素数
	*/
	static int numel;

	static int jika;

	/**
	* FileRead2.dims の値
	*/
	static int tenk;

	/**
	* 動的解析の#dファイル名
	*/
	static String filem1;

	/**
	* モデル作図の#dファイル名
	*/
	static String filem2;

	/**
	* 平面要素の色設定ファイル名
	*/
	static String filem3;

	/**
	* filem1 のフォルダのパス名
	*/
	static String pathn1;

	/**
	* filem2 のフォルダのパス名
	*/
	static String pathn2;

	/**
	* ポストスクリプトの図の横幅
	*/
	static int width;

	/**
	* ポストスクリプトの図の縦幅
	*/
	static int height;

	/**
	* ポストスクリプトの図の縮尺
	*/
	static float sscale;

	/**
	* ポストスクリプトのマークの縮尺
	*/
	static float mscale;

	/**
	* ポストスクリプトの図の原点の位置調整
	*/
	static int xkyori;

	/**
	* ポストスクリプトの図の原点の位置調整
	*/
	static int ykyori;

	/**
	* ベクトルの縮尺補助
	*/
	static float bscale;

	/**
	* ファイル出力の種類
	*/
	static String kind;

	/**
	* ファイルの拡張子
	*/
	static String exten;

	/**
	* 他と色を区別するための材料番号１
	*/
	static int color11;

	/**
	* 他と色を区別するための材料番号２
	*/
	static int color12;

	/**
	* 他と色を区別するための材料番号３
	*/
	static int color13;

	/**
	* 描画範囲のXの最大値
	*/
	static float fxmax9;

	/**
	* 描画範囲のXの最小値
	*/
	static float fxmin9;

	/**
	* 描画範囲のYの最大値
	*/
	static float fymax9;

	/**
	* 描画範囲のYの最小値
	*/
	static float fymin9;

	static int drawumu;

	/**
	* 色設定ファイル　0:新規作成、1:既往使用
	*/
	static int colorfp;

	/**
	* 材料名称の選択　1:１個目、2:２個目、3:結合
	*/
	static int namew;

	/**
	* 線分の太さ
	*/
	static float futosa;

	/**
	* MPC等の文字の大きさ
	*/
	static float ookisa;

	/**
	* 削除材料番号の範囲[組, 0:開始 1:終了]
	*/
	static int[][] sakz = new int[3][2];

	/**
	* 削除材料番号の範囲の組数
	*/
	static int sakzs;

	/**
	* モデル作図のファイルが動的解析のファイルと同じなら0、異なれば1
	*/
	static int ifli;

	/**
	* 色
	*/
	static Color remon;
	/**
	 * Like remon, pink and red are made from the window's Display in the constructor; in the shown
	 * code only red is applied, to the two warning labels.
	 */
	static Color pink;
	static Color red;

	/**
	 * The single Display created in the constructor; widgetSelected reuses it as the parent of the
	 * short-lived shells that host each FileDialog.
	 */
	private Display display;

	/**
	* Textコンポーネント
	*/
	private Text[] field = new Text[20];

	/**
	* Labelコンポーネント
	*/
	private Label[] label = new Label[40];

	/**
	* Buttonコンポーネント
	*/
	private Button[] button = new Button[20];

	/**
	 * Color-file radio pair: rbun1 means create new, rbun2 means use existing. rbun1 starts
	 * selected.
	 */
	private Button rbun1;
	private Button rbun2;

	/**
	 * Material-name radio trio; at draw time the selected one becomes namew 1, 2 or 3.
	 */
	private Button rbun11;
	private Button rbun12;
	private Button rbun13;

	private Group gr1;
	private Group gr2;

	/**
	* main メソッド
	*  @param args String[] コマンド引数
	*/
	public static void main(String[] args) {
		// Settings are reset before the window is built. tenk is copied from FileRead2.dims at
		// this point, before any model file has been read in this window. The constructor call
		// below does not return until the window is closed.
		tenk = FileRead2.dims;
		sscale = 0.0f;
		xkyori = 0;
		ykyori = 0;
		drawumu = 0;
		new PS_Model_MIDAS();
	}

	/**
	* コンストラクタ
	*/
	PS_Model_MIDAS(){
		// he[] holds the y position of each layout row. he[0] is 5. hy0/2 uses integer division
		// (12), so he[1] = 5+12+2+3 = 22. Each later row adds 27, giving he[2] = 49, he[3] = 76
		// and he[18] = 481, which fits inside the 550-pixel shell.
		final int hstart = 5;
		final int hy0 = 25;
		final int hy1 = 2;
		final int hy2 = 15;
		final int hy3 = 20;
		final int hy4 = 42;
		int[] he = new int[20];
		for (int i = 0; i < he.length; i++){
			if (i == 0){
				he[i] = hstart;
			}else if (i == 1){
				he[i] = he[i - 1] + hy0 / 2 + hy1 + 3;
			}else{
				he[i] = he[i - 1] + hy0 + hy1;
			}
		}
		display = new Display();
		Shell shell = new Shell(display);
		remon  = new Color(display, 255, 255, 150);
		pink   = new Color(display, 255, 192, 203);
		red    = new Color(display, 255, 0, 0);
		// 色設定ファイルを新規作成するか既往のものを使用するか
		gr1 = new Group(shell, SWT.NONE);
		gr1.setText("平面要素の色設定ファイル");
		gr1.setBounds(10, he[0], 170, 40);
		rbun1 = new Button(gr1, SWT.RADIO);
		rbun1.setText("新規作成");
		rbun1.setBounds(15, 15, 70, hy3);
		// Preselecting rbun1 makes "create new" the default, so choosing the first file sets
		// filem3 to the default color-file path.
		rbun1.setSelection(true);
		rbun1.setParent(gr1);
		rbun2 = new Button(gr1, SWT.RADIO);
		rbun2.setText("既往使用");
		rbun2.setBounds(90, 15, 70, hy3);
		rbun2.setParent(gr1);
		// This one instance listens to every button. widgetSelected tells them apart by event
		// source. Clicks on the radio buttons match none of its branches and so change nothing
		// until a later button reads their selection.
		rbun1.addSelectionListener(this);
		rbun2.addSelectionListener(this);
		// 材料名称の選択
		gr2 = new Group(shell, SWT.NONE);
		gr2.setText("材料名称の選択");
		gr2.setBounds(230, he[0], 230, 40);
		rbun11 = new Button(gr2, SWT.RADIO);
		rbun11.setText("１個目");
		rbun11.setBounds(15, 15, 60, hy3);
		rbun11.setSelection(true);
		rbun11.setParent(gr2);
		rbun12 = new Button(gr2, SWT.RADIO);
		rbun12.setText("２個目");
		rbun12.setBounds(90, 15, 60, hy3);
		rbun12.setParent(gr2);
		rbun13 = new Button(gr2, SWT.RADIO);
		rbun13.setText("結　合");
		rbun13.setBounds(165, 15, 60, hy3);
		rbun13.setParent(gr2);
		rbun11.addSelectionListener(this);
		rbun12.addSelectionListener(this);
		rbun13.addSelectionListener(this);
		button[0] = new Button(shell, SWT.PUSH);
		button[0].setText("動的解析の#d ");
		button[0].setBounds(15, he[2], 100, hy3);
		button[0].setParent(shell);
		button[0].addSelectionListener(this);
		button[1] = new Button(shell, SWT.PUSH);
		button[1].setText("平面要素の色設定ファイル");
		button[1].setBounds(15, he[5] - 12, 165, hy3);
		button[1].setParent(shell);
		button[1].addSelectionListener(this);
		button[2] = new Button(shell, SWT.PUSH);
		button[2].setText("モデル作図の#d");
		button[2].setBounds(15, he[7] + 2, 100, hy3);
		button[2].setParent(shell);
		button[2].addSelectionListener(this);
		// field[0] to field[2] only display the chosen paths; widgetSelected never reads them
		// back, so typing into them has no effect. They are multi-line with wrapping so long paths
		// stay visible.
		field[0] = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		field[0].setBounds(20, he[3] -5, 440, hy4);
		field[0].setParent(shell);
		field[1] = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		field[1].setBounds(20, he[5] + 10, 440, hy4);
		field[1].setParent(shell);
		field[2] = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		field[2].setBounds(20, he[8] - 3, 440, hy4);
		field[2].setParent(shell);
		// 全体座標系のデータ
		label[0] = new Label(shell, SWT.NONE);
		label[0].setText("座標の最大最小値");
		label[0].setBounds(10, he[10], 150, hy3);
		label[1] = new Label(shell, SWT.NONE);
		label[1].setText("Xの最小値＝");
		label[1].setBounds(30, he[11], 65, hy3);
		label[2] = new Label(shell, SWT.NONE);
		label[2].setText("Xの最大値＝");
		label[2].setBounds(30,he[12], 65, hy3);
		label[3] = new Label(shell, SWT.NONE);
		label[3].setText("Yの最小値＝");
		label[3].setBounds(30, he[13],65, hy3);
		label[4] = new Label(shell, SWT.NONE);
		label[4].setText("Yの最大値＝");
		label[4].setBounds(30,he[14],65, hy3);
		label[5] = new Label(shell, SWT.NONE);
		// label[5] to label[8] stay empty until a model file is loaded, then show FileRead2's X/Y
		// minimum and maximum.
		label[5].setBounds(95, he[11], 60, hy3);
		label[6] = new Label(shell, SWT.NONE);
		label[6].setBounds(95,he[12], 60, hy3);
		label[7] = new Label(shell, SWT.NONE);
		label[7].setBounds(95,he[13], 60, hy3);
		label[8] = new Label(shell, SWT.NONE);
		label[8].setBounds(95,he[14], 60, hy3);
		label[9] = new Label(shell, SWT.NONE);
		label[9].setText("→");
		label[9].setBounds(150,he[11], 20, hy3);
		label[10] = new Label(shell, SWT.NONE);
		label[10].setText("→");
		label[10].setBounds(150,he[12], 20, hy3);
		label[11] = new Label(shell, SWT.NONE);
		label[11].setText("→");
		label[11].setBounds(150,he[13], 20, hy3);
		label[12] = new Label(shell, SWT.NONE);
		label[12].setText("→");
		label[12].setBounds(150,he[14], 20, hy3);
		label[13] = new Label(shell, SWT.NONE);
		label[13].setText("描画範囲(変更なしは空欄)");
		label[13].setBounds(170, he[10] + 2, 150, hy2);
		// field[3] to field[6] override the drawing range; left blank or non-numeric, the draw
		// handler uses the loaded extents instead.
		field[3] = new Text(shell, SWT.BORDER);
		field[3].setBounds(170, he[11], 80, hy3);
		field[3].setParent(shell);
		field[4] = new Text(shell, SWT.BORDER);
		field[4].setBounds(170, he[12], 80, hy3);
		field[4].setParent(shell);
		field[5] = new Text(shell, SWT.BORDER);
		field[5].setBounds(170, he[13], 80, hy3);
		field[5].setParent(shell);
		field[6] = new Text(shell, SWT.BORDER);
		field[6].setBounds(170, he[14], 80, hy3);
		field[6].setParent(shell);
		label[14] = new Label(shell, SWT.NONE);
		label[14].setText("マークの倍率");
		label[14].setBounds(300, he[11] - 10, 75, hy2);
		// The text defaults here are 1.0 for the mark scale, 0.1 for the line width and 1.0 for
		// the MPC text size.
		field[7] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[7].setBounds(300,he[11] + 10, 75, hy3);
		field[7].setText("1.0");
		field[7].setParent(shell);
		label[15] = new Label(shell, SWT.NONE);
		label[15].setText("線分の太さ");
		label[15].setBounds(400, he[11] - 10, 60, hy2);
		field[8] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[8].setText("0.1");
		field[8].setBounds(400, he[11] + 10, 60, hy3);
		field[8].setParent(shell);
		label[16] = new Label(shell, SWT.NONE);
		label[16].setText("MPC等の文字の大きさ");
		label[16].setBounds(300, he[12] + 5, 120, hy2);
		field[9] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[9].setText("1.0");
		field[9].setBounds(300,he[13], 60, hy3);
		field[9].setParent(shell);
		label[17] = new Label(shell, SWT.NONE);
		label[17].setText("削除材料番号");
		label[17].setBounds(10, he[15], 100, hy3);
		label[18] = new Label(shell, SWT.NONE);
		label[18].setText("～");
		label[18].setBounds(110, he[16], 10, hy3);
		label[19] = new Label(shell, SWT.NONE);
		label[19].setText("～");
		label[19].setBounds(110, he[17], 10, hy3);
		label[20] = new Label(shell, SWT.NONE);
		label[20].setText("～");
		label[20].setBounds(110, he[18], 10, hy3);
		label[21] = new Label(shell, SWT.NONE);
		label[21].setText("FLIPGENの材料タイプ番号：");
		label[21].setForeground(red);
		label[21].setBounds(190, he[16] - 5, 160, hy2);
		label[22] = new Label(shell, SWT.NONE);
		label[22].setText("　　　　4を除く場合");
		label[22].setForeground(red);
		label[22].setBounds(190, he[16] + 10, 170, hy2);
		// field[10] to field[15] form three start/end pairs of material numbers to delete; only
		// the first pair has defaults (500 to 600).
		field[10] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[10].setBounds(50, he[16], 50, hy3);
		field[10].setText("500");
		field[10].setParent(shell);
		field[11] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[11].setBounds(130,he[16], 50, hy3);
		field[11].setText("600");
		field[11].setParent(shell);
		field[12] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[12].setBounds(50, he[17], 50, hy3);
		field[12].setParent(shell);
		field[13] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[13].setBounds(130,he[17], 50, hy3);
		field[13].setParent(shell);
		field[14] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[14].setBounds(50, he[18], 50, hy3);
		field[14].setParent(shell);
		field[15] = new Text(shell, SWT.RIGHT | SWT.BORDER);
		field[15].setBounds(130,he[18], 50, hy3);
		field[15].setParent(shell);
		// The bound 23 matches exactly the labels created above (label[0] to label[22]). Entries
		// from 23 up in the 40-slot array are still null, so a larger bound would throw
		// NullPointerException.
		for (int i = 0; i < 23; i++){
			label[i].setParent(shell);
		}
		button[3] = new Button(shell, SWT.PUSH);
		button[3].setText("作　図");
		button[3].setBounds(390, he[17]-10, 80, hy0);
		button[3].setParent(shell);
		button[3].addSelectionListener(this);
		button[4] = new Button(shell, SWT.PUSH);
		button[4].setText("終　了");
		button[4].setBounds(390, he[18], 80, hy0);
		button[4].setParent(shell);
		button[4].addSelectionListener(this);
		shell.setText("Flip Model(ps)");
		shell.setBounds(0, 0, 500, 550);
		shell.open();
		// Standard SWT event loop: it dispatches events and sleeps when idle, and it ends only
		// when the shell is disposed.
		while (!shell.isDisposed()){
			if (!display.readAndDispatch()){
				display.sleep();
			}
        }
	}

	/**
	* SelectionListener のメソッド
	*  @param e SelectionEvent コマンドイベント
	*/
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == button[0]){
			// 動的解析のファイル取り込み ここから
			Shell shell2 = new Shell(display);
			// A throwaway shell parents the dialog and is disposed on both the cancel and the
			// success path.
			FileDialog dialog = new FileDialog( shell2 , SWT.OPEN);
			String file = dialog.open();
			if (file == null){
				// cancelled: the earlier choice stays
				shell2.dispose();
				return;
			}
			filem1 = file;
			// getFilterPath gives the chosen file's folder; appending the separator lets file
			// names be concatenated onto pathn1 and pathn2 directly.
			pathn1 = dialog.getFilterPath() + java.io.File.separator;
			field[0].setText(filem1);
			// The color-file choice is read only at this moment. If the radio is switched
			// afterwards, filem3 and colorfp do not change until this file is chosen again. With
			// "use existing" selected, filem3 keeps whatever button[1] last set.
			if(rbun1.getSelection() == true){
				colorfp = 0;
				// The default color file sits in the folder of the first file, for example
				// "<folder>/youso_h.txt", since pathn1 ends with the file separator.
				filem3 = pathn1 + "youso_h.txt";
				field[1].setText(filem3);
			}
			if(rbun2.getSelection() == true){
				colorfp = 1;
			}
			// FileRead1 runs only after filem1, pathn1, colorfp and possibly filem3 have been
			// stored.
			FileRead1 obj1 = new FileRead1();
			obj1.main();
			shell2.dispose();
			// 動的解析のファイル取り込みここまで
		}
		// button[1] acts only while "use existing" is selected; with "create new" selected,
		// pressing it does nothing.
		if ((rbun2.getSelection() == true)&&(e.getSource() == button[1])){
			// 色設定ファイル取り込み ここから
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog( shell2 , SWT.OPEN);
			String file = dialog.open();
			shell2.dispose();
			if (file == null){
				return;
			}
			filem3 = file;
			field[1].setText(filem3);
			// 色設定ファイル取り込み ここまで
		}
		if (e.getSource() == button[2]){
			// ファイル取り込み ここから
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog( shell2, SWT.OPEN);
			// The dialog opens in the folder of the dynamic-analysis file so the model file can be
			// found next to it.
			dialog.setFilterPath(pathn1);
			String file = dialog.open();
			if (file == null){
				shell2.dispose();
				return;
			}
			filem2 = file;
			pathn2 = dialog.getFilterPath() + java.io.File.separator;
			field[2].setText(filem2);
			// FileRead2 runs after filem2 and pathn2 are set; the extents shown below are read
			// from its static fields once it returns.
			FileRead2 obj2 = new FileRead2();
			obj2.main();
			shell2.dispose();
			// ファイル取り込み ここまで
			String s01 = String.format("%10.3f%n", FileRead2.fxmin0);
			String s02 = String.format("%10.3f%n", FileRead2.fxmax0);
			String s03 = String.format("%10.3f%n", FileRead2.fymin0);
			String s04 = String.format("%10.3f%n", FileRead2.fymax0);
			label[5].setText(s01); // 小数点3桁まで表示
			label[6].setText(s02);
			label[7].setText(s03);
			label[8].setText(s04);
			// モデル作図のファイルが動的解析のファイルと同じなら0
			ifli = 1;
			if(filem2.equals(filem1) == true){
				ifli = 0;
			}
		}
		if (e.getSource() == button[3]){
			// 作図 ここから
			try{
				// An empty field throws NumberFormatException, so each blank range field falls
				// back to the corresponding FileRead2 extent. Those are the values last loaded, or
				// the fields' initial values if no model file has been read yet.
				fxmin9 = Float.parseFloat(field[3].getText());
			}catch(NumberFormatException error){
				fxmin9 = FileRead2.fxmin0;
			}
			try{
				fxmax9 = Float.parseFloat(field[4].getText());
			}catch(NumberFormatException error){
				fxmax9 = FileRead2.fxmax0;
			}
			try{
				fymin9 = Float.parseFloat(field[5].getText());
			}catch(NumberFormatException error){
				fymin9 = FileRead2.fymin0;
			}
			try{
				fymax9 = Float.parseFloat(field[6].getText());
			}catch(NumberFormatException error){
				fymax9 = FileRead2.fymax0;
			}
			try{
				mscale = Float.parseFloat(field[7].getText());
			}catch(NumberFormatException error){
				mscale = 1.0f;
			}
			// The three radios share one group, so normally exactly one is selected and namew ends
			// up 1, 2 or 3.
			if(rbun11.getSelection() == true){
				namew = 1; // 材料名称：１個目
			}
			if(rbun12.getSelection() == true){
				namew = 2; // 材料名称：２個目
			}
			if(rbun13.getSelection() == true){
				namew = 3; // 材料名称：結合
			}
			try{
				futosa = Float.parseFloat(field[8].getText());
			}catch(NumberFormatException error){
				// Unparsable text gives 0.5 here, while the field's initial text is 0.1.
				futosa = 0.5f;
			}
			try{
				ookisa = Float.parseFloat(field[9].getText());
			}catch(NumberFormatException error){
				ookisa = 1.0f;
			}
			// 削除材料番号の範囲
			try{
				// Values are parsed as float and truncated toward zero: "500.9" becomes 500 and
				// "-1.5" becomes -1. Blank gives 0.
				sakz[0][0] =  (int) Float.parseFloat(field[10].getText());
			}catch(NumberFormatException error){
				sakz[0][0] = 0;
			}
			try{
				sakz[0][1] =  (int) Float.parseFloat(field[11].getText());
			}catch(NumberFormatException error){
				sakz[0][1] = 0;
			}
			try{
				sakz[1][0] =  (int) Float.parseFloat(field[12].getText());
			}catch(NumberFormatException error){
				sakz[1][0] = 0;
			}
			try{
				sakz[1][1] =  (int) Float.parseFloat(field[13].getText());
			}catch(NumberFormatException error){
				sakz[1][1] = 0;
			}
			try{
				sakz[2][0] =  (int) Float.parseFloat(field[14].getText());
			}catch(NumberFormatException error){
				sakz[2][0] = 0;
			}
			try{
				sakz[2][1] =  (int) Float.parseFloat(field[15].getText());
			}catch(NumberFormatException error){
				sakz[2][1] = 0;
			}
			// sakzs is set by the last pair whose end value is nonzero, and start values are not
			// checked. For example, a blank pair 1 with pair 2 set to 700 to 800 gives sakzs 2, so
			// pair 1 is counted with 0 to 0.
			sakzs = 0;
			if (sakz[0][1] != 0){
				sakzs = 1;
			}
			if (sakz[1][1] != 0){
				sakzs = 2;
			}
			if (sakz[2][1] != 0){
				sakzs = 3;
			}
			// The four steps run one after another on the UI thread, after every setting above has
			// been stored; the window does not respond until PsDraw returns.
			Mmaxmin1 obj3 = new Mmaxmin1();
			obj3.main();
			Mmaxmin2 obj4 = new Mmaxmin2();
			obj4.main();
			// 重力方向の高さ
			Ylevel obj5 = new Ylevel();
			obj5.main();
			// PSファイルの作成
			PsDraw obj6 = new PsDraw();
			obj6.main();
			// 作図 おわり
		}
		if (e.getSource() == button[4]){
			// 終了 ここから
			menuFileExit();
			// 終了 おわり
		}
	}

	/**
	* 終了
	*/
	public void menuFileExit() {
		// Ends the JVM immediately, so the constructor's event loop never returns and nothing
		// after it runs.
		System.exit(0);
	}

}
