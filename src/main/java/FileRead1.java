/*
 * Reads the material block of a model text file and writes material tables from it. main first
 * loads color codes from color_n.d, then reads the model file as MS932 through the shared reader
 * br, skips to the line starting with MATE, and takes each line holding characters other than
 * digits, spaces, e, E, signs or points as a material header until a line starting with COOR.
 * Header lines give the material number, type and two name parts. Types 3, 9 and 19 pull their
 * property lines through you3, you9 and you19, which advance the same reader via Read. When
 * PS_Model_MIDAS.colorfp is 0, the rows go to youso_all-j.txt and, for materials whose code maps
 * to a nonzero color, to PS_Model_MIDAS.filem3.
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

//材料データ(地層名・物性値)読み込みと出力
public class FileRead1 {

	private String filem;
	/**
	 * youb counts the rows accepted for filem3.
	 */
	private int youa=0,youb=0;
	/**
	 * msg and the amsg fields are shared with Read and the you methods, which overwrite them; main
	 * reads msg afresh on each pass after those calls.
	 */
	String msg,amsg1,amsg2,amsg3,amsg4,amsg5,amsg6,amsg7,qsg,qsg1;

	private int[] nnum=new int[2000];

    private int[]  nsu1 = new int[2000];
    /**
     * Two name parts per material; both slots get the same text when the header has a single name.
     */
    private String[][] name1 = new String[2000][2];

    /**
     * Opened in main and read by Read, so you3, you9 and you19 work only while main's read loop
     * has it open.
     */
    BufferedReader br;

	FileRead1(){
		filem=PS_Model_MIDAS.filem1;
	}
	
	void main(){

		int[][] numm1=new int[2000][2];
		float[] rat=new float[4];
		float[] poi1=new float[2000];
		float[] coh1=new float[2000];
		float[] phip1=new float[2000];
        int mccc=0;


        //Line color check
		int[] mcor=new int[2000];
		int[] mrob=new int[2000];
		int[] irob=new int[2000];
		String[] words;
		String[] nameParts;
        String han1="MATE";

        int i, k;

        try {
        	// If color_n.d is missing, mccc stays 0, no code finds a color, and filem3 gets a
        	// count of 0 and no rows.
        	FileReader in0=new FileReader("color_n.d");
        	BufferedReader br0=new BufferedReader(in0);
        	msg = br0.readLine();
        	amsg1=msg.substring(0,5);
        	// Columns 1-5 of the first line give the number of color lines; parsing through float
        	// also accepts a value such as "  3.0".
        	mccc=(int)Float.parseFloat(amsg1);

        	for(k=0;k<mccc;k++){
        		msg = br0.readLine();
        		amsg1=msg.substring(0,5);
        		// mcor[k] is the color for code k+1.
        		mcor[k]=(int)Float.parseFloat(amsg1);
     		}
			br0.close();//ファイルを閉じる
        } catch (FileNotFoundException e) {
                System.out.println("ファイルがありません");
        } catch (IOException e) {
                System.out.println("入出力エラーです");
        }


		//Data read
        try {
        	FileInputStream fis = new FileInputStream(filem);
        	InputStreamReader in=new InputStreamReader(fis,"MS932");
            br=new BufferedReader(in);
            //MATEまで読み飛ばし
            for (i = 0; i < 3000; i++) {
                msg = Read();
                if (msg==null){
                	break;
                }
                if(msg.length()>=4){
                	amsg1 =msg.substring(0,4);
                	if ((amsg1.equals(han1))) break;

                }
            }

            //COORまで材料データを読み込み
            int nonNumeric=0;
            // k indexes the last stored material and is -1 before the first.
            k=-1; 
            for (i = 0; i < 3000; i++) {
                msg = Read();
                if (msg==null){
                	break;
                }
                if(msg.length()>=4){
                	// For "    1    3 Sand" this counts 4, while "  1.5E+03" counts 0.
                	nonNumeric=hant(msg);
                    amsg1 =msg.substring(0,4);
                	// COOR is tested before the letter count, so the coordinate block ends the
                	// scan even though it contains letters.
                	if ((amsg1.equals("COOR"))) break;
                	// Purely numeric lines not consumed by a you method are skipped here.
                	if (nonNumeric>=1){
                    	k=k+1;
                        
                		// Columns 1-5 hold the material number and 6-10 the type code.
                		amsg1 =msg.substring(0,5);
                        amsg2 =msg.substring(5,10);
                        numm1[k][0]=(int)Float.parseFloat(amsg1);
                        numm1[k][1]=(int)Float.parseFloat(amsg2);
                        if (numm1[k][1]==50) numm1[k][1]=16;

                        //地層名
                        int hashAt=index1f(msg);
                        int colonAt=index2f(msg);
                        int textEnd=index3f(msg);
                        // These are the starts of the last and second-to-last words; for "    1
                        // 3 Sand Clay" textEnd is 20, lastWordStart 16 and prevWordStart 11.
                        int lastWordStart=index4f(msg,textEnd);
                        int prevWordStart=index4f(msg,lastWordStart-1);
                        words = msg.split(" ");
                        
                        // Names start at index 11; with no '#' or ':' after column 1, one word
                        // there fills both slots.
                        if(hashAt<0 && colonAt<0 && lastWordStart==11){
                           String nam1 = msg.substring(lastWordStart, textEnd);
                           name1[k][0] = nam1;
                           name1[k][1] = nam1;
                           System.out.println(name1[k][0]); 
                           System.out.println(name1[k][1]);                       	
                        }

                        else if(hashAt<0 && colonAt<0 && prevWordStart==11){
                           // For the example above this gives "Sand " with its trailing space, and
                           // "Clay".
                           String nam1 = msg.substring(prevWordStart, lastWordStart);
                           String nam2 = msg.substring(lastWordStart, textEnd);
                           name1[k][0] = nam1;
                           name1[k][1] = nam2;
                        }
                        
                        
                        else if(hashAt<colonAt){
                           // Reached when ':' is present and any '#' comes before it: the last
                           // word, e.g. "Sand:Clay", splits into both parts.
                           nameParts = words[words.length - 1].split(":");
                           name1[k][0] = nameParts[0];
                           name1[k][1] = nameParts[1];
                         }

                        else if(hashAt>colonAt && lastWordStart==11){
                            // A '#' after any ':' with a single word at index 11 splits that word
                            // at "###".
                            nameParts = words[words.length - 1].split("###");
                            name1[k][0] = nameParts[0];
                            name1[k][1] = nameParts[1];                        	
                        }
                        else if(hashAt>colonAt){
                            // Otherwise all text from index 11 to textEnd splits at "###", so name
                            // parts may contain spaces.
                            amsg1 = msg.substring(11, textEnd);
                            nameParts = amsg1.split("###");
                            name1[k][0] = nameParts[0];
                            name1[k][1] = nameParts[1];
                        }
                    	
                                                
                        // Each you method reads the lines after the header and returns values
                        // stored in poi1, coh1, phip1 and nsu1 in that order; other types get
                        // zeros and consume no further lines.
                        if (numm1[k][1]==3){
                        	rat=you3();
                        	poi1[k]=rat[0];
                        	coh1[k]=rat[1];
    						phip1[k]=rat[2];
                        	nsu1[k]=(int)rat[3];
                        }else if (numm1[k][1]==9){
                        	rat=you9();
                        	poi1[k]=rat[0];
                        	coh1[k]=rat[1];
    						phip1[k]=rat[2];
                        	nsu1[k]=(int)rat[3];
                        }else if (numm1[k][1]==19){
                        	rat=you19();
                        	poi1[k]=rat[0];
                        	coh1[k]=rat[1];
    						phip1[k]=rat[2];
                        	nsu1[k]=(int)rat[3];
                        }
                        else{
                        poi1[k]=0;
                    	coh1[k]=0;
						phip1[k]=0;
                    	nsu1[k]=0;
                        }	
                	}
                }
            }

            // youa is the material count, which bounds both output loops.
            youa=k+1;
            br.close();//ファイルを閉じる
        } catch (FileNotFoundException e) {
                System.out.println("ファイルがありません");
                // Without the model file, nothing is written.
                return;
        } catch (IOException e) {
                System.out.println("入出力エラーです");
                return;
        }	    

        
        // Both output files are written only when colorfp is 0.
        if (PS_Model_MIDAS.colorfp==0){        
        	OutputStreamWriter osw;
        	OutputStreamWriter osw1;
        	
            //ファイルの作成と開放
        	try {
        		String s02;
        		String s03, s04 ;
        		String filein = PS_Model_MIDAS.pathn1 + "youso_all-j.txt";
        		FileOutputStream fos     = new FileOutputStream(filein);
        		osw   = new OutputStreamWriter(fos,"MS932");
        		PrintWriter pw     = new PrintWriter(osw);
        		int ya1,ya2;

        		s03="%5d%5d%5d%7.2f%7.2f%7.2f ";

        		pw.printf("%5d%n",youa);
        		for(i=0;i<youa;i++){
        			ya1 = name1[i][0].length();
        			ya2 = name1[i][1].length();

        			// For name lengths 4 and 6 this builds "%4s %6s%n", so each name prints at
        			// exactly its own length after the fixed numeric columns.
        			s04 = String.format("%1s%1d%1s %1s%1d%3s", "%", ya1, "s", "%", ya2, "s%n");
        			s02 = s03 + s04;                                       
        			pw.printf(s02,numm1[i][0],numm1[i][1],nsu1[i],poi1[i],coh1[i],
                            phip1[i],name1[i][0],name1[i][1]);

        			nnum[i]=numm1[i][0];
        		}
        		pw.close();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}

        //ファイルの作成と開放
        try {
        	FileOutputStream fos1 = new FileOutputStream(PS_Model_MIDAS.filem3);
        	osw1=new OutputStreamWriter(fos1,"MS932");
            PrintWriter pw1    = new PrintWriter(osw1);
            String s02;
            String s03, s04;
            int ya1,ya2;
            // The header count is the number of rows written, which FileRead2 reads back.
            StringBuilder rows = new StringBuilder();

        	// Same layout as the first table, with the color inserted as the third column.
        	s03="%5d%5d%5d%5d%7.2f%7.2f%7.2f ";
            int nus11=0;
            int nus21=0;
            int nus31=0;
            int nus12=0;
            int nus22=0,nus23=0;
            for(i=0;i<youa;i++){            
            // Codes: type 1 is 168 and type 4 is 110. Type 3 numbers from 141 when poi1 exceeds
            // 0.20, else from 121. Type 9 numbers from 61 when coh1 and phip1 are both positive,
            // from 31 when only coh1 is, else from 1. Type 19 numbers from 91. Other types keep 0
            // and are never written.
            mrob[i]=0;irob[i]=0;
             if(numm1[i][1]==1){
  	           mrob[i]=168;
             }else if(numm1[i][1]==4){
   	           mrob[i]=110;
             }else if(numm1[i][1]==3){
           	   if(poi1[i]>0.20f){
               	  nus11=nus11+1;
               	  mrob[i]=140+nus11;  
              	}else{
               	  nus12=nus12+1;
               	  mrob[i]=120+nus12;
               	}
             }else if(numm1[i][1]==9){
          	   if(coh1[i]>0 && phip1[i]>0){
          		  nus23=nus23+1;
              	  mrob[i]=60+nus23;
                }else if(coh1[i]>0){
          		  nus21=nus21+1;
             	  mrob[i]=30+nus21;
          	    }else{
             	  nus22=nus22+1;
            	  mrob[i]=nus22;
            	}
            }else if(numm1[i][1]==19){
            	  nus31=nus31+1;
            	  mrob[i]=90+nus31;            	
            }
            // Code c takes mcor[c-1], the value on line c+1 of color_n.d; a code above mccc leaves
            // irob at 0 and drops the row. E.g. the second type-3 material with poi1 0.15 gets
            // code 122 and needs mccc of at least 122.
            for(k=1;k<mccc+1;k++){
        		if (mrob[i]==k) irob[i]=mcor[k-1];	
        	}
            if(irob[i]>0){
			ya1 = name1[i][0].length();
			ya2 = name1[i][1].length();

			s04 = String.format("%1s%1d%1s %1s%1d%3s", "%", ya1, "s", "%", ya2, "s%n");
			s02 = s03 + s04;                                       
			youb=youb+1;
			rows.append(String.format(s02,numm1[i][0],numm1[i][1],irob[i],nsu1[i],poi1[i],coh1[i],
                   phip1[i],name1[i][0],name1[i][1]));
            }}
            // Written after the loop because youb is known only once every row has been filtered.
            pw1.printf("%5d%n",youb);
            pw1.print(rows);
			pw1.close();
        } catch (Exception e) {
                e.printStackTrace();
        }}	
	}

    /** 文字列内の「#」と「:」の位置のうち大きい方を返す。先頭の「#」は無視する。
     * @param str 対象の文字列。
     * @return 位置の大きい方。どちらもなければ-1を返す。
     */
    public int indexOf(String str) {
       
       String s1="#";
       String s2=":";
       int a1= str.indexOf(s1); 
       int a2= str.indexOf(s2);
       if (a1==0){
         a1=-1;
       }
       int amax=Math.max(a1,a2);
       
       return amax;
    }
    
    /**
     * Position of the first '#'; a '#' in column 1 counts as absent and gives -1.
     */
    public int index1f(String str) {
       String s1="#";
       int a1= str.indexOf(s1); 
       if (a1==0){
         a1=-1;
       }
       return a1;
    }
    
    /**
     * Same as index1f for ':'.
     */
    public int index2f(String str) {
        String s2=":";
        int a2= str.indexOf(s2);
        if (a2==0){
          a2=-1;
        }
        return a2;
     }
    
    /**
     * Returns the index just past the last non-space character, e.g. 2 for "ab  ", and 0 for an
     * all-space line.
     */
    public int index3f(String str) {
        String s3=" "; 

        int nags=str.length();
        String[] nam=str.split("");
        int a3=0;
        for (int l=nags-1;l>=0;l--){
              if( s3.equals(nam[l])== false){
        	     a3=l+1;
        	     break;
               }    	
             }
        return a3;
     }

    
    /**
     * Scans back from index nags-1 and returns the index after the nearest space, or 0 if there is
     * none.
     */
    public int index4f(String str,int nags) {
        String s3=" "; 
 
        String[] nam=str.split("");
        int a3=0;
        for (int l=nags-1;l>=0;l--){
              if( s3.equals(nam[l])==true){
        	     a3=l+1;
        	     break;
               }    	
             }
        return a3;
     }
    
	//種別3の物性値読み込み
    public float[] you3() throws IOException{

    	// Reads one line, with columns 11-20 as c[0]. c[3] comes from columns 66-70 when the line
    	// is 70-74 or exactly 80 long. At length 80, a nonzero value in columns 76-80 means one
    	// extra line follows, which is skipped.
    	float[] c=new float[4];

    	msg = Read();
        amsg1=msg.substring(10,20);	             		      		             	
	    c[0]=Float.parseFloat(amsg1);
    	c[1]=0;
		c[2]=0;
		
		if(msg.length()<70){
	        c[3]=0;
	        return c;
		}else if(msg.length()<75){
		    amsg2=msg.substring(65,70);
	        c[3]=Float.parseFloat(amsg2);
	        return c;
		}else if(msg.length()==80){
    	    amsg2=msg.substring(65,70);
	        c[3]=Float.parseFloat(amsg2);     	
        	amsg3=msg.substring(75,80);
            int next=(int)Float.parseFloat(amsg3);              		   
            if (next==0) return c;           	

            msg = Read();
            return c;
		}else{
		  return c;	
		}		
    }


	//種別9の物性値読み込み
    public float[] you9() throws IOException{

    	float[] c=new float[4];

    	msg = Read();
        amsg1=msg.substring(50,60);         		      		             	
	    c[0]=Float.parseFloat(amsg1);

        msg = Read();
        if(msg.length()==80){
        amsg1=msg.substring(75,80);   
	       c[3]=Float.parseFloat(amsg1);
        }else{
        	c[3]=0;
        }

        msg = Read();
        amsg3=msg.substring(40,45); 
        // A blank count becomes "    0" so parseFloat yields 0 instead of throwing.
        if((amsg3.equals("     "))==true){
        //空白の時
            amsg3="    0";
        }

        msg = Read();
        amsg1=msg.substring(0,10);        		      		
        amsg2=msg.substring(10,20);
	    c[1]=Float.parseFloat(amsg1);
	    c[2]=Float.parseFloat(amsg2);

        int next=(int)Float.parseFloat(amsg3);

        int m;
        // E.g. a count of 2 skips two lines after the fourth; lines starting with '#' are passed
        // over by Read and are not counted.
        for(m=0;m<next;m++){
          msg = Read();
        }
        
        return c;        		   
    }

	//種別19の物性値読み込み
    public float[] you19() throws IOException{

    	// Reads six lines. The second gives c[3] from columns 76-80, and the fourth gives c[1] and
    	// c[2] from columns 1-10 and 11-20. The others are skipped, and c[0] is set to 0.
    	float[] c=new float[4];

    	msg = Read();
        msg = Read();
        amsg1=msg.substring(75,80);     
	    c[3]=Float.parseFloat(amsg1);

	    msg = Read();
	    msg = Read();
        amsg1=msg.substring(0,10);        		      		
        amsg2=msg.substring(10,20);
        c[1]=Float.parseFloat(amsg1);
	    c[2]=Float.parseFloat(amsg2);
	    c[0]=0;

        msg = Read();
        msg = Read();

        return c;        		   
    }

    /**
     * Returns the next line not starting with '#', giving up after ten reads and returning the
     * tenth line as read; an empty line or end of file (null) is returned at once.
     */
    public String Read() throws IOException {
        int n;
        for (n = 0; n < 10; n++) {
        	qsg = br.readLine();

        	if(qsg==null || qsg.length()==0) break;
        	qsg1=qsg.substring(0,1);

        	if (qsg1.equals("#")==false ) break; 
        }
        return qsg;
    }
    
    //数値・空白以外の文字数を数える
    public int hant(String str) throws IOException {
       // Characters outside this set are the ones counted.
       char[] kmoj ={ ' ','1' , '2' , '3' , '4' ,
    		   '5' , '6' , '7' , '8' , '9', '0', 'e', 'E', '-', '+', '.'};

       int kmojs=kmoj.length;

       int j,l;   
       int mojh=0;
       int mojs=str.length();
       char[] charArray = str.toCharArray();
       // one slot for each character
       int[] hyan=new int[mojs];
       
       // Every character starts as counted and is cleared when it matches the set.
       for(l=0;l<mojs;l++){
    	   hyan[l]=1;
       }
       
       for(l=0;l<mojs;l++){
           for(j=0;j<kmojs;j++){
    	     if(charArray[l] == kmoj[j]){
    	         hyan[l]=0;
    	         break;
    	     }
           }
       }
       
       for(l=0;l<mojs;l++){
    	   mojh =mojh + hyan[l];
       }       
       return mojh;
    }
}
