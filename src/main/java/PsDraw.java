/*
 * Draws a 2D finite-element model as a series of PostScript figures, writing one file per figure
 * type. The constructor copies mesh, level, colour, constraint and output-list data from static
 * fields of FileRead2, Ylevel and PS_Model_MIDAS into fixed-size instance arrays. While copying,
 * it drops elements whose property number lies in an excluded range, then resolves each element's
 * corner coordinates and centroid. main runs Modelh, builds the figure list kcp and fits the model
 * window into an A4 landscape frame with a single scale factor scg. For each figure it then draws
 * frame, axes, scale bar, ticks, title, fills, outlines, symbols, legends and figure-specific
 * labels through the shared Ps object ps. hairetu_s and kakudo compute where a joint-element
 * triangle sits beside its edge.
 */
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class PsDraw {
	 /**
	  * Output directory prefix read from PS_Model_MIDAS.pathn2 in the constructor; each figure's
	  * file name is built as folder + title + "j2.ps".
	  */
	 static String folder;
     protected PrintWriter pw;
     /**
      * Window and viewport parameters handed unchanged to ps.init for every figure: a 20 x 20
      * world grid mapped to the unit square.
      */
     private float x0, y0, xwize, ywize, xv1w, yv1w, xv2w, yv2w, xw1w, yw1w, xw2w, yw2w;
     private float xj1, yj1, xj11, xj12, xj13, yj11, yj12,xsw1, ysw1, yj, xf11, yf11,xf12,yf12,xf13;
     /**
      * Model window (xmin..ymax), its extents xm/ym, the fitted scale scg and the page origin
      * xs/ys; a model point (x, y) is drawn at (xs + (x - xmin)*scg, ys + (y - ymin)*scg).
      */
     private float xmin, xmax, ymin, ymax, xmin5, xmax5, xm, ym, scg1, scg2, scg,xs,ys;
     /**
      * Bounds in centimetres of the annotated area around the drawn model, used to place the axis
      * arrows, scale bar, title and legends.
      */
     private float xzstp_1,xzstp_2, yzstp_1,yzstp_2;
     private int icc4, icc6;
     /**
      * Font sizes in points and the matching character heights in page units; a0b2 is half of the
      * 8 pt height.
      */
     private float	csiz10,csiz9,csiz8,csiz7,csiz6,csiz5,a0a,a0b,a0b2,a0c,a0d,a0e,a0f,a0g;
     private int k2,ns,ny,mspc,mpck,jk,jl,icro,icoks,kse,mbe;
     /**
      * kcp[1..k2] lists the figure codes to draw, each an index into the title table ste; slot 0
      * is unused.
      */
     private int[] kcp,nrob,irob;
     private int[] msp;
     private int[][] mspw;
     private int[] mpc1,mpc2,mpc3;
     /**
      * Per-element arrays indexed by kept-element position 0..ny-1, with nas/px/py indexed by node
      * position 0..ns-1. Element counts above 40000 or node counts above 40000 overflow these
      * arrays.
      */
     private int[] jutn,jute,nas,nay,nyp,np1,np2,np3,np4,np5,np6,ni,nyph,nypm,mseb;
     private float[] rrgb,grgb,brgb;
     private float[] px,py,yh9,yh8,yzm1,yzm2,ym9,ym8,fx,fy,fxo,ox,oy;
     private float[][] ex, ey;
     private int lh20,lm20,jstate,nv,nmz2;
     private float rgb1,rgb2,rgb3;
     private float fot0,fot,mscal;
     private int keiz;
     private String stz1, stz2, stz3, stz8, stz9,hdai,output1;
     /**
      * Single Ps instance reused for every figure; each loop pass reopens it with ps.init and ends
      * with ps.close.
      */
     Ps ps = new Ps();
     
     /**
      * Working copies of the non-outflow joint elements (type 5), rebuilt on every figure with
      * code 4 or lower; at most 500 joints fit.
      */
     private int []nay0,nyp0, np10,
    			 np20,np30,np40, np50;
     private int []kil0;
     private int []ni0;
     private float [] ox0,oy0;
     private float [][] ex0,ey0;
     /**
      * Column 0 holds the joint itself, and columns 1 and 2 hold the elements found on its two
      * sides; ox3/oy3 keep the matching centroids, and joips keeps the side toward which the
      * marker is pushed.
      */
     private int [][] joip,joiz;
     private float[][] ox3,oy3;
     private int [] joips;
     
     
    /**
     * The counts read from FileRead2 must fit the array sizes allocated below: 2000 for colour,
     * SPC, MPC and output lists, 300 for levels, and 40000 for elements and nodes.
     */
    PsDraw() {//コンストラクタ
    	msp = new int[2000];
        mspw = new int[2000][5];
        mpc1 = new int[2000];
        mpc2 = new int[2000];
        mpc3 = new int[2000];
        jutn = new int[2000];
        jute = new int[2000];
        nrob = new int[2000];
   	 	irob = new int[2000];
        rrgb = new float[2000];
  	 	grgb = new float[2000];
  	 	brgb = new float[2000];
  	 	kcp=new int[50];
  	 	nas = new int[40000];
        px = new float[40000];
        py = new float[40000];
        nay = new int[40000];// ﾆﾞｰﾀ ｴﾚﾒﾝﾄNO.
        nyp = new int[40000];// ﾆﾞｰﾀ 物性番号
        np1 = new int[40000];// ﾆﾞｰﾀ 節点N0.
        np2 = new int[40000];// ﾆﾞｰﾀ 節点N0.
        np3 = new int[40000];// ﾆﾞｰﾀ 節点N0.
        np4 = new int[40000];// ﾆﾞｰﾀ 節点N0.
        np5 = new int[40000];// ﾆﾞｰﾀ ｴﾚﾒﾝﾄﾀｲﾌﾟ
        np6 = new int[40000];// ﾆﾞｰﾀ 流出ｴﾚﾒﾝﾄ
        ni = new int[40000];// ﾆﾞｰﾀ 節点数
        yh9 = new float[300];
        ym9 = new float[300];
        yh8 = new float[300];
        ym8 = new float[300];
        nyph = new int[300];
        nypm = new int[300];
        mseb = new int[300];
  
        yzm1 = new float[300];
        yzm2 = new float[300];
        fx = new float[4];// X座標(ｽｸﾘｰﾝ)
        fy = new float[4];// Y座標(ｽｸﾘｰﾝ)
        fxo = new float[40000];// 表示範囲内なら1、範囲外なら0
        ex = new float[40000][4];// ｴﾚﾒﾝﾄ座標
        ey = new float[40000][4];// ｴﾚﾒﾝﾄ座標
        ox = new float[40000];   // ｴﾚﾒﾝﾄ図心X
        oy = new float[40000];   // ｴﾚﾒﾝﾄ図心Y
        this.nay0 = new int[500];
        this.nyp0 = new int[500];
        this.np10= new int[500];
        this.np20 = new int[500];
        this.np30= new int[500];
        this.np40 = new int[500];
        this.np50= new int[500];
        this.kil0 = new int[500];//流出ｴﾚﾒﾝﾄ
        this.ni0= new int[500];          // ﾆﾞｰﾀ 節点数
        this.ox0= new float[500];
        this.oy0=new float[500];
        this.ex0=new float[500][4] ;// ｴﾚﾒﾝﾄ座標
        this.ey0 =new float[500][4];// ｴﾚﾒﾝﾄ座標
        this.joip=new int[500][3];//ジョイント要素と両側の対応要素の番号
        this.joiz=new int[500][3];//ジョイント要素と両側の対応要素の種類
        this.ox3=new float[500][3];
        this.oy3=new float[500][3];
        this.joips=new int[500];

        
        folder = PS_Model_MIDAS.pathn2; 
        mscal = PS_Model_MIDAS.mscale;
        this.nmz2 = FileRead2.nummat2;
        this.lh20 = Ylevel.lh2;
        // Left-side levels: yh9 is the tick height, yh8 the height where the property name is
        // printed, and nyph the property number shown there.
        for (int i = 0; i < lh20; i++) {
        	this.yh9[i]=Ylevel.yhp[i];
        	this.nyph[i]=Ylevel.nyph1[i];
        	this.yh8[i]=Ylevel.yhp1[i];
        }
        this.lm20 = Ylevel.lm2;
        for (int i = 0; i < lm20; i++) {
        	this.ym9[i]=Ylevel.ymp[i];
        	this.nypm[i]=Ylevel.nypm1[i];
        	this.ym8[i]=Ylevel.ymp1[i];
        }
        this.ny = FileRead2.numel;
        int k=-1;
        // sakzs gives how many property-number ranges (0 to 3) are thinned out. An element is kept
        // only if its elemz lies outside every range sakz[r][0]..sakz[r][1], inclusive at both
        // ends.
        if (PS_Model_MIDAS.sakzs == 0) {//間引きしない
            for (int i = 0; i < ny; i++) {
            	this.nay[i] = FileRead2.elemn[i];
                this.nyp[i] = FileRead2.elemz[i];
                this.np1[i] = FileRead2.element[i][0];
                this.np2[i] = FileRead2.element[i][1];
                this.np3[i] = FileRead2.element[i][2];
                this.np4[i] = FileRead2.element[i][3];
                this.np5[i] = FileRead2.elems[i];
                this.np6[i] = FileRead2.kils[i];
                this.ni[i] = FileRead2.pkou[i];
            }
        }
        else if (PS_Model_MIDAS.sakzs == 1) {// 1 ケ所間引きの場合
            for (int i = 0; i < ny; i++) {
                // With sakz[0] = {10, 20}, an element with property 15 is dropped, while
                // properties 9 and 21 are kept; k counts the kept elements from -1, so the arrays
                // stay packed.
                if (PS_Model_MIDAS.sakz[0][1] < FileRead2.elemz[i]
                        || FileRead2.elemz[i] < PS_Model_MIDAS.sakz[0][0]) {
                	k++;
                	this.nay[k] = FileRead2.elemn[i];
                    this.nyp[k] = FileRead2.elemz[i];
                    this.np1[k] = FileRead2.element[i][0];
                    this.np2[k] = FileRead2.element[i][1];
                    this.np3[k] = FileRead2.element[i][2];
                    this.np4[k] = FileRead2.element[i][3];
                    this.np5[k] = FileRead2.elems[i];
                    this.np6[k] = FileRead2.kils[i];
                    this.ni[k] = FileRead2.pkou[i];
                }
            }
           // ny becomes the kept count and is 0 if every element was excluded; all later element
           // loops run over this reduced list only.
           this.ny = k + 1;
        }
        else if (PS_Model_MIDAS.sakzs == 2) {// 2 ケ所間引きの場合
            for (int i = 0; i < ny; i++) {
                if ((PS_Model_MIDAS.sakz[0][1] < FileRead2.elemz[i] || FileRead2.elemz[i] < PS_Model_MIDAS.sakz[0][0])
                        && (PS_Model_MIDAS.sakz[1][1] < FileRead2.elemz[i]
                                 || FileRead2.elemz[i] < PS_Model_MIDAS.sakz[1][0])) {
                	k++;
                	this.nay[k] = FileRead2.elemn[i];
                    this.nyp[k] = FileRead2.elemz[i];
                    this.np1[k] = FileRead2.element[i][0];
                    this.np2[k] = FileRead2.element[i][1];
                    this.np3[k] = FileRead2.element[i][2];
                    this.np4[k] = FileRead2.element[i][3];
                    this.np5[k] = FileRead2.elems[i];
                    this.np6[k] = FileRead2.kils[i];
                    this.ni[k] = FileRead2.pkou[i];
                }
            }
            this.ny = k + 1;
        }
        else if (PS_Model_MIDAS.sakzs == 3) {//3ケ所間引きの場合
            for (int i = 0; i < ny; i++) {	          
                if ((PS_Model_MIDAS.sakz[0][1] < FileRead2.elemz[i] 
                        || FileRead2.elemz[i] < PS_Model_MIDAS.sakz[0][0])
                        && (PS_Model_MIDAS.sakz[1][1] < FileRead2.elemz[i]
                                  || FileRead2.elemz[i] < PS_Model_MIDAS.sakz[1][0])
                        && (PS_Model_MIDAS.sakz[2][1] < FileRead2.elemz[i]
                                  || FileRead2.elemz[i] < PS_Model_MIDAS.sakz[2][0])) {
                	k++;
                	this.nay[k] = FileRead2.elemn[i];
                    this.nyp[k] = FileRead2.elemz[i];
                    this.np1[k] = FileRead2.element[i][0];
                    this.np2[k] = FileRead2.element[i][1];
                    this.np3[k] = FileRead2.element[i][2];
                    this.np4[k] = FileRead2.element[i][3];
                    this.np5[k] = FileRead2.elems[i];
                    this.np6[k] = FileRead2.kils[i];
                    this.ni[k] = FileRead2.pkou[i];
                }
            }
            this.ny = k + 1;
        }
        this.ns = FileRead2.numnp;
        for (int i=0;i<ns;i++){
        	this.nas[i] = FileRead2.nodep[i];
            this.px[i] = FileRead2.node[i][0];
            this.py[i] = FileRead2.node[i][1];
        }
        this.icro=FileRead2.hkou;
        // Colour assignment table: nrob holds a property number and irob a 1-based index into the
        // rrgb/grgb/brgb colour list.
        for (int i=0;i<icro;i++){
        	this.nrob[i] = FileRead2.irgb[i][0];
        	this.irob[i]= FileRead2.irgb[i][2];
        }
        this.icoks = FileRead2.ckou;
        for (int i=0;i<icoks;i++){  
        	this.rrgb[i] = FileRead2.rgb1[i][0];
        	this.grgb[i]= FileRead2.rgb1[i][1];
        	this.brgb[i]= FileRead2.rgb1[i][2];
        }
        // SPC nodes: mspw[i][0..4] flag constraints on x, y, z, P and Q for node msp[i], and a
        // value of 1 means that direction is constrained.
        this.mspc = FileRead2.mspc0;
        for (int i=0;i<mspc;i++){ 
        	this.msp[i] = FileRead2.msp0[i];
        	this.mspw[i][0] = FileRead2.mspw0[i][0];
        	this.mspw[i][1]= FileRead2.mspw0[i][1];
        	this.mspw[i][2]=FileRead2.mspw0[i][2];
        	this.mspw[i][3]= FileRead2.mspw0[i][3];
        	this.mspw[i][4]=FileRead2.mspw0[i][4];
        }
        // MPC records: mpc1 is the node number and mpc3 the degree of freedom from 1 to 4 (x, y,
        // z, P); mpc2 is copied but not read in this class.
        this.mpck = FileRead2.mpck0;
        for (int i=0;i<mpck;i++){
        	this.mpc1[i] = FileRead2.mpc10[i];
        	this.mpc2[i]= FileRead2.mpc20[i];
        	this.mpc3[i]= FileRead2.mpc30[i];
        } 
        this.jk = FileRead2.jk0;
        for (int i=0;i<jk;i++){
        	this.jutn[i] = FileRead2.jutn0[i];
        }
        this.jl = FileRead2.jl0;
        for (int i=0;i<jl;i++){
        	this.jute[i] = FileRead2.jute0[i];
        }
       // Each corner node number is matched against every node by linear search, so the cost is ny
       // x ns. A node number listed twice takes its last match, and a corner with no match keeps
       // coordinates (0, 0).
       for (int i = 0; i < ny; i++) {
            for (int l = 0; l < ns; l++) {
                if (np1[i] == nas[l]) {
                    ex[i][0] = px[l];
                    ey[i][0] = py[l];
                }
                if (np2[i] == nas[l]) {
                    ex[i][1] = px[l];
                    ey[i][1] = py[l];
                }
                if (np3[i] == nas[l]) {
                    ex[i][2] = px[l];
                    ey[i][2] = py[l];
                }
                if (np4[i] == nas[l]) {
                    ex[i][3] = px[l];
                    ey[i][3] = py[l];
                }
            }
            // The centroid is the mean of the first ni corners; for example, ni = 2 with corners
            // (0,0) and (4,2) gives (2,1). An ni outside 1..4 leaves the centroid at 0.
            if (ni[i] == 1) {
                ox[i] = ex[i][0];
                oy[i] = ey[i][0];
            } else if (ni[i] == 2) {
                ox[i] = (ex[i][0] + ex[i][1]) / 2.0f;
                oy[i] = (ey[i][0] + ey[i][1]) / 2.0f;
            } else if (ni[i] == 3) {
                ox[i] = (ex[i][0] + ex[i][1] + ex[i][2]) / 3.0f;
                oy[i] = (ey[i][0] + ey[i][1] + ey[i][2]) / 3.0f;
            } else if (ni[i] == 4) {
                ox[i] = (ex[i][0] + ex[i][1] + ex[i][2] + ex[i][3]) / 4.0f;
                oy[i] = (ey[i][0] + ey[i][1] + ey[i][2] + ey[i][3]) / 4.0f;
            }       
        }      
    }
    /**
     * Draws every figure listed in kcp, each as its own PostScript file; the scale and layout are
     * computed once and shared by all figures.
     */
    void main() {
    	int kheim; 
        // Modelh.main runs before any drawing; Modelh.nstat is read afterwards to choose
        // self-weight (0) or dynamic mode, which later sets jstate.
        Modelh objs = new Modelh();//コンストラクタを呼び出す
        objs.main();
        if (Modelh.nstat == 0) {
            System.out.println("自重解析モデル図の描画");
        }else{
            System.out.println("動的解析モデル図の描画");
        }
        System.out.println("OUTN OUTE  MPC  SPC");
        System.out.printf("%5d%5d%5d%5d%n",jk,jl,mpck,mspc);
        String[] mpse = {"x", "y", "z", "P", "Q"};
        // heim and heima are parallel arrays: heim[j] is the element type code filled in pass j,
        // and heima[j] is the label passed to ps.sprin for that pass.
        int[] heim={1,3,9,19,4,20};//塗りつぶす要素種類番号（heimaの名称に対応）
        kheim=heim.length;        
        String[] heima={"流体要素","線形平面要素","マルチスプリング要素","カクテルグラスモデル要素","間隙水要素(非排水)","間隙水要素(排水)"};
        // Indexed by figure code kse: 1 to 4 are model figures, 5 and 6 output node and element
        // figures, 7 to 11 MPC figures, and 12 to 17 SPC figures.
        String[] ste ={"","モデル図","モデル図(メッシュなし)","モデル図(名称なし)","モデル図(名称・メッシュなし)","出力節点図"
                      ,"出力要素図","ＭＰＣ図","ＭＰＣ図(ｘのみ)","ＭＰＣ図(ｙのみ)","ＭＰＣ図(ｚのみ)","ＭＰＣ図(Ｐのみ)","ＳＰＣ図","ＳＰＣ図(ｘのみ)"
                      ,"ＳＰＣ図(ｙのみ)","ＳＰＣ図(ｚのみ)","ＳＰＣ図(Ｐのみ)","ＳＰＣ図(Ｑのみ)"	};
        // Legend labels drawn in rows 1 to 11 of the top-right legend; index 0 is unused.
        String[] stzz= {"","線形はり要素","ジョイント要素","側方・底面粘性境界","流体－構造連成要素","線形ばね要素","節点集中質量要素"
        		,"ダンパー要素","非線形はり要素","非線形ばね要素","杭－地盤相互作用ばね要素","非線形はり要素(武田修正モデル)"};
        // icc6 = 33 and icc4 = 5 are fixed here and not reassigned, so every later test of icc6 ==
        // 33 takes its first branch and every test of icc4 == 9 takes its second.
        icc4=5;
        icc6=33;        
        csiz10=10;csiz9=9;csiz8=8;csiz7=7;csiz6=6;csiz5=5*PS_Model_MIDAS.ookisa;
        // Converts a point size to page units: points / 72 gives inches, times 2.54 gives cm, and
        // / 10 gives page units. For example, a0a = 10 / 72 * 2.54 / 10 = 0.03528.
        a0a=csiz10/72*2.54f/10f;a0b=csiz9/72*2.54f/10f;a0b=csiz8/72*2.54f/10f;a0b2=csiz8/72*2.54f/10f/2f;a0c=csiz8/72*2.54f/10f;a0d=csiz7/72*2.54f/10f;
        a0e=csiz6/72*2.54f/10f;a0f=csiz5/72*2.54f/10f;a0g=csiz6/72*2.54f/10f;
        kcp[1]=1;kcp[2]=2;kcp[3]=3;kcp[4]=4;
        /* 出力する図の種類のリストkcpを設定する*/
       if (jk == 0) {
            k2 = 4;// kcp リスト最後
        } else {
            k2 = 5;
            kcp[k2] = 5;//ＯＵＴＮ図
        }
        
        if (jl != 0) {
        	k2++;
            kcp[k2] = 6;//ＯＵＴＥ図
        }
        
        // An MPC figure (7) is added whenever MPCs exist, plus one figure 7 + k for each degree of
        // freedom k = 1..4 that appears at least once in mpc3.
        if (mpck != 0) {
        	k2++;
            kcp[k2] = 7;//ＭＰＣ図
            for (int k = 1; k < 5; k++) {
                for (int i = 0; i < mpck; i++) {//x,y,z,Pの自由度ごとにMPCがあれば図を追加
                    if (mpc3[i] == k) {
                    	k2++;
                        kcp[k2] = k + 7;
                        break;
                    }
                }
            }
        }     
        // The SPC figure (12) is added, plus one figure 13 + k for each column k = 0..4 flagged 1
        // in some mspw row. The list can reach 17 entries, well within kcp's 50.
        if (mspc != 0) {
        	k2++;
            kcp[k2] = 12;//ＳＰＣ図
            for (int k = 0; k < 5; k++) {
                for (int i = 0; i < mspc; i++) {//x,y,z,P,Qの拘束ごとにSPCがあれば図を追加
                    if (mspw[i][k] == 1) {
                    	k2++;
                        kcp[k2] = k + 13;
                        break;
                    }
                }
            }

        }
      //正規化座標で左下を原点とし升目を２０にした場合
        fot0 = 0.1f;
        // Parameters for ps.init: the viewport runs from 0 to 0.5 in each direction and the window
        // from 0 to 1.
        this.x0 = 0;
        this.y0 = 0;
        this.xwize = 20;
        this.ywize = xwize;
        this.xv1w = x0 / xwize;
        this.yv1w = y0 / ywize;
        this.xv2w = xv1w + 0.5f;
        this.yv2w = yv1w + 0.5f;
        this.xw1w = 0.0f;
        this.yw1w = 0.0f;
        this.xw2w = 1;
        this.yw2w = 1;
        //左下の座標を指定
        yj1 = 20.98f;// A4縦の場合
        // The sheet is laid out landscape, 29.71 cm wide and 20.98 cm high. The frame runs from
        // (1.5, 1.0) to (27.71, 18.48) cm, and xj13 = 25.21 cm is the right limit for the scale
        // bar.
        xj1 = 29.71f;//　A4縦の場合
        xj11 = 1.5f;
        xj12 = xj1 - 2;
        xj13 = xj12 - 2.5f;
        yj11 = 1.0f;
        yj12 = yj1 - 2.5f;
        //枠のサイズ指定
        xsw1 = xj12 - xj11;
        // Frame interior size: xsw1 = 26.21 cm and ysw1 = 17.48 cm.
        ysw1 = yj12 - yj11;
        yj = yj1 * 0.1f;
        xf11 = xj11 * 0.1f;
        yf11 = yj11 * 0.1f;
        xf12 = xj12 * 0.1f;
        yf12 = yj12 * 0.1f;
        xf13 = xj13 * 0.1f;
        // stz8 marks the title as full view or zoomed; it switches to zoomed when the current
        // window's xmin differs from the whole-model minimum fxmin0.
        stz9 = "j2.ps";//PSの出力のファイル名
        stz8 = "[全体]";
        // The drawing window comes from Mmaxmin1, while xmin5/xmax5 keep the whole-model x range
        // used later to tell whether the view is zoomed.
        xmin = Mmaxmin1.fxmin1;
        xmax = Mmaxmin1.fxmax1;
        ymin = Mmaxmin1.fymin1;
        ymax = Mmaxmin1.fymax1;
        xmin5=FileRead2.fxmin0;
        xmax5=FileRead2.fxmax0;
        if(xmin != FileRead2.fxmin0){
            stz8="[拡大]";
        }
        xm = Math.abs(xmax - xmin);
        ym = Math.abs(ymax - ymin);
        // The model is fitted into 82% of the frame width or 65% of the frame height, whichever
        // gives the smaller scale. For a 100 x 50 model, scg1 = 26.21 * 0.82 / 100 * 0.1 = 0.02149
        // and scg2 = 0.02272, so scg = 0.02149.
        scg1 = xsw1 * 0.82f / xm * 0.1f;
        scg2 = ysw1 * 0.65f / ym * 0.1f;
        if (scg1 < scg2) {
            scg = scg1;
        } else {
            scg = scg2;
        }//ax=xs+x*scg   相互関係式
        // Places the model horizontally by putting 60% of the spare frame width to its left. With
        // the example above, (26.21 - 21.49) * 0.6 + 1.5 = 4.33 cm, so xs = 0.433; the model's
        // bottom sits 3.5 cm up.
        xs = (xsw1 - xm * scg * 10) * 0.60f + xj11;
        ys = 3.5f * 0.1f;
        xs = xs * 0.1f;
/////////////////////////////////////作図部//////////////////////////////////////////////////          
        xzstp_1=xs*10-2.3f;xzstp_2=(xs+(xmax-xmin)*scg)*10+1.5f;yzstp_1=(ys+(ymax-ymin)*scg)*10+3.5f;
        // In cm: left edge of the model minus 2.3, right edge plus 1.5, top plus 3.5 and bottom
        // minus 1.5; xs*10 and ys*10 convert page units back to cm.
        yzstp_2=ys*10-1.5f;//scgはstepを実際の長さにする長さの比率
        // Each pass writes one complete file. For example, code 1 in full view writes folder +
        // "モデル図[全体]j2.ps", and a repeated title overwrites its file name within the run.
        for (int ise = 1; ise < k2 + 1; ise++) {//出力する図ごとにPSファイルを1つ作成する
            int nst1, knc, kno;
            float xu00, yu00, xu01, yu01, xu11, yu11, xu12, yu12, fpx,fpr;
            this.kse = kcp[ise];
            hdai=ste[kse]+stz8;//hdaiは図の表題
            this.output1=folder+hdai+stz9;
            // mbe = 0 suppresses the black mesh outlines. ise is a list position, but because
            // kcp[2] = 2 and kcp[4] = 4 it selects the two mesh-free model figures.
            if(ise==2||ise==4){
            	mbe=0;
            }else{
            	mbe=1;
            	}
            ps.init(output1, xwize, ywize, xv1w, yv1w, xv2w, yv2w, xw1w, yw1w, xw2w, yw2w);//作図セットアップ
            ps.linewidth(fot0);//線の太さ指定
            ps.linety(0);//線の形指定
            //枠出力
            ps.translate(yj, 0);//a4縦　用
            // After the shift by the sheet's short side (2.098) and the 90 degree rotation, x runs
            // along the 29.71 cm edge. The frame outline starts with code 3 and continues with
            // code 2, as every outline in this method does.
            ps.rotate(90);//９０度回転
            ps.plot(xf11, yf11, 3);
            ps.plot(xf12, yf11, 2);
            ps.plot(xf12, yf12, 2);
            ps.plot(xf11, yf12, 2);
            ps.closepath();
            ps.stroke();
            //X,Y文字及び矢印およびステップの出力 
            float xu0,yu0,xes0,yes0;
            
            float xz1,xz2,xz3,yz00,yz01,yz1,yzm,xz00,xz01,xz90,xz91,yy2;
            float xc1,yc1,yes1,xes1,xcc1,hyes1,hyes2,ss,xe0,xe1,ye0,ye1,xe11,ye11,xe12,ye12,xe01;
            ss=0.05f;
            float xe2_1,xe2_2,xe3_1,xe3_2,hyes12;
            
            // The axis arrows sit at the lower-left corner of the annotated area and are 0.6 cm
            // long, with the Y label above the vertical arrow and the X label right of the
            // horizontal one.
            nst1=1;
            stz1 = "Ｙ";
            stz2 = "Ｘ";
            xu0=xzstp_1;
            yu0=yzstp_2;
            xu00 = xu0 * 0.1f;
            yu00 = yu0 * 0.1f;
            xu01 = (xu0 + 0.6f) * 0.1f;
            yu01 = (yu0 + 0.6f) * 0.1f;
            ps.arrow1(xu00, yu00, xu00, yu01, 0.005f);
            ps.arrow1(xu00, yu00, xu01, yu00, 0.005f);
            if(icc6==33){
            	xu11 = xu00 - a0a / 3.25f;
            }else{
            	xu11 = xu00 - a0a / 2.0f;//Y文字の開始点を矢印の半分から
            }
            yu11 = yu01 + a0a * 0.2f;
            xu12 = xu01 + a0a * 0.2f;
            yu12 = yu00 - a0a/3.0f;//X文字の開始点を矢印の半分から
            ps.setchar2(icc6, csiz10);
            ps.textz(xu11, yu11, stz1);//Y文字の出力
            ps.textz(xu12, yu12, stz2);//X文字の出力
            //ステップの出力
            xes0 =(xzstp_1+xzstp_2)/2f;
            // The title is centred between the left and right annotation bounds at the bottom
            // height yzstp_2 (2.0 cm). The scale bar starts 17.5 cm right of the frame's left
            // edge, 0.2 cm higher.
            yes0 =yzstp_2;
            xes1 = xj11 + 17.5f;//座標指定に使うxes1
            yes1 = yzstp_2+0.2f;
            xe0 = xes0 * 0.1f;
            ye0 = yes0 * 0.1f;
            
            xe1 = xes1 * 0.1f;
            ye1 = yes1 * 0.1f;
            hyes1=yzstp_1-1.0f;
            hyes2=hyes1-1.2f;//凡例の説明文用Y座標指定
            hyes12=yzstp_1-0.5f;//要素凡例用Y座標指定
            // The MS932 byte length counts full-width characters as 2 and half-width as 1, which
            // approximates the printed width of the label so the bar can start just after it.
            stz1 = "スケール(m) ：";
            try{
            	nst1 = stz1.getBytes("MS932").length;
            }catch(UnsupportedEncodingException e){
            	e.printStackTrace();
            }
            // The bar starts at a length of 10 model units (labelled in metres) and is drawn as a
            // bracket whose ends rise by ss * 0.1.
            xcc1=csiz10;
           if(icc6==33){
        	   xe11 = xe1 + a0a*(nst1/2.1f);
           }else{
        	   xe11 = xe1 + a0a*(nst1/1.8f);
           }
            xe12 = xe11+ xcc1*scg;
           // The bar length is halved until its right end falls left of xf13. For example, with
           // xe11 = 2.2 and scg = 0.05, a length of 10 ends at 2.7, while 5 ends at 2.45 and is
           // kept. The loop only ends if xe11 itself is left of xf13.
           while(xe12 >=xf13){//スケールが枠からはみ出す間は半分にする
        	   xcc1=xcc1/2f;
        	   xe12 = xe11+ xcc1*scg;
           }          
           ye11 = ye1 + ss*0.1f;
            ye12= ye11 + ss*0.1f;
            ps.textz(xe1, ye1, stz1);
            ps.plot(xe11, ye11, 3);
            ps.plot(xe11, ye1, 2);
            ps.plot(xe12, ye1, 2);
            ps.plot(xe12, ye11, 2);
            ps.stroke();            
            
            ps.setchar2(icc6,csiz6);
            fpr=0.8f;
            if(icc4==9){
            	fpr=1.2f;
            }
            // Labels the bar ends: "0" at the start and the integer part of the bar length at the
            // end, each shifted left by about half its width so it is centred.
            stz1="0";
            float xe111,xe121;
            nst1=stz1.length();
            xe111 = xe11 - a0e / 2.0f*nst1/2f*fpr;//Ｘ値の開始点
            ps.textz(xe111, ye12, stz1);
            // knc is the digit count of the integer part: 10 gives log10 = 1, so knc = 2 and the
            // label is "10"; 2.5 gives knc = 1 and the label "2".
            knc=(int) Math.log10(xcc1)+1;
            if(knc==1){
            	stz1=String.format("%1d",(int) xcc1);
            }else if(knc==2){
            	stz1=String.format("%2d",(int) xcc1);
            }else if(knc==3){
            	stz1=String.format("%3d",(int) xcc1);
            }else{
            	stz1=String.format("%4d",(int) xcc1);
            }
            nst1=knc;
            xe121 = xe12 - a0e / 2.0f*nst1/2f*fpr;//Ｘ値の開始点
            ps.textz(xe121, ye12, stz1);
           ps.stroke();
            
          //目盛りの座標（文字の出力ではないので　*0.1はいらない）
            xz1 = xs ;
            // Tick positions in page units: the left edge, x = 0 and the right edge of the model
            // along the bottom. Ticks start 0.2 cm below the baseline and are 0.3 cm long; the
            // same spacing is used left of and right of the model.
            xz2 = xs +(0.0f-xmin)*scg;
            xz3 = xs + (xmax-xmin)*scg;
            yz1= ys;
            yz00=yz1-0.2f*0.1f;
            yz01=yz00-0.3f*0.1f;
            xz00=xz1-0.2f*0.1f;
            xz01=xz00-0.3f*0.1f;
            xz90=xz3+0.2f*0.1f;
            xz91=xz90+0.3f*0.1f;
            // When FileRead2.retus is 1, the edge ticks, edge coordinate labels, right-side level
            // ticks and labels, legend and some names are all left out.
            if (FileRead2.retus == 1) {//1の場合は両端の目盛りを表示しない
            } else {
                ps.plot(xz1,yz00, 3);//左端の目盛り
                ps.plot(xz1, yz01, 2);
                ps.plot(xz3, yz00, 3);//右端の目盛り
                ps.plot(xz3, yz01, 2);
            }
            ps.plot(xz2, yz00, 3);//原点の目盛り
            ps.plot(xz2, yz01, 2);
            // Level heights are converted to page y once and kept in yzm1/yzm2, so the label loops
            // below reuse the same positions.
            for (int i = 0; i < lh20; i++) {//左端の横引き
                yzm=ys + (yh9[i]-ymin)*scg;
                yzm1[i]=yzm;
                ps.plot(xz00,yzm, 3);
                ps.plot(xz01,yzm, 2);
            }
            for (int i = 0; i < lm20; i++) {//右端の横引き
                yzm=ys + (ym9[i]-ymin)*scg;
                yzm2[i]=yzm;
                if (FileRead2.retus == 1) {
                } else {
                    ps.plot(xz90,  yzm, 3);
                    ps.plot(xz91, yzm, 2);
                }
            }
            ps.stroke();
            //文字の出力なので*0.1がいる
            ps.setchar2(icc6, csiz7);
            if(icc4==9){
            	fpr=1.2f;fpx=1.5f;
            }else{
            	fpr=1.0f;fpx=1.8f;
            	}
            // Coordinate labels sit one 7 pt character height plus a small gap below the ticks;
            // fpr/fpx scale the estimated text width for centring.
            yy2 = yz01 - a0d;
            yy2=yy2-0.1f*ss;
            // keta gives the digit count used to centre each label, and suti gives the label text;
            // both come from Ps.
            knc=ps.keta(xmin);//数字の桁数
            xc1 = xz1 - a0d /2.0f*knc/2.0f*fpr;
            stz1=ps.suti(xmin);//左端の目盛りにxminの値を出力する
            if (FileRead2.retus == 1) { //精度指定1の場合、座標値を表示しない
            } else {
                ps.textz(xc1, yy2, stz1);//一番左の文字を出力する
            }
            float x000=0;
            knc=ps.keta(x000);//数字の桁数
            stz1=ps.suti(x000);//原点の目盛りに0を出力する
           if(icc6==33){
        	   xc1 =  xz2 - a0d /2.0f*knc/2.0f*fpr*0.833f;
           }else{
        	   xc1 =  xz2 - a0d /2.0f*knc/2.0f*fpr;
           }
            ps.textz(xc1, yy2, stz1);//真ん中の文字を出力する
            knc=ps.keta(xmax);//数字の桁数
            xc1 = xz3 - a0d /2.0f*knc/2.0f*fpr;
            stz1=ps.suti(xmax);//右端の目盛りにxmaxの値を出力する
            if (FileRead2.retus == 1) {//精度指定1の場合、座標値を表示しない
            } else {
                ps.textz(xc1, yy2, stz1);} 
            // Left level labels end just left of the ticks. A positive value is shifted slightly
            // further left (divisor fpx/1.06) than a negative one.
            for (int i = 0; i < lh20; i++) {//左端の縦の数字の出力
                yc1 = yzm1[i];
                knc=ps.keta(yh9[i]);//数字の桁数
                if(yh9[i] < 0){
            	    xc1=xz01-ss*0.1f-a0d*knc/fpx;
                }else{
             	    xc1=xz01-ss*0.1f-a0d*knc/(fpx/1.06f);
                 }
                stz1=ps.suti(yh9[i]);
                ps.textz(xc1, yc1, stz1);
            }
            // Right level labels start just right of the ticks. kno = 8 - knc shifts shorter
            // numbers further right: with knc = 2, xc1 = xz91 + 0.005 + 0.0247 * 6 / 2.07, about
            // xz91 + 0.077.
            for (int i = 0; i < lm20; i++) {//右端の縦の数字の出力
                yc1 = yzm2[i];
                knc=ps.keta(ym9[i]);
                kno=8-knc;
               if(ym9[i] < 0){//右端用目盛り出力の調整
            	    xc1=xz91+ss*0.1f+a0d*kno/fpx;
                }else{
             	    xc1=xz91+ss*0.1f+a0d*kno/(fpx*1.15f);
                }
                stz1=ps.suti(ym9[i]);
                if (FileRead2.retus == 1) {//1の場合座標を表示しない
                } else {
                    ps.textz(xc1, yc1, stz1);//文字の出力
                }
                // Recomputes the same page y stored in the first loop, leaving yzm2 holding page
                // coordinates after the loop.
                yzm2[i]=ys + (ym9[i]-ymin)*scg;//yzm2を作図座標にする
            }
             ps.stroke();
            //表題の出力
            ps.setchar2(icc6, csiz10);
            try{
            	// The title is centred on xe0 using its MS932 byte length, scaled by 0.7 for the
            	// icc6 == 33 font.
            	nst1 = hdai.getBytes("MS932").length;
            }catch(UnsupportedEncodingException e){
            	e.printStackTrace();
            }
            if(icc6==33){//MS Gothicの場合の半角スペース修正
                    xe01 = xe0 -a0a * nst1 / 4.5f*0.7f;
             }else{               
            	 xe01=xe0 -a0a * nst1 / 4.5f;
            }           
            ps.textz(xe01, ye0, hdai);
            ps.stroke();
            // jstate = 1 in self-weight mode makes the fill and outline loops start at heim[1],
            // skipping type 1. It also disables the red type-8 lines further down.
            if (Modelh.nstat == 0) {//自重解析
                 jstate = 1;
                }else{//動的解析
                 jstate=0;          	
            }
            // nvvn holds the colour index last sent to ps.setrgb. It starts at 200, an index that
            // no lookup produces, so the first filled element always sets its colour.
            int nvvn = 200;
//*********要素関係の作図********************************************************** 	 
  /*********要素種類ごとの塗りつぶしのループ開始 */
            for (int j = jstate; j < kheim; j++) {                
                // Elements are filled one type at a time in heim order, so later types paint over
                // earlier ones where they overlap.
                ps.sprin(heima[j]);
                  for (int i = 0; i < ny; i++) {
                    if(np5[i]==heim[j]){
                        // fxo[i] records whether element i lies wholly inside the window; later
                        // passes overwrite it.
                        fxo[i] = 1;
                        for (int l = 0; l < 4; l++) {
                            fx[l] = 0;
                            fy[l] = 0;
                            fx[l] = xs + (ex[i][l] - xmin) * scg;
                            fy[l] = ys + (ey[i][l] - ymin) * scg;
                            // Any corner outside the window forces fx[0] to 0, which serves as the
                            // skip signal checked below. All four corner slots are tested,
                            // whatever ni is.
                            if (ex[i][l] < xmin || ex[i][l] > xmax
                                    || ey[i][l] < ymin
                                    || ey[i][l] > ymax) {
                                fx[0] = 0;
                            }
                        }
                        if (fx[0] == 0) {
                            fxo[i] = 0;
                        }
                        if (fx[0] == 0) { }
                        else {
                            // Elements with np6 = 1 (outflow) are never drawn.
                            if (np6[i] == 1) { }
                            else {

                                if (np5[i] == 1 || np5[i] == 3 //自重解析と動的解析の要素の扱いは異なる
                                        || np5[i] == 4 || np5[i] == 9 || np5[i] == 19|| np5[i] == 20) {
                                    // The fill colour is found by matching the element's property
                                    // number in nrob and using irob - 1 as a 0-based colour index.
                                    // If no entry matches, nv and the rgb values carry over from
                                    // the previous element.
                                    for (int m = 0; m < icro; m++) {
                                        if (nrob[m] == nyp[i]) {
                                            nv = irob[m] - 1;
                                            rgb1 = rrgb[nv];
                                            rgb2 = grgb[nv];
                                            rgb3 = brgb[nv];
                                            break;
                                        }
                                    }
                                    // In liquefaction runs (ifli = 1) type 1 elements are not
                                    // filled; otherwise every type in heim is filled. Only 3- and
                                    // 4-node elements produce a polygon.
                                    if (PS_Model_MIDAS.ifli == 1) {//液状化解析の場合
                                        if (np5[i] == 3 || np5[i] == 4
                                                || np5[i] == 9||np5[i] == 19||np5[i] == 20) {
                                            if (nv != nvvn) {
                                                ps.setrgb(rgb1, rgb2, rgb3);
                                            }
                                            if (ni[i] == 3) {
                                                ps.plot(fx[0], fy[0], 3);
                                                ps.plot(fx[1], fy[1], 2);
                                                ps.plot(fx[2], fy[2], 2);
                                            } else if (ni[i] == 4) {
                                                ps.plot(fx[0], fy[0], 3);
                                                ps.plot(fx[1], fy[1], 2);
                                                ps.plot(fx[2], fy[2], 2);
                                                ps.plot(fx[3], fy[3], 2);
                                            }
                                            ps.closepath();
                                            ps.fill();
                                            nvvn = nv;
                                        }
                                    } else {//液状化解析でない場合
                                        if (nv != nvvn) {
                                            ps.setrgb(rgb1, rgb2, rgb3);
                                        }
                                        if (ni[i] == 3) {
                                            ps.plot(fx[0], fy[0], 3);
                                            ps.plot(fx[1], fy[1], 2);
                                            ps.plot(fx[2], fy[2], 2);
                                        } else if (ni[i] == 4) {
                                            ps.plot(fx[0], fy[0], 3);
                                            ps.plot(fx[1], fy[1], 2);
                                            ps.plot(fx[2], fy[2], 2);
                                            ps.plot(fx[3], fy[3], 2);
                                        }
                                        ps.closepath();
                                        ps.fill();
                                        nvvn = nv;
                                    }
                                }
                            }
                        }
                    }
                
                  }//要素毎のループ終了
            }
  /*************要素種類ごとの塗りつぶしのループ終了 */
            ps.stroke();
//*******************メッシュありの図では要素の輪郭を黒線で描く＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊
           if(mbe==1) {
        	   // All outlines are collected into one path and stroked once in black after both
        	   // loops, so every closed polygon shares the same line width fot0.
        	   ps.setrgb(0, 0, 0);//黒
        	   for (int j = jstate; j < kheim; j++) { 
        		   ps.sprin(heima[j]); 
        		   for (int i = 0; i < ny; i++) {
        			   if(np5[i]==heim[j]){
        				   fxo[i] = 1;
        				   for (int l = 0; l < 4; l++) {
        					   fx[l] = 0;
        					   fy[l] = 0;
        					   fx[l] = xs + (ex[i][l] - xmin) * scg;
        					   fy[l] = ys + (ey[i][l] - ymin) * scg;
        					   if (ex[i][l] < xmin || ex[i][l] > xmax
        							   || ey[i][l] < ymin
        							   || ey[i][l] > ymax) {
        						   fx[0] = 0;
        					   }
        				   }
        				   if (fx[0] == 0) {
        					   fxo[i] = 0;
        				   }
        				   if (fx[0] == 0) { }
        				   else {
        					   if (np6[i] == 1) { }
        					   else {        				   
        						   // The type selection mirrors the fill pass, so exactly the
        						   // filled polygons receive outlines.
        						   if (PS_Model_MIDAS.ifli == 1) {//液状化解析の場合
        							   if (np5[i] == 3 || np5[i] == 4
        							   ||np5[i] == 9||np5[i] == 19||np5[i] == 20) {
        								   if (ni[i] == 3) {
        									   ps.plot(fx[0], fy[0], 3);
        									   ps.plot(fx[1], fy[1], 2);
        									   ps.plot(fx[2], fy[2], 2);
        								   } else if (ni[i] == 4) {
        									   ps.plot(fx[0], fy[0], 3);
        									   ps.plot(fx[1], fy[1], 2);
        									   ps.plot(fx[2], fy[2], 2);
        									   ps.plot(fx[3], fy[3], 2);
        								   }
        								   ps.closepath();
        							   }
        						   } else {//液状化解析でない場合
        							   if (np5[i] == 1 || np5[i] == 3 //自重解析と動的解析の要素の扱いは異なる
        							   ||np5[i] == 4||np5[i] == 9||np5[i] == 19||np5[i] == 20) {
        								   if (ni[i] == 3) {
        									   ps.plot(fx[0], fy[0], 3);
        									   ps.plot(fx[1], fy[1], 2);
        									   ps.plot(fx[2], fy[2], 2);
        								   } else if (ni[i] == 4) {
        									   ps.plot(fx[0], fy[0], 3);
        									   ps.plot(fx[1], fy[1], 2);
        									   ps.plot(fx[2], fy[2], 2);
        									   ps.plot(fx[3], fy[3], 2);
        								   }
        								   ps.closepath();}
        						   }
        					   }
        				   }
        			   }	         
        		   }//要素毎のループ終了
        	   }//種類毎のループ終了
        	   ps.stroke();	      
           }
            ////-------------------------------<<< ジョイント要素等の記号　作図部 >>>-------------------------------*
            int mark = 0;
            // Flags set once the first element of each symbol kind has been drawn in this figure;
            // the heading and colour are issued only for that first element.
            int lvb670=0,lvb180=0,lvb140=0,lvb150=0;
            float r1=0,x=0,y=0;
            // Joint triangles and point or two-node symbols are drawn only on the four model
            // figures.
            if (kse <= 4) {
                float x1,y1,x2,y2,x3,y3,x4,y4,rqr,rqq;
                int jgl,nn,kz1,kz2;
                jgl = -1;
                nn =0;
                // Collects every non-outflow joint (type 5) into packed arrays. jgl ends as the
                // last index and is incremented once below, turning it into the count.
                for (int i = 0; i < ny; i++) {//リンク作成
                    if (np5[i] == 5 && np6[i] == 0) {//ジョイント要素の非流出で対応する片方の面の検索
                        jgl++;
                        nay0[jgl] = nay[i];
                        nyp0[jgl] = nyp[i];
                        np10[jgl] = np1[i];
                        np20[jgl] = np2[i];
                        np30[jgl] = np3[i];
                        np40[jgl] = np4[i];
                        np50[jgl] = np5[i];
                        ni0[jgl] = ni[i];
                        kil0[jgl] = np6[i];
                        ox0[jgl] = ox[i];
                        oy0[jgl] = oy[i];//図心
                        
                        nn=ni[i];//節点数を格納
                        joip[jgl][0]=nay[i];//要素番号
                        joiz[jgl][0]=np5[i];//要素種類番号
                        ox3[jgl][0]=ox[i];//図心座標
                        oy3[jgl][0]=oy[i];//図心座標
                        for (int l = 0; l < nn; l++) {
                            ex0[jgl][l] = ex[i][l];
                            ey0[jgl][l] = ey[i][l];
                        }                      
                    }
                }
                ++jgl;
                if (jgl == 0) {
                } else {
                    //対応要素の登録
                    for (int i = 0; i < jgl; i++) {
                        // Side 1 of joint i is the first element containing both its corner 0 and
                        // corner 2. Line elements (2, 16, 50) are checked only on their two end
                        // nodes, plane elements (3, 9, 19) on all four.
                        for (int l = 0; l < ny; l++) {
                            kz1 = 0;
                            kz2 = 0;
                            if (np5[l] == 2||np5[l] == 16||np5[l] == 50) {//線要素の場合
                                if (np10[i] == np1[l] || np10[i] == np2[l]) {
                                    kz1 = 1;
                                }
                                if (np30[i] == np1[l] || np30[i] == np2[l]) {
                                    kz2 = 1;
                                }
                                if (kz1 == 1 && kz2 == 1) {//最初の節点と最後の節点で合って
                                    joip[i][1]=nay[l];
                                    joiz[i][1]=np5[l];
                                    ox3[i][1] = ox[i];
                                    oy3[i][1] = oy[i];
                                    break;
                                }
                            }
                            if (np5[l] == 3||np5[l] == 9||np5[l] == 19) {//面要素の場合
                                if (np10[i] == np1[l] || np10[i] == np2[l]
                                        || np10[i] == np3[l] || np10[i] == np4[l]) {
                                    kz1 = 1;
                                }
                                if (np30[i] == np1[l] || np30[i] == np2[l]
                                        || np30[i] == np3[l] || np30[i] == np4[l]) {
                                    kz2 = 1;
                                }
                                if (kz1 == 1 && kz2 == 1) {//最初の節点と最後の節点で合って
                                    joip[i][1]=nay[l];
                                    joiz[i][1]=np5[l];
                                    ox3[i][1] = ox[l];//この部分はox[i]でなくox[l]が正しい
                                    oy3[i][1] = oy[l];//この部分はoy[i]でなくoy[l]が正しい
                                    break;
                                }
                            }
                        }
                    }
                    // Side 2 uses joint corners 1 and 3 in the same way. A joint with no match on
                    // a side keeps the values left there by an earlier figure, or zero on the
                    // first.
                    for (int i = 0; i < jgl; i++) {
                        for (int l = 0; l < ny; l++) {
                            kz1 = 0;
                            kz2 = 0;
                            if (np5[l] == 2||np5[l] == 16||np5[l] == 50) {//線要素の場合
                                if (np20[i] == np1[l] || np20[i] == np2[l]) {
                                    kz1 = 1;
                                }
                                if (np40[i] == np1[l] || np40[i] == np2[l]) {
                                    kz2 = 1;
                                }
                                if (kz1 == 1 && kz2 == 1) {//最初の節点と最後の節点で合って
                                    joip[i][2]=nay[l];
                                    joiz[i][2]=np5[l];
                                    ox3[i][2] = ox[i];
                                    oy3[i][2] = oy[i];
                                    break;
                                }
                            }
                            if (np5[l] == 3||np5[l] == 9||np5[l] == 19) {//面要素の場合
                                if (np20[i] == np1[l] || np20[i] == np2[l]
                                        || np20[i] == np3[l] || np20[i] == np4[l]) {
                                    kz1 = 1;
                                }
                                if (np40[i] == np1[l] || np40[i] == np2[l]
                                        || np40[i] == np3[l] || np40[i] == np4[l]) {
                                    kz2 = 1;
                                }
                                if (kz1 == 1 && kz2 == 1) {//最初の節点と最後の節点で合って
                                    joip[i][2]=nay[l];
                                    joiz[i][2]=np5[l];
                                    ox3[i][2] = ox[l];
                                    oy3[i][2] = oy[l];
                                    break;
                                }
                            }
                        }
                    }
                    // Chooses the side the triangle is pushed toward. A line-element side loses to
                    // the other side. Two type-3 sides give the one with the lower centroid, and
                    // one type-3 side gives the other side. Two type-9 or two type-19 sides give
                    // the one further right. Any other pairing leaves joips[i] unchanged.
                    for (int i = 0; i < jgl; i++) {//記号をずらす側の要素の決定
                        if(joiz[i][1]==2||joiz[i][1]==16||joiz[i][1]==50){//第１対応要素が線要素の場合
                            joips[i]=joip[i][2];
                        }else{
                            if(joiz[i][2]==2||joiz[i][2]==16||joiz[i][2]==50){//第２対応要素が線要素の場合
                                joips[i]=joip[i][1];
                            }else{
                                if(joiz[i][1]==3&&joiz[i][2]==3){//両方とも平板要素の場合はoy3を見て下側
                                    if(oy3[i][1]>oy3[i][2]){
                                        joips[i]=joip[i][2];
                                    }else{
                                        joips[i]=joip[i][1];
                                    }
                                }else{
                                    if(joiz[i][1]==3){
                                        joips[i]=joip[i][2];
                                    }else{
                                        if(joiz[i][2]==3){
                                            joips[i]=joip[i][1];
                                        }else{
                                            if(joiz[i][1]==9&&joiz[i][2]==9){// ox3を見て右側を採用
                                                if(ox3[i][1]>ox3[i][2]){//図心座標
                                                    joips[i]=joip[i][1];
                                                }else{
                                                    joips[i]=joip[i][2];
                                                }
                                            }else{
                                                if(joiz[i][1]==19&&joiz[i][2]==19){// ox3を見て右側を採用
                                                    if(ox3[i][1]>ox3[i][2]){//図心座標
                                                        joips[i]=joip[i][1];
                                                    }else{
                                                        joips[i]=joip[i][2];
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    stz3 ="ジョイント要素(青の▲)";
                    ps.sprin(stz3);
                    ps.setrgb(0, 0, 1);//青
                    mark=8;//3角形
                    // Triangle size and offset both scale with scg and mscal, so they keep their
                    // size relative to the drawn mesh.
                    rqr = 2.4f * scg * mscal;//３角形だと少し余裕をもって大きめに表示
                    rqq = 0.3f * scg * mscal;//辺の中点からずらす距離
                    float[] xyzh = new float[2];
                    x3 = 0;
                    y3 = 0;
                    x4 = 0;
                    y4 = 0;
                    // The triangle is placed beside the joint edge from corner 1 to corner 2,
                    // shifted by rqq toward the centroid of the chosen side element. If that
                    // element number is not found, x3/y3 stay at 0.
                    for (int i = 0; i < jgl; i++) {
                        x1 = xs + (ex0[i][1] - xmin) * scg;
                        y1 = ys + (ey0[i][1] - ymin) * scg;
                        x2 = xs + (ex0[i][2] - xmin) * scg;
                        y2 = ys + (ey0[i][2] - ymin) * scg;
                        x3 = 0;
                        y3 = 0;
                        for (int l = 0; l < ny; l++) {
                            if (joips[i] == nay[l]) {
                                x3 = xs + (ox[l] - xmin) * scg;
                                y3 = ys + (oy[l] - ymin) * scg;
                            }
                        }
                        xyzh = hairetu_s(x1, y1, x2, y2, x3, y3, rqq);
                        x4 = xyzh[0];
                        y4 = xyzh[1];
                        ps.gmark(x4, y4, rqr, mark); 
                    }
                }
                //				<<< 点・2節点要素の記号　作図部 >>>

                for (int i = 0; i < ny; i++) {
                    // Unlike the fill pass, only the element's own ni corners are checked against
                    // the window here.
                    fxo[i] = 1;
                    keiz = ni[i];
                    for (int l = 0; l < keiz; l++) {
                        fx[l] = 0;
                        fy[l] = 0;
                        fx[l] = xs + (ex[i][l] - xmin) * scg;
                        fy[l] = ys + (ey[i][l] - ymin) * scg;
                        if (ex[i][l] < xmin || ex[i][l] > xmax
                                || ey[i][l] < ymin
                                || ey[i][l] > ymax) {
                            fx[0] = 0;
                        }
                    }
                    if (fx[0] == 0) {
                        fxo[i] = 0;
                    }
                    if (fx[0] == 0) { }
                    else {
                        if (np6[i] == 1) { }
                        else {
                            // Types 6 and 7 get a black x at the midpoint of their first two
                            // nodes, and type 15 gets a pink down-triangle there. Type 18 gets a
                            // green dot and type 14 a red diamond at the first node.
                            if (np5[i] == 6||np5[i] == 7) {// 粘性境界要素
                                if (lvb670 == 0) {
                                    stz3 ="粘性境界要素(黒の×)";
                                    ps.sprin(stz3);
                                    ps.setrgb(0, 0, 0);
                                } else {
                                }
                                x=(fx[0]+fx[1])/ 2f;
                                y=(fy[0]+fy[1])/ 2f;
                                mark=14;//×タイプは「１４」
                                r1 = 3f * scg * mscal;
                                ps.gmark(x,y, r1, mark);
                                lvb670 = 1;
                            } else if (np5[i] == 15) {//ダンパー要素
                                if (lvb150 == 0) {
                                    stz3 ="ダンパー要素(ピンクの▽)";
                                    ps.sprin(stz3);
                                    ps.setrgb(1, 0, 1);
                                } else {
                                }
                                x=(fx[0]+fx[1])/ 2f;
                                y=(fy[0]+fy[1])/ 2f;
                                mark=4;//▽タイプは「４」
                                r1 = 3f * scg * mscal;
                                ps.gmark(x,y, r1, mark);
                                lvb150 = 1;
                            } else if (np5[i] == 18) {//杭ー地盤相互作用ばね要素
                                if (lvb180 == 0) {
                                    stz3 ="杭－地盤相互作用ばね要素(緑●)";
                                    ps.sprin(stz3);
                                    ps.setrgb(0, 0.5f, 0);
                                } else {
                                }
                                r1 = 3f * scg * mscal;
                                mark=6;//●タイプは「６」
                                ps.gmark(fx[0], fy[0], r1, mark);
                                lvb180 = 1;
                            } else if (np5[i] == 14) {//節点集中質量要素
                                if (lvb140 == 0) {
                                    stz3 ="節点集中質量要素(赤◇)";
                                    ps.sprin(stz3);
                                    ps.setrgb(1, 0, 0);
                                } else {
                                }
                                r1 = 3f * scg * mscal;
                                mark=5;//◇タイプは「５」
                                ps.gmark(fx[0], fy[0], r1, mark);
                                lvb140 = 1;
                            } 
                        }
                    }
                }
//----------------------<<< 点・2節点要素の記号　作図部 >>>終了-----------------------*
            }
            //----------------------  <<< 線要素作図部 >>>--------------------------*
            if(PS_Model_MIDAS.fxmin9==FileRead2.fxmin0){fot = 0.5f;}else{
                fot = 1.0f;
            }
            // The field fot is 0.5 when PS_Model_MIDAS.fxmin9 equals the whole-model minimum and
            // 1.0 otherwise. It is applied here, and type-8 lines use it, while the other line
            // types use PS_Model_MIDAS.futosa.
            ps.linewidth(fot);//線の太さ
            for (int i = 0; i < ny; i++) {
                fxo[i] = 1;
                keiz = ni[i];
                // Only two-node elements are drawn as lines, and this happens on every figure.
                // Each line is stroked separately because its colour and width may differ from the
                // next.
                if (keiz == 2) {
                    for (int l = 0; l < 2; l++) {
                        fx[l] = 0;
                        fy[l] = 0;
                        fx[l] = xs + (ex[i][l] - xmin) * scg;
                        fy[l] = ys + (ey[i][l] - ymin) * scg;
                        if (ex[i][l] < xmin || ex[i][l] > xmax
                                || ey[i][l] < ymin
                                || ey[i][l] > ymax) {
                            fx[0] = 0;
                        }
                    }
                    if (fx[0] == 0) {
                        fxo[i] = 0;
                    }
                    if (fx[0] == 0) { }
                    else {
                        if (np6[i] == 1) { }
                        else {
                           if (np5[i] == 2) {
                              ps.setrgb(0, 0, 0);
                                ps.linewidth(PS_Model_MIDAS.futosa);
                                ps.plot(fx[0], fy[0], 3);
                                ps.plot(fx[1], fy[1], 2);
                                ps.stroke();
                            } else if (np5[i] == 16) {
                                ps.setrgb(1, 0, 1);//線の色 0-1
                                ps.linewidth(PS_Model_MIDAS.futosa);
                                ps.plot(fx[0], fy[0], 3);
                                ps.plot(fx[1], fy[1], 2);
                                ps.stroke();
                             } else if (np5[i] == 50) {
                                   ps.setrgb(0.25f, 1.0f, 0.25f);//線の色 0-1
                                   ps.linewidth(PS_Model_MIDAS.futosa);
                                   ps.plot(fx[0], fy[0], 3);
                                   ps.plot(fx[1], fy[1], 2);
                                   ps.stroke();
							} else if (np5[i] == 13) {
								ps.setrgb(0, 0.5f, 0);// 線の色 0-1
								ps.linewidth(PS_Model_MIDAS.futosa);
								ps.plot(fx[0], fy[0], 3);
								ps.plot(fx[1], fy[1], 2);
								ps.stroke();
                            } else if (np5[i] == 17) {//非線形ばね要素
                               ps.newpath();
                               ps.setrgb(0, 0, 1);//線の色 0-1
                                ps.linewidth(PS_Model_MIDAS.futosa);
                                ps.plot(fx[0], fy[0], 3);
                              ps.plot(fx[1], fy[1], 2);
                                ps.stroke();
                            } else if (jstate == 0 &&np5[i] == 8&& PS_Model_MIDAS.ifli == 0){
                                ps.setrgb(1, 0, 0);
                                ps.linewidth(fot);
                                ps.plot(fx[0], fy[0], 3);
                                ps.plot(fx[1], fy[1], 2);
                               ps.stroke();
                            }
                        }
                    }
                }
            }
            // Restores black and the thin default width so the labels that follow are not drawn
            // with the last line's settings.
            ps.newpath();
            ps.setrgb(0, 0, 0);
            ps.linewidth(fot0);
//(1)<一番右上の凡例の出力>

            if (kse <= 4) {
                // The legend has two columns: text at xes1 - 0.3 cm and xes1 + 3.3 cm, with
                // swatches 1.2 to 0.4 cm left of the first and 2.5 to 3.2 cm right of the start of
                // the second.
                ps.setchar2(icc6, csiz8);
                float xe2,xe3,ny2;
                xe2 = (xes1 - 0.3f) * 0.1f;
                xe3 = (xes1 + 3.3f) * 0.1f;
                
                xe2_1 = (xes1 - 1.2f) * 0.1f;
                xe2_2 = (xes1 - 0.4f) * 0.1f;
                xe3_1 = (xes1 + 2.5f) * 0.1f;
                xe3_2 = (xes1 + 3.2f) * 0.1f;
                
                // r1 is the size for the x, diamond, down-triangle and dot swatches, and r2 is 20%
                // larger for the joint triangle.
                r1 = a0b2 * 9f;
                float r2 = a0b2 * 9f *1.2f;
                // This local fot shadows the field, so swatch lines are always width 1 regardless
                // of zoom.
                float fot=1;
                        if (FileRead2.retus == 1) {//1の場合は凡例を書きこまない
                   }else{
                     for (int i = 1; i < 12; i++) {
                        float ny3;
                        // Rows 1 to 5 go in the left column and rows 6 to 11 in the right, 0.4 cm
                        // apart. For example, row 7 is at hyes12 - 0.8 cm, and its swatch is
                        // raised by seven half-heights of an 8 pt character.
                        if (i >= 6) {
                            ny2 = (hyes12 - 0.4f * (i - 5)) * 0.1f;
                            ny3 = (hyes12 + a0b2 * 7f - 0.4f * (i - 5)) * 0.1f;
                            stz1 = stzz[i];
                            ps.textz(xe3, ny2, stz1);
                        } else {
                         ny2 = (hyes12- 0.4f * i) * 0.1f;
                         ny3 = (hyes12+ a0b2 * 7f - 0.4f * i) * 0.1f;
                        stz1 = stzz[i];
                         ps.textz(xe2, ny2, stz1);
                        }                        
                           // The swatches reuse the colours and marks of the drawing code above;
                           // for instance, row 4's red line is the colour used for type-8 lines,
                           // and row 5's dark green is the colour of type-13 lines.
                           if (i == 1) {
                                ps.setrgb(0.0f, 0.0f, 0.0f);
                                ps.linewidth(fot);
                                ps.plot(xe2_1, ny3, 3);
                                ps.plot(xe2_2, ny3, 2);
                                ps.stroke();
                            }
                           if (i == 2) {
                               mark=8;  //ジョイント要素マーク
                               x = (xe2_1 + xe2_2)/2f;
                               ps.setrgb(0, 0, 1);//青
                               ps.gmark(x,ny3,r2, mark);
                           }  
                           if (i == 3) {
                               mark=14;
                               x = (xe2_1 + xe2_2)/2f;
                               ps.setrgb(0, 0, 0);//黒
                               ps.gmark(x,ny3,r1, mark);
                           }
                           if (i == 4) {
                                 ps.setrgb(1.0f, 0.0f, 0.0f);
                                 ps.linewidth(fot);
                                ps.plot(xe2_1, ny3, 3);
                                ps.plot(xe2_2, ny3, 2);
                                ps.stroke();
                       }
                           if (i == 5) {
                                       ps.setrgb(0.0f, 0.5f, 0.0f);
                                       ps.linewidth(fot);
                                       ps.plot(xe2_1, ny3, 3);
                                       ps.plot(xe2_2, ny3, 2);
                                       ps.stroke();
                           }
                           if (i == 6) {
                               mark=5;  //◇
                               x = (xe3_1 + xe3_2)/2f;
                               ps.setrgb(1, 0, 0);//赤
                               ps.gmark(x,ny3,r1, mark);
                           }  
                           if (i == 7) {
                              mark=4;  //▽
                              x = (xe3_1 + xe3_2)/2f;
                              ps.setrgb(1, 0, 1);//ピンク
                              ps.gmark(x,ny3,r1, mark);
                           }
                          if (i == 8) {
                              ps.setrgb(1.0f, 0.0f, 1.0f);
                              ps.linewidth(fot);
                              ps.plot(xe3_1, ny3, 3);
                              ps.plot(xe3_2, ny3, 2);
                              ps.stroke();
                          }
                          if (i == 9) {
                              ps.setrgb(0.0f, 0.0f, 1.0f);
                              ps.linewidth(fot);
                              ps.plot(xe3_1, ny3, 3);
                              ps.plot(xe3_2, ny3, 2);
                              ps.stroke();
                          }
                          if (i == 10) {
                              mark=6;
                              x = (xe3_1 + xe3_2)/2f;
                              ps.setrgb(0, 0.5f, 0);//緑
                              ps.gmark(x,ny3,r1, mark);
                          }
                          if (i == 11) {
                              ps.setrgb(0.25f, 1.0f, 0.25f);
                              ps.linewidth(fot);
                              ps.plot(xe3_1, ny3, 3);
                              ps.plot(xe3_2, ny3, 2);
                              ps.stroke();
                         }
                        // Resets colour and width after every row, so each swatch starts from
                        // black.
                        ps.setrgb(0.0f, 0.0f, 0.0f);
                        ps.linewidth(fot0);
                        ps.stroke();
                       }
                   }
             }
            //</一番右上の凡例の出力>

        
            //(2)<物性名称の出力>

            if (kse <= 2) {
                // Property names are drawn only on the first two model figures: first at the left
                // and right level positions, then at the centroid of any remaining property's
                // elements.
                ps.setchar2(icc6, csiz6);//サイズはここで指定してください
                int lhmi = -1;
                // Left names sit 5 model units inside the left edge in full view, or 2 units
                // inside when zoomed.
                float xxx = xmin + 5.0f;//左端より5m内側
                if(xmin != xmin5){
                     xxx = xmin + 2.0f;                   
                }
                // The last left level is skipped. A level is labelled if it lies within the y
                // window, or if its property number is 0.
                for (int i = 0; i < lh20 - 1; i++) {
                    if (yh9[i] >= ymin && yh9[i] <= ymax || nyph[i] == 0) {
                        for (int k = 0; k < nmz2; k++) {
                            if (FileRead2.numm3[k][0] == nyph[i]) {
                                // namew selects the name: 1 the first name, 2 the second, 3 both
                                // concatenated. Any other value reuses stz1 from the previous
                                // label.
                                if (PS_Model_MIDAS.namew == 1) {
                               	 stz1 = FileRead2.name3[k][0];
                                } else if (PS_Model_MIDAS.namew == 2) {
                                    stz1 = FileRead2.name3[k][1];
                                } else if (PS_Model_MIDAS.namew == 3) {
                                    stz1 = FileRead2.name3[k][0]+FileRead2.name3[k][1] ;
                                }
                               x = xs + (xxx - xmin) * scg;
                               y = ys + (yh8[i] - ymin) * scg - a0g /4f*1.4f;
                               ps.textz(x, y, stz1);
                                // mseb collects every property already named at the sides, so the
                                // centroid pass below skips it; at most 300 entries fit.
                                lhmi++;
                                mseb[lhmi] = nyph[i];
                            }
                        }
                    }
                }
                int iitr=0,iitr1=0,iitr2=0;
                int lm29 = lm20 - 1;
                int nsmaxd=0;
                // First pass over the right levels: nsmaxd becomes the largest MS932 byte length
                // among the names that will be printed. An exception here ends main at once,
                // before ps.showpage and ps.close for this figure and before any later figure.
                for (int i = 0; i < lm29; i++) {//右側の名称の最大バイト数を求める
                    if (ym9[i] >= ymin && ym9[i] <= ymax || nypm[i] == 0) {
                        for (int k = 0; k < nmz2; k++) {
                            if (FileRead2.numm3[k][0] == nypm[i]) {
                                if (PS_Model_MIDAS.namew  == 1) {
                                    try{
                                        iitr= FileRead2.name3[k][0].getBytes("MS932").length;
                                    }catch(Exception e){
                                        e.printStackTrace();
                                        return;
                                        }
                                }else if (PS_Model_MIDAS.namew == 2) {
                                    try{
                                        iitr= FileRead2.name3[k][1].getBytes("MS932").length;
                                     }catch(Exception e){
                                        e.printStackTrace();
                                        return;
                                    }
                                } else if (PS_Model_MIDAS.namew == 3) {
                                	  try{
                                		  iitr1= FileRead2.name3[k][0].getBytes("MS932").length;
                                	  }catch(Exception e){
                                		  e.printStackTrace();
                                		  return;
                                	  }
                                	  try{
                                		  iitr2= FileRead2.name3[k][1].getBytes("MS932").length;
                                		  iitr=iitr1+iitr2;
                                	  }catch(Exception e){
                                		  e.printStackTrace();
                                		  return;
                                	  }
                                    
                               }
                                 if( nsmaxd <iitr){ nsmaxd=iitr;}
                            }
                        }
                    }
                }
                // Right names start far enough left of xmax for the longest name to fit. For
                // example, with a0g = 0.02117 and nsmaxd = 10, xxx = xmax - 5 - 13.76.
                xxx = xmax - 5.0f-a0g*nsmaxd*65f;//右端より5m内側
                if(xmax != xmax5){
                	   xxx = xmax -2.0f-a0g*nsmaxd*70f*scg*25f;                   
                  }
               // Second pass: prints the right names at that common x. mseb is still updated when
               // retus = 1 suppresses the text.
               for (int i = 0; i < lm29; i++) {
                    if (ym9[i] >= ymin && ym9[i] <= ymax || nypm[i] == 0) {
                        for (int k = 0; k < nmz2; k++) {
                            if (FileRead2.numm3[k][0] == nypm[i]) {
                                if (PS_Model_MIDAS.namew== 1) {
                                	 stz1 = FileRead2.name3[k][0];
                                } else if (PS_Model_MIDAS.namew== 2) {
                                    stz1 = FileRead2.name3[k][1];
                                } else if (PS_Model_MIDAS.namew == 3) {
                                    stz1 = FileRead2.name3[k][0]+FileRead2.name3[k][1] ;
                                }
                                x = xs + (xxx - xmin) * scg;
                                y = ys + (ym8[i] - ymin) * scg- a0g /4f*1.4f;
        						if (FileRead2.retus == 1) {//1の場合は書きこまない
        					} else {
        						ps.textz(x, y, stz1);}                       
                                lhmi++;
                                mseb[lhmi] = nypm[i];
                            }
                        }
                    }
                }
                 ps.stroke();
                float oox, ooy;
                  // Properties named at neither side, and not flagged in kill3, are labelled at
                  // the mean centroid of their elements. fxo holds what the line pass last wrote:
                  // every element set to 1, with only out-of-window two-node elements reset to 0.
                  for (int i = 0; i < nmz2; i++) {//左右に出力していない物性は要素群の図心に出力
                    int hjy = 0;
                    for (int k = 0; k < lhmi+1; k++) {
                        if (FileRead2.numm3[i][0] == mseb[k]) {
                            hjy = 1;
                        }
                    }
                    if (hjy == 0) {
                      if (FileRead2.kill3[i] == 1) {
                        } else {
                            int nfj = 0;
                            oox = 0;
                            ooy = 0;
                            for (int l = 0; l < ny; l++) {
                                if (nyp[l] == FileRead2.numm3[i][0] && fxo[l] != 0) {
                                    nfj++;
                                    oox = oox + ox[l];
                                    ooy = ooy + oy[l];
                                }
                            }
                            // A property with no counted elements gets no label. Otherwise the
                            // text is centred by its byte length, for example 8 bytes shifts it
                            // left by 2 * a0g.
                            if (nfj != 0) {
                                xxx = oox / nfj;
                                float yyy = ooy / nfj;
                                x = xs + (xxx - xmin) * scg;
                                y = ys + (yyy - ymin) * scg;
                             if (PS_Model_MIDAS.namew == 1) {
                                    stz1 = FileRead2.name3[i][0];
                                } else if (PS_Model_MIDAS.namew == 2) {
                                    stz1 = FileRead2.name3[i][1];
                                } else if (PS_Model_MIDAS.namew == 3) {
                                    stz1 = FileRead2.name3[i][0]+FileRead2.name3[i][1] ;
                                }                               
                                try{
                                	iitr= stz1.getBytes("MS932").length;
                                }catch(UnsupportedEncodingException e){
                                	e.printStackTrace();
                                }
                                    x = x-a0g/2f*iitr/2f;//文字数に応じて中央寄せ
                                    y = y-a0g/4f*1.4f;
                                // Labels whose computed y falls below the model's bottom baseline
                                // yz1 are not printed.
                                if (y >= yz1) {
                                    if (FileRead2.retus == 1) {//1の場合は書きこまない
                                    } else {
                						ps.textz(x, y, stz1);
                                    }
                                }
                            }
                        }
                    }
                }
                ps.stroke();//ここがないと文字が印字されなかった
            }
            
//(3)<出力節点・出力要素の作図＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊>
            if ((kse == 5)||(kse == 6)){r1 = scg * 0.25f * mscal;
	            // For both output figures, markers have radius scg * 0.25 * mscal, and their
	            // number labels are centred using fpx as the width divisor.
	            ps.setchar2(icc6, csiz8);
                if(icc4==9){
                	fpx=4f;
                }else{
                	fpx=3.5f;
                }
            }
            // Each listed output node found inside the window gets a green filled circle with its
            // node number two radii above. Node numbers not found are skipped silently.
            if (kse == 5) {//OUTN出力節点の場合
                for (int i = 0; i < jk; i++) {
                    for (int l = 0; l < ns; l++) {
                        if (jutn[i] == nas[l]) {
                            if (px[l] >= xmin && px[l] <= xmax && py[l] >= ymin && py[l] <= ymax) {
                                xz1 = xs + (px[l] - xmin) * scg;
                                yz1 = ys + (py[l] - ymin) * scg;
                                ps.color(3);//緑
                                ps.circfill1(xz1, yz1, r1);
                                ps.color(0);//黒
                                stz1 = String.format("%d", jutn[i]);
                                nst1 = stz1.length();
                                if(icc6==33){//微調整
                                	  xz2 = xz1 - a0c * nst1 / fpx*0.9f;
                                }else{
                                    xz2 = xz1 - a0c * nst1 / fpx;
                                	}
                                float yz2 = yz1 + r1 * 2f;
                                ps.textz(xz2, yz2, stz1);
                            }
                        }
                    }
                }
                ps.stroke();
            }
            // Output elements are marked at their centroid with a yellow-green square, numbered
            // 1.5 radii above; the window test uses the centroid only.
            if (kse == 6) {//OUTE出力要素の場合
              for (int i = 0; i < jl; i++) {
                for (int l = 0; l < ny; l++) {
                    if (jute[i] == nay[l]) {
                        if (ox[l] >= xmin && ox[l] <= xmax && oy[l] >= ymin && oy[l] <= ymax) {
                            xz1 = xs + (ox[l] - xmin) * scg;
                            yz1 = ys + (oy[l] - ymin) * scg;
                            ps.color(12);//黄緑
                            ps.squarefill(xz1, yz1, r1);
                            ps.color(0);
                            stz1 = String.format("%d", jute[i]);
                            nst1 = stz1.length();
                            if(icc6==33){
                          	  xz2 = xz1 - a0c * nst1 / fpx*0.9f;
                            }else{
                                xz2 = xz1 - a0c * nst1 / fpx;
                            }
                            float yz2 = yz1 + r1 * 1.5f;
                            ps.textz(xz2, yz2, stz1);
                        }
                    }
                }
              }
              ps.stroke();
            }
            // Legend line for the output figures, drawn on the same row height used by the MPC and
            // SPC legends below.
            if ((kse == 5)||(kse == 6)){ 
            	ps.setchar2(icc6, csiz8);
            	stz1 = "出力対象節点：OUTN";
            	stz2 = "出力対象要素：OUTE";
            	r1 = a0b / 2f;
            	x = (xes1 + 3.3f) * 0.1f;float xx=(xes1+3.0f)*0.1f;
            	y = ( hyes2 -0.4f) * 0.1f;float yy=(hyes2-0.4f+a0b*3.5f)* 0.1f;
            	if (kse == 5) {
            		ps.textz(x, y, stz1);
                    ps.linewidth(1.0f);
                    ps.color(3);//緑
                    ps.circfill1(xx, yy, r1);                   
                    ps.stroke();
            		}
            	if (kse == 6) {
            		ps.textz(x, y, stz2);
                    ps.linewidth(1.0f);
                    ps.color(12);//黄緑
                    ps.squarefill( xx, yy,r1); 
                    ps.stroke();
            	}
            	ps.setrgb(0.0f, 0.0f, 0.0f);//黒
            }
//(4)< ＭＰＣ出力の作図	> 	
            if (kse >= 7 && kse <= 10) {
                // The condition covers codes 7 to 10. In figure 7 every MPC degree of freedom is
                // shown, with the letter offset by type (x below, y above, z lower-left, P
                // upper-right) so letters on one node do not overlap.
                ps.setchar2(icc6, csiz5);
                float xoo=0,yoo=0,yz2=0;
                if (kse == 7) {//MPC自由度の場合  自由度ごとに文字の位置をずらす
                    for (int i = 0; i < mpck; i++) {
                        int mmpc = mpc3[i];
                        for (int l = 0; l < ns; l++) {
                            if (mpc1[i] == nas[l]) {
                                if (px[l] >= xmin && px[l] <= xmax
                                        && py[l] >= ymin && py[l] <= ymax) {
                                  if(mmpc==1){
                                	  xoo=0;yoo=-a0f*0.7f;
                                  }else if(mmpc==2){
                                	  xoo=0;yoo=a0f*0.5f;
                                  }else if(mmpc==3){
                                	  xoo=-a0f*0.6f;yoo=-a0f*0.7f;
                                  }else if(mmpc==4){
                                	  xoo=a0f*0.5f;yoo=a0f*0.5f;
                                  }
                                  xz2 = xs + (px[l] - xmin) * scg+xoo;
                                  yz2 = ys + (py[l] - ymin) * scg+yoo;
                                  ps.textz(xz2, yz2, mpse[mmpc - 1]);//重ね合わせをさけるため
                                }
                            }
                        }
                    }
                } else {
                    // Figures 8 to 10 show only the matching degree of freedom, at the same offset
                    // used in figure 7.
                    for (int i = 0; i < mpck; i++) {
                        int mmpc = mpc3[i];
                        for (int l = 0; l < ns; l++) {
                            if (mpc1[i] == nas[l]) {
                                if (px[l] >= xmin && px[l] <= xmax
                                        && py[l] >= ymin && py[l] <= ymax) {
                                    if (kse == 8 && mmpc== 1) {//x
                                        xz2 = xs + (px[l] - xmin) * scg;
                                        yz2 = ys + (py[l] - ymin) * scg-a0f*0.7f;
                                        ps.textz(xz2, yz2, mpse[mmpc - 1]);
                                    } else if (kse == 9 && mmpc == 2) {//y
                                        xz2 = xs + (px[l] - xmin) * scg;
                                        yz2 = ys + (py[l] - ymin) * scg+a0f*0.5f;
                                      ps.textz(xz2, yz2, mpse[mmpc - 1]);
                                    } else if (kse == 10 && mmpc == 3) {
                                        xz2 = xs + (px[l] - xmin) * scg-a0f*0.6f;
                                        yz2 = ys + (py[l] - ymin) * scg-a0f*0.7f;
                                        ps.textz(xz2, yz2, mpse[mmpc - 1]);
                                    } else if (kse == 11 && mmpc == 4) {
                                    	xz2 = xs + (px[l] - xmin) * scg+a0f*0.5f;
                                    	yz2 = ys + (py[l] - ymin) * scg+a0f*0.5f;
                                        ps.textz(xz2, yz2, mpse[mmpc - 1]);
                                       }
                                }
                            }
                        }
                    }
                }
                ps.stroke();
                ps.setchar2(icc6, csiz8);
                stz1 = "節点自由度：MPC";
                stz2 = "x：Ｕx,y：Ｕy,z：Ｒz,Ｐ：間隙水";
                r1 = a0b / 2f;
                x = (xes1 + 2.3f) * 0.1f;
                y = ( hyes2 -0.4f) * 0.1f;
                ps.textz(x, y, stz1);
                y = ( hyes2 -0.8f) * 0.1f;
                ps.textz(x, y, stz2);
                ps.stroke();
            }
//(5)<＊＊＊＊＊＊＊＊＊SPC図＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊>
            if (kse >= 12) {
                // Figure 12 shows every flagged SPC direction with the MPC offsets, and Q is
                // printed at the node itself. Figures 13 to 17 show one direction each. Any
                // nonzero mspw value counts here, whereas figure selection required a value of 1.
                ps.setchar2(icc6, csiz5);
                float yz2 = 0;
                if (kse == 12) {
                    for (int i = 0; i < mspc; i++) {//1,2,3,4,5のSPCを順番にみている
                        for (int k = 0; k < 5; k++) {
                            if (mspw[i][k] != 0) {
                                int mmpc = k;
                                for (int l = 0; l < ns; l++) {
                                    if (msp[i]== nas[l]) {
                                        if (px[l] >= xmin && px[l] <= xmax
                                                && py[l] >= ymin && py[l] <= ymax) {
                                          if(mmpc==0){
                                        	  xz2 = xs + (px[l] - xmin) * scg;
                                        	  yz2 = ys + (py[l] - ymin) * scg-a0f*0.7f;
                                        	  ps.textz(xz2, yz2, mpse[mmpc]);
                                          }else if(mmpc==1){
                                        	  xz2 = xs + (px[l] - xmin) * scg;
                                        	  yz2 = ys + (py[l] - ymin) * scg+a0f*0.5f;
                                        	  ps.textz(xz2, yz2, mpse[mmpc]);
                                          }else if(mmpc==2){
                                        	  xz2 = xs + (px[l] - xmin) * scg-a0f*0.6f;
                                              yz2 = ys + (py[l] - ymin) * scg-a0f*0.7f;
                                              ps.textz(xz2, yz2, mpse[mmpc]);
                                          }else if(mmpc==3){
                                        	  xz2 = xs + (px[l] - xmin) * scg+a0f*0.5f;
                                              yz2 = ys + (py[l] - ymin) * scg+a0f*0.5f;
                                              ps.textz(xz2, yz2,mpse [mmpc]);
                                          }else if(mmpc==4){
                                        	  xz2 = xs + (px[l] - xmin) * scg;
                                        	  yz2 = ys + (py[l] - ymin) * scg;
                                        	  ps.textz(xz2, yz2, mpse[mmpc]);
                                          }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < mspc; i++) {//1,2,3,4,5のSPCを順番にみている
                        for (int k = 0; k < 5; k++) {
                            if (mspw[i][k] != 0) {
                                int mmpc = k;
                                for (int l = 0; l < ns; l++) {
                                    if (msp[i] == nas[l]) {
                                        if (px[l] >= xmin && px[l] <= xmax
                                                && py[l] >= ymin && py[l] <= ymax) {
                                         if (kse == 13 && mmpc == 0) {
                                               xz2 = xs + (px[l] - xmin) * scg;
                                            yz2 = ys + (py[l] - ymin) * scg-a0f*0.7f;
                                               ps.textz(xz2, yz2, mpse[mmpc]);
                                           } else if (kse == 14 && mmpc == 1) {
                                              xz2 = xs + (px[l] - xmin) * scg;
                                               yz2 = ys + (py[l] - ymin) * scg+a0f*0.5f;
                                              ps.textz(xz2, yz2, mpse[mmpc]);
                                          } else if (kse == 15 && mmpc == 2) {
                                               xz2 = xs + (px[l] - xmin) * scg-a0f*0.6f;
                                              yz2 = ys + (py[l] - ymin) * scg-a0f*0.7f;
                                               ps.textz(xz2, yz2, mpse[mmpc]);
                                            } else if (kse == 16 && mmpc == 3) {
                                              xz2 = xs + (px[l] - xmin) * scg+a0f*0.5f;
                                              yz2 = ys + (py[l] - ymin) * scg+a0f*0.5f;
                                               ps.textz(xz2, yz2, mpse[mmpc]);
                                           } else if (kse == 50 && mmpc == 3) {
                                              xz2 = xs + (px[l] - xmin) * scg+a0f*0.5f;
                                              yz2 = ys + (py[l] - ymin) * scg+a0f*0.5f;
                                               ps.textz(xz2, yz2, mpse[mmpc]);
                                           } else if (kse == 17 && mmpc == 4) {
                                              xz2 = xs + (px[l] - xmin) * scg;
                                               yz2 = ys + (py[l] - ymin) * scg;
                                               ps.textz(xz2, yz2, mpse[mmpc]);
                                           }
                                        }
                                    }
                                }
                            }
                        }
                    }
               }
               ps.stroke();//SPCの印字の後
               ps.setchar2(icc6, csiz8);
                stz1 = "単点拘束条件：SPC";
                stz2 = "x：Ｕx,y：Ｕy,z：Ｒz,Ｐ：間隙水,Ｑ：流体";
                r1 = a0b / 2f;
                x = (xes1 +1.3f) * 0.1f;
                y = ( hyes2 -0.4f) * 0.1f;
                ps.textz(x, y, stz1);
                y = ( hyes2 -0.8f) * 0.1f;
                ps.textz(x, y, stz2);
                ps.stroke();
            }//ここまでSPC
//------------------------------作図終了--------------
            ps.showpage();
            // Closing ends this figure's file; the next pass reopens ps under a new name.
            ps.close();
        }//図ごとのループ終了

    }
//線分(xtp1,ytp1)-(xtp2,ytp2)の中点から点(xu1,yu1)の側へhawaだけずらした座標を返す
public float [] hairetu_s(float xtp1,float ytp1,float xtp2,float ytp2,float xu1,float yu1,float hawa){
     // Example: segment (0,0)-(1,1) with the reference point at (0,1) gives an angle of 45 degrees
     // and a point angle of 90 degrees. That selects the left normal, returning (0.5 - 0.707*hawa,
     // 0.5 + 0.707*hawa).
     float [] itxy = new float[2] ;
     float ra=(float) (Math.PI/180);
     float xx,yy,hanb=0,hanbc=0,hanbs=0,xxyy1=0,xxyy2=0,x1,y1,xo1,yo1;
     // xx/yy is the segment direction, (x1, y1) its midpoint, and xo1/yo1 the reference point
     // relative to that midpoint; the last is used only for axis-aligned segments.
     xx=xtp2-xtp1;yy=ytp2-ytp1;
     x1=(xtp2+xtp1)/2.0f;y1=(ytp2+ytp1)/2.0f;//中点
     xo1=xu1-x1;yo1=yu1-y1;//中点と領域図心との違い
     float xx1,yy1;
     xx1=xu1-xtp1;yy1=yu1-ytp1;
     hanb=hawa;
     // The reference point's angle is measured from the segment's first end and compared with the
     // segment's own angle to decide which side of the segment it lies on.
     xxyy1=kakudo(xx1,yy1);//u1,v1とtp1の角度
     float xy=0;//角度
          // For axis-aligned segments the shift is simply perpendicular: up or down by the sign of
          // yo1 for horizontal segments, and right or left by the sign of xo1 for vertical ones.
          if(yy==0.0f&&xx>0.0f){
               xy=0.0f;
               if(yo1>0.0f){
                    itxy[0]=x1; itxy[1]=y1+hanb;
                    }else{
                    itxy[0]=x1; itxy[1]=y1-hanb;
                    }
          }else if(xx==0.0f&&yy>0.0f){
               xy=90.0f*ra;
               if(xo1>0.0f){
                   itxy[0]=x1+hanb; itxy[1]=y1;
                    }else{
                    itxy[0]=x1-hanb; itxy[1]=y1;
                    }
           }else if(yy==0.0f&&xx<0.0f){
               xy=180.0f*ra;
               if(yo1>0.0f){
                    itxy[0]=x1; itxy[1]=y1+hanb;
                    }else{
                    itxy[0]=x1; itxy[1]=y1-hanb;
                    }
           }else if(xx==0.0f&&yy<0.0f){
               xy=270.0f*ra;
               if(xo1>0.0f){
                    itxy[0]=x1+hanb; itxy[1]=y1;
                    }else{
                    itxy[0]=x1-hanb; itxy[1]=y1;
                    }
          }else if(xx>0.0f&&yy>0.0f){
               // For oblique segments, xy is the segment angle in [0, 2*pi). The offset (-sin,
               // cos)*hawa is the left normal and (sin, -cos)*hawa the right normal.
               xy=(float) Math.atan((double) yy/xx);
               hanbc=hanb*(float) Math.sin(xy);
               hanbs=hanb*(float) Math.cos(xy);
               if(xxyy1>=xy&&xxyy1<=180.0f*ra){
                    itxy[0]=x1-hanbc; itxy[1]=y1+hanbs;
                    }else{
                    itxy[0]=x1+hanbc; itxy[1]=y1-hanbs;
                    }
          }else if(xx<0.0f&&yy>0.0f){
               // For a direction in the second quadrant, xy lies between 90 and 180 degrees. A
               // point angle in [xy, 270 degrees] selects (-|sin|, -|cos|) times hawa; any other
               // angle selects the opposite offset.
               xy=180.0f*ra+(float) Math.atan((double) yy/xx);
               hanbc=Math.abs(hanb*(float) Math.sin(xy));
               hanbs=Math.abs(hanb*(float) Math.cos(xy));
               if(xxyy1>=xy&&xxyy1<=270.0f*ra){
                    itxy[0]=x1-hanbc; itxy[1]=y1-hanbs;
                    }else{
                    itxy[0]=x1+hanbc; itxy[1]=y1+hanbs;
                    }
          }else if(xx<0.0f&&yy<0.0f){
               // For a direction in the third quadrant, xy lies between 180 and 270 degrees, and a
               // point angle in [xy, 360 degrees] selects (+|sin|, -|cos|) times hawa.
               xy=180.0f*ra+(float) Math.atan((double) yy/xx);
               hanbc=Math.abs(hanb*(float) Math.sin(xy));
               hanbs=Math.abs(hanb*(float) Math.cos(xy));
               if(xxyy1>=xy&&xxyy1<=360.0f*ra){
                    itxy[0]=x1+hanbc; itxy[1]=y1-hanbs;
                    }else if(xxyy2>=xy&&xxyy2<=360.0f*ra){
                    itxy[0]=x1-hanbc; itxy[1]=y1+hanbs;
                    }
          }else if(xx>0.0f&&yy<0.0f){
               // For a direction in the fourth quadrant, xy lies between 270 and 360 degrees. A
               // point angle of at least xy, or at most 90 degrees, selects (+|sin|, +|cos|) times
               // hawa.
               xy=360.0f*ra+(float) Math.atan((double) yy/xx);
               hanbc=Math.abs(hanb*(float) Math.sin(xy));
               hanbs=Math.abs(hanb*(float) Math.cos(xy));
               if(xxyy1>=xy||xxyy1<=90.0f*ra){
                    itxy[0]=x1+hanbc; itxy[1]=y1+hanbs;
                    }else if(xxyy2>=xy||xxyy2<=90.0f*ra){
                    itxy[0]=x1-hanbc; itxy[1]=y1-hanbs;
                    }
           }
     // A zero-length segment matches no branch and returns (0, 0).
     return itxy;
}
//ベクトル(xx,yy)の角度をラジアンで返す
public float kakudo(float xx,float yy){
    // Returns the vector's angle in [0, 2*pi). For example, (-1, 1) gives 180 * ra + atan(-1),
    // about 2.356 (135 degrees). The zero vector gives 0.
    float ra=0.01745328f;
    float xy=0;
    if(yy==0.0f&&xx>0.0f){
        xy=0.0f;
        }else if(xx==0.0f&&yy>0.0f){
        xy=90.0f*ra;
        }else if(yy==0.0f&&xx<0.0f){
        xy=180.0f*ra;
        }else if(xx==0.0f&&yy<0.0f){
        xy=270.0f*ra;
     }else if(xx>0.0f&&yy>0.0f){
        // Math.atan only covers -90 to 90 degrees, so the quadrant branches add 180 or 360 degrees
        // to bring the result into the full circle.
        xy=(float) Math.atan((double) yy/xx);
        }else if(xx<0.0f&&yy>0.0f){
        xy=180.0f*ra+(float) Math.atan((double) yy/xx);
        }else if(xx<0.0f&&yy<0.0f){
        xy=180.0f*ra+(float) Math.atan((double) yy/xx);
       }else if(xx>0.0f&&yy<0.0f){
        xy=360*ra+(float) Math.atan((double) yy/xx);
      }  
    return xy;
}
}
