/**
 * Finds the next node coordinate strictly inside each of Mmaxmin1's extremes, so Mmaxmin1.main
 * must run first. For x values 0, 5 and 10 with fxmin1 of 0 and fxmax1 of 10, fxmin2 and fxmax2
 * both become 5.
 */
public class Mmaxmin2 {

	static float fxmax2;
	static float fxmin2;
	static float fymax2;
	static float fymin2;
	
	void main(){
			
		//最大・最小の次の節点座標
		fxmax2=-Float.MAX_VALUE;
		fxmin2=Float.MAX_VALUE;
		fymax2=-Float.MAX_VALUE;
		fymin2=Float.MAX_VALUE;


		int m;
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][0]>Mmaxmin1.fxmin1 && FileRead2.node[m][0]< fxmin2){
				fxmin2=FileRead2.node[m][0];
			}
		}
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][0]<Mmaxmin1.fxmax1 && FileRead2.node[m][0]> fxmax2){
				fxmax2=FileRead2.node[m][0];
			}
		}
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][1]>Mmaxmin1.fymin1 && FileRead2.node[m][1]< fymin2){
				fymin2=FileRead2.node[m][1];
			}
		}
		for(m=0;m<FileRead2.numnp;m++){
			if(FileRead2.node[m][1]<Mmaxmin1.fymax1 && FileRead2.node[m][1]> fymax2){
				fymax2=FileRead2.node[m][1];
			}
			
		}
	}



}
