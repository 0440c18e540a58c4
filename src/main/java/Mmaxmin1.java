/**
 * Finds, among the first numnp rows of FileRead2.node, the smallest x at or above
 * PS_Model_MIDAS.fxmin9 and the largest x at or below fxmax9, and does the same for y against
 * fymin9 and fymax9. The results go to static fields that Mmaxmin2 reads.
 */
public class Mmaxmin1 {

	static float fxmax1;
	static float fxmin1;
	static float fymax1;
	static float fymin1;

	void main(){
			
		//範囲内の節点座標の最大・最小
		fxmax1=-Float.MAX_VALUE;
		fxmin1=Float.MAX_VALUE;
		fymax1=-Float.MAX_VALUE;
		fymin1=Float.MAX_VALUE;

		// A bound with no qualifying node keeps its starting ±Float.MAX_VALUE.
		int m;
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][0]>=PS_Model_MIDAS.fxmin9 && FileRead2.node[m][0]< fxmin1){
				fxmin1=FileRead2.node[m][0];
			}
		}
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][0]<=PS_Model_MIDAS.fxmax9 && FileRead2.node[m][0]> fxmax1){
				fxmax1=FileRead2.node[m][0];
			}
		}
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][1]>=PS_Model_MIDAS.fymin9 && FileRead2.node[m][1]< fymin1){
				fymin1=FileRead2.node[m][1];
			}
		}
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][1]<=PS_Model_MIDAS.fymax9 && FileRead2.node[m][1]> fymax1){
				fymax1=FileRead2.node[m][1];
			}
			
		}
	}



}
