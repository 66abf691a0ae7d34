package ellero.love.calculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the affinity result: percentage, title and body chosen by band, a picture and background
 * scaled to the screen, and in advanced mode the zodiac and Chinese signs.
 */
public class DettagliAffinita extends Activity { //lo activity si chiama "DettagliAffinita"

	ImageView immagine; // dichiaro I(m), l'immagine principale del dettaglio
	
	ImageView sfondo;
	
	ImageView Isegni_temp; // dichiara una variabile temporanea per i segni zodiacali e cinesi
	
	String ListPreference; // dichiaro l'elemento delle preferenze che legge un valore in stringa	
	SharedPreferences prefs;
	boolean CheckboxPreference;

	int i = 0; // definisco un elemento di calcolo generico
	
	TextView testo1; // dichiaro il suo T(ext), ossia il testo
	TextView testo2;
	
	TextView Tpercentuale; // dichiaro una variabile di testo per la % di affinità
	TextView Tsegni_temp; // dichiaro una variabile temporanea per il testo dei segni zodiacali e cinesi
	
	Button Bavanzato; // dichiaro il bottone che mostra il pannello avanzato con i segni astrali
	LinearLayout SPavanzato; // dichiaro la regione che contiene la parte descrittiva dei segni astrali cinese/italiano

	Typeface normal; // il carattere utilizzato nei testi
	
	int numero; // numero di immagine da scegliere
	int numero_sfondo; // numero di sfondo da scegliere
	
	/**
	 * Filled from the default display in onCreate, before any view is sized.
	 */
	float width; // larghezza dello schermo (in px)
	float height; // altezza dello schermo (in px)
	int oldwidth;  // larghezza dello schermo (in px) non compensata
	int oldheight; // altezza dello schermo (in px) non compensata
	
	private SoundPool soundPool; // oggetto per l'audio
	private int soundID; // oggetto per l'audio




    @Override
    public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    
	    // requestWindowFeature must run before setContentView, or the platform throws.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    setContentView(R.layout.dettagli_view);
	    
	   
	    Display display = getWindowManager().getDefaultDisplay();
	    width = display.getWidth();
	    height = display.getHeight();
	    
        immagine = (ImageView) findViewById(R.id.Iimage); // riferimento all'immagine
        // riporta in px l'immagine e la adatta allo schermo
        immagine.getLayoutParams().width = (int) width;
        // The cast applies to width before the multiply, so the math is integer and truncates; it
        // keeps an 880:530 ratio, e.g. width 1080 gives 1080*530/880 = 650.
        immagine.getLayoutParams().height = (int) width*530/880;


        
        View myLayout = findViewById(R.id.BGdettagli);
        
        
	    normal=Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANS500.ttf");
        testo1 = (TextView) findViewById(R.id.Ttitolo);     
	    testo1.setTypeface(normal);	// setta titolo del dettaglio
	    
	    Tpercentuale = (TextView) findViewById(R.id.Tpercentuale); // setta la percentuale d'affinità
	    Tpercentuale.setTypeface(normal);

	    
	    // normal is reassigned; testo1 keeps the 500 weight it was given, and only testo2 takes
	    // the 300 weight.
	    normal=Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANS300.ttf");
	    testo2 = (TextView) findViewById(R.id.Tdescrizione);  // setta descrizione
	    testo2.setTypeface(normal);	    

	    Tpercentuale.setText(VariabiliGlobali.affinita + "%"); // assegna al testo Tpercentuale l'affinità
	    		
	    String temp = ""; // variabile generica che si utilizza anche come messaggio complessivo
	    
	    // Bands step by 10 with inclusive upper bounds, e.g. 20 falls in the love1 band and 21 in
	    // love2; anything at or below 10, negatives included, takes the first band and anything
	    // above 90 the last.
	    if (VariabiliGlobali.affinita<=10) { 		
            temp=temp+getString(R.string.love0_title); // definisco questi saranno le frasi d'esordio quando viene fatta un'analisi
            testo1.setText(temp);
	    	// Only the bands up to 50 append love_add in simple mode; from 51 up the body is the
	    	// same in both modes.
	    	if (VariabiliGlobali.semplice) { // se non è attiva la modalità dettagliata
	    		testo2.setText(getString(R.string.love0_body) + getString(R.string.love_add));} // definisco il testo corrispondente per il body
	    	else {
	    		testo2.setText(R.string.love0_body);}
	    	numero=1; // aggiungo questo comando perchè rimane anche in modalità avanzata
	    	numero_sfondo=1;
	    }	    	       
	    else if (VariabiliGlobali.affinita<=20) {	    	
            temp=temp+getString(R.string.love1_title);
            testo1.setText(temp);
	    	if (VariabiliGlobali.semplice) {
	    		testo2.setText(getString(R.string.love1_body) + getString(R.string.love_add));}
	    	else {
	    		testo2.setText(R.string.love1_body);}
	    	numero=1;
	    	numero_sfondo=1;	    	
	    }	    
	    else if (VariabiliGlobali.affinita<=30) {	    	
            temp=temp+getString(R.string.love2_title);
            testo1.setText(temp);
	    	if (VariabiliGlobali.semplice) {
	    		testo2.setText(getString(R.string.love2_body) + getString(R.string.love_add));}
	    	else {
	    		testo2.setText(R.string.love2_body);}
	    	numero=2;
	    	numero_sfondo=1;
	    }	    
	    else if (VariabiliGlobali.affinita<=40) {	    	
            temp=temp+getString(R.string.love3_title);
            testo1.setText(temp);
	    	if (VariabiliGlobali.semplice) {
	    		testo2.setText(getString(R.string.love3_body) + getString(R.string.love_add));}
	    	else {
	    		testo2.setText(R.string.love3_body);}
	    	numero=2;
	    	numero_sfondo=2;
	    }	    
	    else if (VariabiliGlobali.affinita<=50) {	    	
            temp=temp+getString(R.string.love4_title);
            testo1.setText(temp);
	    	if (VariabiliGlobali.semplice) {
	    		testo2.setText(getString(R.string.love4_body) + getString(R.string.love_add));}
	    	else {
	    		testo2.setText(R.string.love4_body);}
	    	numero=3;
	    	numero_sfondo=2;
	    }	    
	    else if (VariabiliGlobali.affinita<=60) {	    	
            temp=temp+getString(R.string.love5_title);
            testo1.setText(temp);
	    	testo2.setText(R.string.love5_body);
	    	numero=3;
	    	numero_sfondo=2;
	    }	    
	    else if (VariabiliGlobali.affinita<=70) {	    	
            temp=temp+getString(R.string.love6_title);
            testo1.setText(temp);
	    	testo2.setText(R.string.love6_body);
	    	numero=4;
	    	numero_sfondo=2;
	    }	    
	    else if (VariabiliGlobali.affinita<=80) {	    	
            temp=temp+getString(R.string.love7_title);
            testo1.setText(temp);
	    	testo2.setText(R.string.love7_body);
	    	numero=4;
	    	numero_sfondo=3;
	    }	    
	    else if (VariabiliGlobali.affinita<=90) {	    	
            temp=temp+getString(R.string.love8_title);
            testo1.setText(temp);
	    	testo2.setText(R.string.love8_body);
	    	numero=5;
	    	numero_sfondo=3;

	    }	    
	    else {	    	
            temp=temp+getString(R.string.love9_title);
            testo1.setText(temp);
	    	testo2.setText(R.string.love9_body);
	    	numero=5;
	    	numero_sfondo=3;
	    }	    
	    
	    
		String our_url = "R.drawable.sfondo" + numero_sfondo;
			
		// split takes a regex, so the dot is escaped; "R.drawable.sfondo2" yields {"R",
		// "drawable", "sfondo2"}, and getIdentifier takes name, type, package in that order.
		String[] our_urls = our_url.split("\\.") ;
		
		// getIdentifier returns 0 when no drawable with that name exists, so numero_sfondo must
		// stay within the sfondo drawables the package ships.
		int prova = getResources().getIdentifier(
		    our_urls[2], our_urls[1],"ellero.love.calculator");
		
	    myLayout.setBackgroundResource(prova);


	    
		// numero ranges 1 to 5 across the bands, so drawables lc1 to lc5 must all exist.
		our_url = "R.drawable.lc" + numero;		
		
		our_urls = our_url.split("\\.") ;
		
		prova = getResources().getIdentifier(
		    our_urls[2], our_urls[1],"ellero.love.calculator");
	
		immagine.setImageResource(prova);


        // Visibility is set only here, from VariabiliGlobali.semplice as it is when the activity
        // is created.
        SPavanzato= (LinearLayout) findViewById(R.id.SPavanzato); //siccome non sai quando cambia lo stato di questa variabile, bisogna metterla nel blocco del create
        if (VariabiliGlobali.semplice) {  //se si sono scelte le impostazioni semplici    
	         SPavanzato.setVisibility(View.GONE);
        }
        else { //se si sono scelte le impostazioni avanzate
	        SPavanzato.setVisibility(View.VISIBLE); // fa apparire SPavanzato

	        //dichiara i segni zodiacali e li scrive
	        Tsegni_temp = (TextView) findViewById(R.id.Tlui_zodiaco); 
	        Tsegni_temp.setText(VariabiliGlobali.Tsegno1);
	        Tsegni_temp = (TextView) findViewById(R.id.Tlui_cinese); 
	        Tsegni_temp.setText(VariabiliGlobali.Tcinese1);
	        Tsegni_temp = (TextView) findViewById(R.id.Tlei_zodiaco); 
	        Tsegni_temp.setText(VariabiliGlobali.Tsegno2);
	        Tsegni_temp = (TextView) findViewById(R.id.Tlei_cinese); 
	        Tsegni_temp.setText(VariabiliGlobali.Tcinese2);
	        
	        Isegni_temp = (ImageView) findViewById(R.id.Ilui_zodiaco); 
    		// Isegno1, Icinese1, Isegno2 and Icinese2 must form names of existing z and c
    		// drawables, or the lookup returns 0.
    		our_url = "R.drawable.z" + VariabiliGlobali.Isegno1;	//scelta del segno zodiacale
    		our_urls = our_url.split("\\.") ;    		
    		int prova1 = getResources().getIdentifier(our_urls[2], our_urls[1],"ellero.love.calculator");
    		Isegni_temp.setImageResource(prova1);
	        
	        Isegni_temp = (ImageView) findViewById(R.id.Ilui_cinese); 
    		our_url = "R.drawable.c" + VariabiliGlobali.Icinese1;	//scelta del segno cinese
    		our_urls = our_url.split("\\.") ;    		
    		prova1 = getResources().getIdentifier(our_urls[2], our_urls[1],"ellero.love.calculator");
    		Isegni_temp.setImageResource(prova1);
	        
	        Isegni_temp = (ImageView) findViewById(R.id.Ilei_zodiaco); 
    		our_url = "R.drawable.z" + VariabiliGlobali.Isegno2;	//scelta del segno zodiacale
    		our_urls = our_url.split("\\.") ;    		
    		prova1 = getResources().getIdentifier(our_urls[2], our_urls[1],"ellero.love.calculator");
    		Isegni_temp.setImageResource(prova1);

	        Isegni_temp = (ImageView) findViewById(R.id.Ilei_cinese); 
    		our_url = "R.drawable.c" + VariabiliGlobali.Icinese2;	//scelta del segno cinese
    		our_urls = our_url.split("\\.") ;    		
    		prova1 = getResources().getIdentifier(our_urls[2], our_urls[1],"ellero.love.calculator");
    		Isegni_temp.setImageResource(prova1);
    		 
	    	}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        // Returning true makes the share menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            case R.id.menu_share:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=ellero.love.calculator");
                // The title reads like "Name1 + Name2= 75% love", taken from VariabiliGlobali at
                // the moment of sharing.
                shareIntent.putExtra(Intent.EXTRA_TITLE, VariabiliGlobali.Name1 +" + " + VariabiliGlobali.Name2 +"= " + VariabiliGlobali.affinita +"% love");
                startActivity(Intent.createChooser(shareIntent, "Share..."));

                break;
            default:
                // Items other than share go to the default handling, and its result is returned.
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }
}
