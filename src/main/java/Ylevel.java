/**
 * lh2, lm2, lhms and the level arrays are static and shared by all instances. Each constructor
 * call replaces them with fresh zeroed arrays.
 */
public class Ylevel{
static int lh2, lm2, lhms;
static float yhp[], ymp[]; // hi va max plitaning levellarini oz ichiga oladi
static float yhp1[],ymp1[]; //hi va max levellarning o'rta Y koordinatalarini oz ichiga oladi
static int nyph1[],nypm1[]; // hi va max levellarning Z raqamlarini oz ichiga oladi
 private int leftNodeCount,rightNodeCount ,hiEdgeCount, maxEdgeCount;
 private int leftNodeNumbers[]=new int [300]; // plitaning chap tomondagi tugun raqamlarini oz ichiga oladi
 private int rightNodeNumbers[];//plitaning ong tomondagi tugun raqamlarini oz ichiga oladi
 private int hiElemN[], hiElemZ[]; // hi levelidagi elementlarning N va Z tartib raqamlarini saqlaydi
 private int maxElemN[], maxElemZ[]; //  max levelidagi elementlarning N va Z tartib raqamlarini saqlaydi
 private float leftNodeY[]=new float[300], rightNodeY[];  // plitaning chap va o'ng tomonidagi tugunlari y kordinatalari(sortirovkadan songra)
 private float leftNodeX[]=new float[300],rightNodeX[]; // plitaning chap va o'ng tomonidagi tugunlari x kordinatalari(sortirovkadan songra)
 private float hiEdgeCenterY[],hiEdgeY[];
 private float maxEdgeCenterY[], maxEdgeY[];
 private float elementX[][]; private float elementY[][]; // har bir elementning 4 ta burchak tuguni koordinatalari

   Ylevel(){
    rightNodeNumbers=new int[300];
    rightNodeY=new float [300];
    rightNodeX=new float [300];
    hiElemN=new int[300]; hiElemZ=new int[300];
    hiEdgeCenterY=new float [300]; hiEdgeY=new float [300];
    maxEdgeY=new float [300]; yhp=new float [300];
    ymp=new float [300]; maxElemN=new int[300]; maxElemZ=new int[300];
    yhp1=new float [300]; ymp1=new float [300];
    nyph1=new int [300]; nypm1=new int[300];
    maxEdgeCenterY=new float [300];
    // Holds corner coordinates for up to 40000 elements; a numel above that overflows.
    elementX=new float[40000][4];
    elementY=new float[40000][4];

 }
/**
 * Reads the mesh from FileRead2 and the bounds from Mmaxmin1 and Mmaxmin2. It fills yhp and nyph1
 * from the left edge, and ymp and nypm1 from the right edge. Arrays are not cleared between calls,
 * so entries beyond lh2 or lm2 may hold older values.
 */
void main(){
      int i,j,k,l,m,d,snc1,snc2,vnc1,vnc2;
      float syc1,syc2,vyc1,vyc2,sxc1,sxc2,yyy;
      boolean nodeOnElement,nextNodeOnElement;
      // Each corner is found by scanning every node, so this costs numel times numnp comparisons.
      // The else-if chain stops at the first corner a node matches. A corner whose node number is
      // absent keeps its previous coordinates.
      for (l=0; l<FileRead2.numel;l++) {              //ha bir elementning 4 burchak tuguni uchun
       for (j = 0; j<FileRead2.numnp; j++) {			//	barcha tugunlar boyicha element tugunlari koordinatalarini topish uchun
       if (FileRead2.nodep[j] == FileRead2.element[l][0] ) {
	  elementX[l][0]=FileRead2.node[j][0];
	  elementY[l][0]=FileRead2.node[j][1];
	  }

	  else if(FileRead2.nodep[j] == FileRead2.element[l][1] ){
	  elementX[l][1]=FileRead2.node[j][0];
	  elementY[l][1]=FileRead2.node[j][1];
	  }

	  else if(FileRead2.nodep[j] == FileRead2.element[l][2] ){
	  elementX[l][2]=FileRead2.node[j][0];
	  elementY[l][2]=FileRead2.node[j][1];
	   }

	   else if(FileRead2.nodep[j] == FileRead2.element[l][3] ) {
	   elementX[l][3]=FileRead2.node[j][0];
	   elementY[l][3]=FileRead2.node[j][1];
      }
    }
}
   k=-1;
   for (m=0; m< FileRead2.numnp; m++) {
      // A node is on the left edge if its X is within 0.05 of fxmin1 and its Y lies within
      // [fymin1, fymax1]. More than 300 such nodes overflows the arrays.
      if ((((FileRead2.node[m][0] == Mmaxmin1.fxmin1) || (Math.abs(FileRead2.node[m][0] - Mmaxmin1.fxmin1) < 0.05)) && (FileRead2.node[m][1] <= Mmaxmin1.fymax1) && (FileRead2.node[m][1] >= Mmaxmin1.fymin1))) {   // plitalarning  chap tomondagi tugunlarni toprish uchun
        k=k+1;
       leftNodeNumbers[k] = FileRead2.nodep[m] ;                 // tugun raqami joylashadi
       leftNodeY[k] = FileRead2.node[m][1] ;
	   leftNodeX[k] = FileRead2.node[m][0] ;
       }
     }
      leftNodeCount= k+1;
     // Each swap moves Y, node number and X together, so the three arrays stay aligned.
     for (i=0; i< leftNodeCount; i++){
         yyy = leftNodeY[i] ; d = i ;
         for (j=0; j<leftNodeCount; j++){
          if (leftNodeY[j] < yyy){
           syc1 =  leftNodeY[j] ; snc1 = leftNodeNumbers[j] ; sxc1 = leftNodeX[j] ;
           d = j ;
           syc2 = leftNodeY[i] ; snc2 = leftNodeNumbers[i] ; sxc2 = leftNodeX[i] ;
           leftNodeY[i] = syc1 ; leftNodeNumbers[i] = snc1 ; leftNodeX[i] = sxc1 ;
           leftNodeY[d] = syc2 ; leftNodeNumbers[d] = snc2 ; leftNodeX[d] = sxc2 ;
           yyy = leftNodeY[j] ;
         }
        }
       }
      k = -1;	                             // nodeOnElement - i-tugun elementga tegishli ekanligini bildiradi
     for (i=0; i<leftNodeCount; i++){        // nextNodeOnElement - (i+1)-tugun elementga tegishli ekanligini bildiradi
      for (l=0; l<FileRead2.numel; l++){
	  nodeOnElement = false;
	  nextNodeOnElement = false;
		  // Only elements whose elems code is 1, 3, 9 or 19 are considered.
		  if ((FileRead2.elems[l] == 1) || (FileRead2.elems[l] == 3)|| (FileRead2.elems[l] == 9) || (FileRead2.elems[l] == 19)) { //to`rtbrchakli elementlargina nuri tashlanadi

	      // An interior node needs the element to hold both node i and node i+1, so an element is
	      // recorded once for each consecutive pair it spans. The first and last nodes need only
	      // node i, which can record the same element again. i+1 never runs past the list because
	      // the last index is excluded here.
	      if (!(i ==0 || i== leftNodeCount -1)){ // chekka bo`lmagan tugunlar uchun
           // Exact float equality works here because leftNodeX/Y and elementX/Y are both copied
           // unchanged from FileRead2.node.
           if ((leftNodeX[i] == elementX[l][0] && leftNodeY[i] == elementY[l][0]) ||
               (leftNodeX[i] == elementX[l][1] && leftNodeY[i] == elementY[l][1]) ||
               (leftNodeX[i] == elementX[l][2] && leftNodeY[i] == elementY[l][2]) ||
               (leftNodeX[i] == elementX[l][3] && leftNodeY[i] == elementY[l][3])) {
            nodeOnElement = true; 	   }
           if ((leftNodeX[i+1] == elementX[l][0] && leftNodeY[i+1] == elementY[l][0]) ||
               (leftNodeX[i+1] == elementX[l][1] && leftNodeY[i+1] == elementY[l][1]) ||
               (leftNodeX[i+1] == elementX[l][2] && leftNodeY[i+1] == elementY[l][2]) ||
               (leftNodeX[i+1] == elementX[l][3] && leftNodeY[i+1] == elementY[l][3])) {
            nextNodeOnElement = true; 	   }

          if (nodeOnElement && nextNodeOnElement ){ // element o`rta tuguni koordinatalari aniqlanadi
	       sxc1 = (elementX[l][0] + elementX[l][1] + elementX[l][2] + elementX[l][3])/4;
		   syc1 = (elementY[l][0] + elementY[l][1] + elementY[l][2] + elementY[l][3])/4;
		  // The bounds are strict: an element whose centroid X lies exactly on fxmin1 or fxmin2 is
		  // skipped.
		  if ((sxc1 >  Mmaxmin1.fxmin1) && (sxc1 < Mmaxmin2.fxmin2)) { // element qalinligining o`rta tuguni uzining tugunlari ichida ekanligini bildiradi
         k = k + 1; // hi confeyerlardagi elementlarning naimenovaniyalari boyicha nomer qatori shakllanadi
	     hiElemN[k] = FileRead2.elemn[l] ; // element raqami saqlanadi
         hiElemZ[k] = FileRead2.elemz[l] ;
	     hiEdgeCenterY[k] = syc1 ; // element o`rta tugunining Y koordinatasi saqlanadi
	     hiEdgeY[k] = leftNodeY[i] ;
		   }
         }
         }
// bu tagida birinchi va oxirgi tugunlar tekshiriladi
		 else if ((leftNodeX[i] == elementX[l][0] && leftNodeY[i] == elementY[l][0]) ||
             (leftNodeX[i] == elementX[l][1] && leftNodeY[i] == elementY[l][1]) ||
             (leftNodeX[i] == elementX[l][2] && leftNodeY[i] == elementY[l][2]) ||
             (leftNodeX[i] == elementX[l][3] && leftNodeY[i] == elementY[l][3])) {

	      sxc1 = (elementX[l][0] + elementX[l][1] + elementX[l][2] + elementX[l][3])/4;
		  syc1 = (elementY[l][0] + elementY[l][1] + elementY[l][2] + elementY[l][3])/4;
	      if ((sxc1 >  Mmaxmin1.fxmin1) && (sxc1 < Mmaxmin2.fxmin2)) { // element qalinligining o`rta tuguni uzining tugunlari ichida ekanligini bildiradi
         k = k + 1; // hi confeyerlardagi elementlarning naimenovaniyalari boyicha nomer qatori shakllanadi
	     hiElemN[k] = FileRead2.elemn[l] ; // element raqami saqlanadi
         hiElemZ[k] = FileRead2.elemz[l] ;
		 hiEdgeCenterY[k] = syc1 ; // element o`rta tugunining Y koordinatasi saqlanadi
	     hiEdgeY[k] = leftNodeY[i] ;
		   }
         }
         }
      }
     }
     // hiEdgeCount can exceed the number of distinct elements because of the repeats described
     // above. More than 300 entries overflows.
     hiEdgeCount = k+1;

     for (i=0; i< hiEdgeCount; i++){// element o`rta tugunining Y koordinatasi boyicha tertiblanadi
         yyy = hiEdgeCenterY[i] ; 
         for (j=0; j<hiEdgeCount; j++){
          if (hiEdgeCenterY[j] < yyy){
           // All four arrays swap together, so N, Z and both Y values stay paired.
           syc1 =  hiEdgeY[j] ; vyc1 = hiEdgeCenterY[j];  snc1 = hiElemN[j] ; vnc1 = hiElemZ[j];
           d = j ;
           syc2 = hiEdgeY[i] ; vyc2 = hiEdgeCenterY[i] ; snc2 = hiElemN[i] ; vnc2 = hiElemZ[i];   
           hiEdgeY[i] = syc1 ; hiEdgeCenterY[i] = vyc1; hiElemN[i] = snc1; hiElemZ[i] = vnc1;
           hiEdgeY[d] = syc2 ; hiEdgeCenterY[d] = vyc2; hiElemN[d] = snc2; hiElemZ[d] = vnc2;
           yyy = hiEdgeCenterY[j] ;
         }
        }
       }
    // This second pass reorders only entries with equal centroid Y, using node Y, so it must run
    // after the first pass.
    for (i=0; i< hiEdgeCount; i++){// o`rta Y koordinatasi barobar bo`lgan elementlar tugun Y koordinatasi boyicha tertiblanadi
         yyy = hiEdgeCenterY[i] ;  syc1 = hiEdgeY[i] ;
         for (j=0; j<hiEdgeCount; j++){
          if ((hiEdgeCenterY[j] == yyy) && (hiEdgeY[j] < syc1)) {
           syc1 =  hiEdgeY[j] ; vyc1 = hiEdgeCenterY[j];  snc1 = hiElemN[j] ; vnc1 = hiElemZ[j];
           d = j ;
           syc2 = hiEdgeY[i] ; vyc2 = hiEdgeCenterY[i] ; snc2 = hiElemN[i] ; vnc2 = hiElemZ[i];
           hiEdgeY[i] = syc1 ; hiEdgeCenterY[i] = vyc1; hiElemN[i] = snc1; hiElemZ[i] = vnc1;
           hiEdgeY[d] = syc2 ; hiEdgeCenterY[d] = vyc2; hiElemN[d] = snc2; hiElemZ[d] = vnc2;
           yyy = hiEdgeCenterY[j] ;
         }
        }
       }

     k = -1;
     for (i=0; i<hiEdgeCount; i++) {
       // Keeps one level per run of equal Z. The first and last entries are always kept, and an
       // inner entry is kept only when its Z differs from the previous entry. With one entry it is
       // kept once; with none, lh2 becomes 0.
       if (i == 0 || i== hiEdgeCount -1) {
       k = k + 1;
       yhp[k] = hiEdgeY[i];
       nyph1[k]= hiElemZ[i];
       }
       else if (hiElemZ[i] != hiElemZ[i-1]) {
       k = k + 1;
       yhp[k] = hiEdgeY[i];
       nyph1[k]= hiElemZ[i];
     }
    }
    lh2 = k +1;

 for (i=1;i<lh2;i++){
      // Midpoint of each neighbouring pair, so yhp1 has lh2-1 valid entries; for example, levels
      // at 2.0 and 5.0 give 3.5.
      yhp1[i-1]=(yhp[i-1]+yhp[i])/2; // hi levellarning o`rtasini anqlash formula boyicha aniqlash
 }

     // bu yerdan pastda Max levellari aniqlanadi
     k = - 1;
    for (m=0; m< FileRead2.numnp; m++) {

    // Same edge test as on the left side, but against fxmax1.
    if ((((FileRead2.node[m][0] == Mmaxmin1.fxmax1) || (Math.abs(FileRead2.node[m][0]-Mmaxmin1.fxmax1) < 0.05)) && (FileRead2.node[m][1] <= Mmaxmin1.fymax1) && (FileRead2.node[m][1] >= Mmaxmin1.fymin1))) {   // plitalarning  o`ng tomondagi tugunlarni toprish uchun
        k = k+1;
       rightNodeNumbers[k] = FileRead2.nodep[m] ;        // tugun raqami  qo'shiladi
       rightNodeY[k] = FileRead2.node[m][1] ;
	   rightNodeX[k] = FileRead2.node[m][0] ;
      }
      }
      rightNodeCount= k+1;

   for (i=0; i< rightNodeCount; i++){
         yyy = rightNodeY[i] ;
         for (j=0; j<rightNodeCount; j++){
          if (rightNodeY[j] < yyy){
           syc1 =  rightNodeY[j] ; snc1 = rightNodeNumbers[j] ; sxc1 = rightNodeX[j] ;
           d = j ;
           syc2 = rightNodeY[i] ; snc2 = rightNodeNumbers[i] ; sxc2 = rightNodeX[i] ;
           rightNodeY[i] = syc1 ; rightNodeNumbers[i] = snc1 ; rightNodeX[i] = sxc1 ;
           rightNodeY[d] = syc2 ; rightNodeNumbers[d] = snc2 ; rightNodeX[d] = sxc2 ;
           yyy = rightNodeY[j] ;
         }
        }
       }

         k = -1;	                             // nodeOnElement - i-tugun elementga tegishli ekanligini bildiradi
     for (i=0; i<rightNodeCount; i++){        // nextNodeOnElement - (i+1)-tugun elementga tegishli ekanligini bildiradi
      for (l=0; l<FileRead2.numel; l++){
	  nodeOnElement = false;
	  nextNodeOnElement = false;
		  if ((FileRead2.elems[l] == 1) || (FileRead2.elems[l] == 3)|| (FileRead2.elems[l] == 9) || (FileRead2.elems[l] == 19)) { //to`rtbrchakli elementlargina nuri tashlanadi

	      if (!(i ==0 || i== rightNodeCount -1)){ // chekka bo`lmagan tugunlar uchun
          if ((rightNodeX[i] == elementX[l][0] && rightNodeY[i] == elementY[l][0]) ||
             (rightNodeX[i] == elementX[l][1] && rightNodeY[i] == elementY[l][1]) ||
             (rightNodeX[i] == elementX[l][2] && rightNodeY[i] == elementY[l][2]) ||
             (rightNodeX[i] == elementX[l][3] && rightNodeY[i] == elementY[l][3])) {
           nodeOnElement = true; 	   }
          if ((rightNodeX[i+1] == elementX[l][0] && rightNodeY[i+1] == elementY[l][0]) ||
              (rightNodeX[i+1] == elementX[l][1] && rightNodeY[i+1] == elementY[l][1]) ||
              (rightNodeX[i+1] == elementX[l][2] && rightNodeY[i+1] == elementY[l][2]) ||
              (rightNodeX[i+1] == elementX[l][3] && rightNodeY[i+1] == elementY[l][3])) {
           nextNodeOnElement = true; 	   }

         if (nodeOnElement && nextNodeOnElement ){ // element o`rta tuguni koordinatalari aniqlanadi
	       sxc1 = (elementX[l][0] + elementX[l][1] + elementX[l][2] + elementX[l][3])/4;
		   syc1 = (elementY[l][0] + elementY[l][1] + elementY[l][2] + elementY[l][3])/4;
		  // The bounds run the other way on this side: the centroid X must lie strictly between
		  // fxmax2 and fxmax1.
		  if ((sxc1 <  Mmaxmin1.fxmax1) && (sxc1 > Mmaxmin2.fxmax2)) { // element qalinligining o`rta tuguni uzining tugunlari ichida ekanligini bildiradi
         k = k + 1; // max confeyerlardagi elementlarning naimenovaniyalari boyicha nomer qatori shakllanadi
	     maxElemN[k] = FileRead2.elemn[l] ; // element raqami saqlanadi
         maxElemZ[k] = FileRead2.elemz[l] ;
	     maxEdgeCenterY[k] = syc1 ; // element o`rta tugunining Y koordinatasi saqlanadi
	     maxEdgeY[k] = rightNodeY[i] ;
		   }
         }
         }
// bu tagida birinchi va oxirgi tugunlar tekshiriladi
		 else if ((rightNodeX[i] == elementX[l][0] && rightNodeY[i] == elementY[l][0]) ||
             (rightNodeX[i] == elementX[l][1] && rightNodeY[i] == elementY[l][1]) ||
             (rightNodeX[i] == elementX[l][2] && rightNodeY[i] == elementY[l][2]) ||
             (rightNodeX[i] == elementX[l][3] && rightNodeY[i] == elementY[l][3])) 
             {
 
	      sxc1 = (elementX[l][0] + elementX[l][1] + elementX[l][2] + elementX[l][3])/4;
		  syc1 = (elementY[l][0] + elementY[l][1] + elementY[l][2] + elementY[l][3])/4;
	      if ((sxc1 <  Mmaxmin1.fxmax1) && (sxc1 > Mmaxmin2.fxmax2)) 
          {
 
         k = k + 1; // max confeyerlardagi elementlarning naimenovaniyalari boyicha nomer qatori shakllanadi
	     maxElemN[k] = FileRead2.elemn[l] ; // element raqami saqlanadi
         maxElemZ[k] = FileRead2.elemz[l] ;
		 maxEdgeCenterY[k] = syc1 ; // element o`rta tugunining Y koordinatasi saqlanadi
	     maxEdgeY[k] = rightNodeY[i] ;
		   }
         }
         }
      }
     }
     maxEdgeCount = k+1;
     for (i=0; i< maxEdgeCount; i++){// element o`rta tugunining Y koordinatasi boyicha tertiblanadi
         yyy = maxEdgeCenterY[i] ;
         for (j=0; j<maxEdgeCount; j++){
          if (maxEdgeCenterY[j] < yyy){
           syc1 =  maxEdgeY[j] ; vyc1 = maxEdgeCenterY[j];  snc1 = maxElemN[j] ; vnc1 = maxElemZ[j];
           d = j ;
           syc2 = maxEdgeY[i] ; vyc2 = maxEdgeCenterY[i] ; snc2 = maxElemN[i] ; vnc2 = maxElemZ[i];
           maxEdgeY[i] = syc1 ; maxEdgeCenterY[i] = vyc1; maxElemN[i] = snc1; maxElemZ[i] = vnc1;
           maxEdgeY[d] = syc2 ; maxEdgeCenterY[d] = vyc2; maxElemN[d] = snc2; maxElemZ[d] = vnc2;
           yyy = maxEdgeCenterY[j] ;
         }
        }
       }
    for (i=0; i< maxEdgeCount; i++){// o`rta Y koordinatasi barobar bo`lgan elementlar tugun Y koordinatasi boyicha tertiblanadi
         yyy = maxEdgeCenterY[i] ;  syc1 = maxEdgeY[i] ;
         for (j=0; j<maxEdgeCount; j++){
          if ((maxEdgeCenterY[j] == yyy) && (maxEdgeY[j] < syc1)) {
           syc1 =  maxEdgeY[j] ; vyc1 = maxEdgeCenterY[j];  snc1 = maxElemN[j] ; vnc1 = maxElemZ[j];
           d = j ;
           syc2 = maxEdgeY[i] ; vyc2 = maxEdgeCenterY[i] ; snc2 = maxElemN[i] ; vnc2 = maxElemZ[i];
           maxEdgeY[i] = syc1 ; maxEdgeCenterY[i] = vyc1; maxElemN[i] = snc1; maxElemZ[i] = vnc1;
           maxEdgeY[d] = syc2 ; maxEdgeCenterY[d] = vyc2; maxElemN[d] = snc2; maxElemZ[d] = vnc2;
           yyy = maxEdgeCenterY[j] ;
         }
        }
       }
    
     // Same run-by-Z compression as for the hi list.
     k = -1;
     for (i=0; i<maxEdgeCount; i++) {
       if (i == 0 || i== maxEdgeCount -1) {
       k = k + 1;
       ymp[k] = maxEdgeY[i];
       nypm1[k]= maxElemZ[i];
       }
       else if (maxElemZ[i] != maxElemZ[i-1]) 
       {  
       k = k + 1;
       ymp[k] = maxEdgeY[i];
       nypm1[k]= maxElemZ[i];
     }
    }
    lm2 = k +1;


 for (i=1;i<lm2;i++){
      ymp1[i-1]=(ymp[i-1]+ymp[i])/2; // Max levellarning o'rtasini anqlash formula boyicha aniqlash
 }
   lhms= 0;
    // lhms selects which list may receive the extra top level: 1 for max, 0 for hi. If a list is
    // empty, index 0 still holds a stale or zero value.
    if (yhp[0] < ymp[0] ) lhms = 1; // agar yhp[0] ymp[0] dan kichikroq bolsa lhms bir bolib olinadi
 // This is an exact float comparison. The top level is added only when both maxima are equal and
 // fymax9 lies above the first level of the list that lhms selects.
 if (FileRead2.fymax0 == PS_Model_MIDAS.fymax9){

  if ((PS_Model_MIDAS.fymax9 >ymp[0]) && (lhms==1))
  {
  lm2 = lm2 + 1;
  // The loop starts at the already incremented lm2, so slot lm2 is written. With 300-slot arrays
  // the old lm2 must be at most 298.
  for (i = lm2; i>0; i--){
    ymp[i] = ymp[i-1];
    nypm1[i]= nypm1[i-1];
    ymp1 [i] = ymp1 [i-1];
}
    ymp[0] = PS_Model_MIDAS.fymax9;
    nypm1[0] = 0;
    // The front entry of ymp1 is fymax9 itself, not a midpoint, and its Z is 0.
    ymp1 [0] = PS_Model_MIDAS.fymax9;
  // Returning here means at most one of the two lists gets the extra top level.
  return;
}
else if ((PS_Model_MIDAS.fymax9 >yhp[0]) && (lhms==0)) 
{
	lh2 = lh2 + 1;
	for (i = lh2; i>0; i--){
	yhp[i] = yhp[i-1];
        nyph1[i]= nyph1[i-1];
        yhp1 [i] = yhp1 [i-1];
}
    yhp[0] = PS_Model_MIDAS.fymax9;
    nyph1[0] = 0;
    yhp1 [0] = PS_Model_MIDAS.fymax9;
	return;
      }
     }
     }
    }
