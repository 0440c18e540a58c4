/*
 * Sets the static flag nstat to 0 when some line of PS_Model_MIDAS.filem1, read as MS932, starts
 * with STAT. It is left at 1 when no line does or the file is missing. The constructor resets
 * nstat to 1, so main must run after construction before nstat is read.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

	//STATデータの有無を確認
	public class Modelh {

		private String filem;
		static int nstat;
		String msg,amsg1;
		BufferedReader br;

		Modelh(){
			nstat=1;
			filem=PS_Model_MIDAS.filem1;
		}
		
		void main(){
					
			//データの読み込み
	        try {
	        	FileInputStream fis = new FileInputStream(filem);
	        	InputStreamReader in=new InputStreamReader(fis,"MS932");
	            br=new BufferedReader(in);

	            //読み飛ばし
	            while( (msg=br.readLine())!=null) {
		               	
	               if(msg==null) break;
	               // Lines shorter than four characters are skipped so substring(0,4) cannot
	               // throw.
	               if(msg.length()<4){
	                 continue;
	               }
	               amsg1=msg.substring(0,4);
	               if(amsg1.equals("STAT")){
	            	 nstat=0;break;  
	               }
	            }
	            
	            br.close();//ファイルを閉じる
	        

	        } catch (FileNotFoundException e) {
	                System.out.println("ファイルがありません");
	        } catch (IOException e) {
	                System.out.println("入出力エラーです");
	        }	    
		}
	}
