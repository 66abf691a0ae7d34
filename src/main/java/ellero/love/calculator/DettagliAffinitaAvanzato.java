/*
 * Shows a step-by-step compatibility breakdown for two people whose birth dates and name-based
 * affinity come from the shared VariabiliGlobali fields. onCreate first runs Segno_zodiacale and
 * Segno_cinese for each person, which write sign indices and labels back into VariabiliGlobali. It
 * then uses those indices to look up 1-to-5 scores in the zodiaco and cinese matrices and blends
 * them with the affinity into comp_totale. carica_immagine schedules a timed chain of delayed
 * callbacks that reveal each section, step its star image, print its percentage and play sounds at
 * the volume taken from preferences. The final button writes the truncated total back into
 * VariabiliGlobali.affinita and opens DettagliAffinita, and onDestroy releases the three sound
 * pools.
 */
package ellero.love.calculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DettagliAffinitaAvanzato extends Activity {

	/**
	 * comp_zodiaco and comp_cinese hold a 1..5 matrix score and comp_totale the blended
	 * percentage, all set in onCreate and read later by the delayed callbacks and the button
	 * listener.
	 */
	float width, height,comp_zodiaco,comp_cinese,comp_totale;
	String ListPreference;
	ImageView sfondo;
	ImageView Itemp;
	TextView Ttemp,Tnome,Tcinese,Ttotale,Tzodiaco;
	LinearLayout LLtemp;
	Animation a1, a2, a3,a_finale;
	SharedPreferences prefs;
	Button pulsante;
	Typeface base,normal;
	boolean CheckboxPreference;
    /**
     * Three separate pools, each loading one clip in onCreate, played from the scheduled callbacks
     * and released together in onDestroy.
     */
    private SoundPool soundPool, soundPool2, soundPool3;
    private int soundID,soundID2,soundID3;
    /**
     * Play volume in 0..1 for both channels; each callback reads this field when it fires, not
     * when it is posted, so a later change affects every play still pending.
     */
    float volume;

	/**
	 * Scores 1 to 5, row chosen by the first person's sign (Isegno1) and column by the second's
	 * (Isegno2), in the order ariete 0 to pesci 11 used by Segno_zodiacale. The matrix is not
	 * symmetric: [0][5] is 2 but [5][0] is 1, so swapping the two people can change the score.
	 */
	int [][] zodiaco = { {3,4,4,1,5,2,4,3,5,2,2,1}, // ariete
	                    {4,5,1,5,5,5,4,5,2,3,2,3}, // toro
	                    {4,1,2,1,5,5,3,1,5,1,4,1}, // gemelli
	                    {1,5,1,5,1,3,4,5,1,4,1,4}, // cancro
	                    {5,4,5,1,4,4,3,4,4,2,5,2}, // leone
	                    {1,5,5,2,4,5,2,4,1,4,5,4}, // vergine
	                    {5,4,3,4,2,2,2,3,3,5,5,2}, // bilancia
	                    {3,4,1,5,2,4,4,3,1,2,1,5}, // scorpione
	                    {5,2,4,1,3,1,4,1,3,1,2,1}, // sagittario
	                    {2,3,1,4,2,4,5,1,1,4,3,3}, // capricorno
	                    {2,2,4,1,5,5,5,1,2,4,4,5}, // acquario
	                    {1,3,1,4,2,4,2,5,1,3,5,2} }; //  pesci

	/**
	 * Same layout for the Chinese signs, indexed by Icinese1 and Icinese2 in the order topo 0 to
	 * maiale 11 that Segno_cinese assigns.
	 */
	int[][] cinese = { {3,4,3,2,5,4,1,3,5,2,4,4}, // topo
	                    {4,3,2,4,2,5,3,1,4,5,3,4}, // bue
	                    {3,2,2,4,4,2,5,4,1,3,5,4}, // tigre
	                    {2,4,4,4,3,4,3,5,2,1,4,5}, // coniglio
	                    {5,2,4,3,4,4,4,2,5,2,1,4}, // drago
	                    {4,5,2,4,4,4,3,4,2,5,4,1}, // serpente
	                    {1,3,5,3,4,3,2,4,2,4,5,3}, // cavallo
	                    {3,1,4,5,2,4,4,4,3,2,2,5}, // capra
	                    {5,4,1,2,5,2,2,3,4,2,4,4}, // scimmia
	                    {2,5,3,1,2,5,4,2,2,2,2,4}, // gallo
	                    {4,3,5,4,1,4,5,2,4,2,4,4}, // cane
	                    {4,4,4,5,4,1,3,5,4,4,4,2} }; //  maiale

	// giorno del capodanno cinese per ogni anno a partire dal 1900, contato come (mese-1)*31+giorno
	int[] capodanno_cinese = { 31,50,39,29,47,35,25,44,33,22,41,30,
            49,37,26,45,34,23,42,32,51,39,28,47,36,25,44,33,
            23,41,30,48,37,26,45,35,24,42,31,50,39,27,46,36,
            25,44,33,22,41,29,48,37,27,45,34,24,43,31,49,39,
            28,46,36,25,44,33,21,40,30,48,37,27,46,34,23,42,
            31,49,38,28,47,36,25,44,33,51,40,29,48,37,27,46,
            35,23,41,31,50,38,28,47,36,24,43,32,22,40,29,49,
            38,26,45,34,23,41,31,50,39,28,47,36,25,43,33,22,
            41,30,49,38,27,45,34 };

	/**
	 * i is the loop counter shared by the four star loops in carica_immagine; stelle0 to stelle3
	 * count the star images each section's callbacks have shown so far.
	 */
	int i = 0 ,stelle0,stelle1,stelle2,stelle3;
/**
 * Base delay in milliseconds; every scheduled step fires at RITARDO times a running multiplier.
 */
static final int RITARDO = 800;
int oldwidth;
int oldheight;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.love_ball_avanzato);

		base = Typeface.createFromAsset(getAssets(),"fonts/MUSEOSANS300.ttf");
		normal = Typeface.createFromAsset(getAssets(),"fonts/MUSEOSANS300.ttf");
		Display display = getWindowManager().getDefaultDisplay();		
		width = display.getWidth();
		height = display.getHeight();
		
		findViewById(R.id.BGavanzato).setBackgroundResource(
        		 R.drawable.sfondo1);  
				
		Tnome=(TextView) findViewById(R.id.Tnome);
		Tnome.setTypeface(normal);
		
		Tcinese=(TextView) findViewById(R.id.Tcinese);
		Tcinese.setTypeface(normal);
		
		Tzodiaco=(TextView) findViewById(R.id.Tzodiaco);
		Tzodiaco.setTypeface(normal);
		
		Ttotale=(TextView) findViewById(R.id.Ttotale);
		Ttotale.setTypeface(normal);
		
		pulsante = (Button) findViewById(R.id.Bdettagli);
		pulsante.setTypeface(base);
		// Truncates comp_totale and overwrites the shared affinity with it before opening
		// DettagliAffinita, so any later reader of VariabiliGlobali.affinita gets the blended
		// total instead of the name-only value read in onCreate.
		pulsante.setOnClickListener(new View.OnClickListener(){ 
			    public void onClick(View v) { 	
			    	VariabiliGlobali.affinita=(int) comp_totale;
				      Intent intent_dettagli = new Intent(getApplicationContext(),DettagliAffinita.class);
			            startActivity(intent_dettagli);
			    } 
			});
		// Both sign calls must run before the matrix lookup because they are what write Isegno1
		// and Isegno2; true fills the first person's slots, false the second's.
		Segno_zodiacale(VariabiliGlobali.day1, VariabiliGlobali.month1, true);
		Segno_zodiacale(VariabiliGlobali.day2,VariabiliGlobali.month2,false);    
	    comp_zodiaco = zodiaco[VariabiliGlobali.Isegno1][VariabiliGlobali.Isegno2]; 

		
		// The year is passed too, since January and February births may belong to the previous
		// Chinese year.
		Segno_cinese(VariabiliGlobali.year1, VariabiliGlobali.month1, VariabiliGlobali.day1, true);
		Segno_cinese(VariabiliGlobali.year2, VariabiliGlobali.month2, VariabiliGlobali.day2, false);    
	    comp_cinese = cinese[VariabiliGlobali.Icinese1][VariabiliGlobali.Icinese2];
	    
		// Each matrix score times 20 becomes a percentage (1..5 gives 20..100) averaged with the
		// name affinity: zodiac 4, Chinese 3 and affinity 70 give (80 + 60 + 70) / 3 = 70.
		comp_totale=(comp_zodiaco*20+comp_cinese*20+VariabiliGlobali.affinita)/3f;//in %
		
	        //animazione
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        // Each pool plays on the music stream, the same stream setVolumeControlStream hands to
	        // the hardware volume keys.
	        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
				}
			});
			soundID = soundPool.load(this, R.raw.frusta, 1);
			soundPool2 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	        soundPool2.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
			}
		});
		soundID2 = soundPool2.load(this, R.raw.bop, 1);
		soundPool3 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool3.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
		public void onLoadComplete(SoundPool soundPool, int sampleId,
				int status) {}
	});
		soundID3 = soundPool3.load(this, R.raw.tamburo, 1);
			// The stream's current level over its maximum gives the play volume: level 6 of 15
			// yields 0.4.
			AudioManager audioManager = (AudioManager)                        this.getSystemService(AUDIO_SERVICE);
			float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			volume=0;
			
			SharedPreferences prefs =
		            PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			// The key defaults to true when never stored, so sound plays unless the user has
			// turned it off; otherwise volume stays 0.
			CheckboxPreference=prefs.getBoolean("checkbox_sonoro_suono", true);
			if (CheckboxPreference)
				volume = actualVolume / maxVolume;
			
			// Must come after the comp_ values are computed, since the star loops read
			// comp_zodiaco, comp_cinese and comp_totale right away while scheduling.
			carica_immagine(VariabiliGlobali.affinita);

			CheckboxPreference=prefs.getBoolean("checkbox_sonoro_vibrazione", true);

	}

	 @Override
  public void onBackPressed() {
		 // Zeroing volume before finishing makes any callbacks still pending from carica_immagine
		 // play silently, since they read volume when they fire.
		 volume=0;
  finish();
 }

	@Override
	protected void onDestroy() {
		// Frees the clips loaded by all three pools when the screen is destroyed.
		soundPool.release();
		soundPool2.release();
		soundPool3.release();
		super.onDestroy();
	}
	 
    /**
     * Posts every step up front, each on a new main-thread Handler with a delay of RITARDO times
     * moltiplicazione, which grows after each post, so the zodiac, Chinese, name and total
     * sections run strictly one after another. Each section shows its label, then its layout 0.5
     * later, then one star step per 0.5, then its percentage, followed by a 1.2 pause.
     */
    protected void carica_immagine(final int affinita) {
		double moltiplicazione=1;
    	// Trace with comp_zodiaco 3: label at 800 ms, layout at 1200, stars at 1600, 2000 and
    	// 2400, percentage at 2800, then the Chinese label at 3760 after the 1.2 step.
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	

    			Ttemp=(TextView) findViewById(R.id.TVzodiaco);
    			Ttemp.setVisibility(View.VISIBLE);
    			Ttemp.setTypeface(normal);
    				soundPool.play(soundID, volume, volume, 1, 0, 1f);
    		    		}
    	}, (long)(RITARDO*(moltiplicazione)));

    	moltiplicazione+=0.5;
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			LLtemp=(LinearLayout) findViewById(R.id.LLzodiaco);
    			LLtemp.setVisibility(View.VISIBLE);	
    			soundPool.play(soundID, volume, volume, 1, 0, 1f);

    		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=0.5;

    	stelle0=0;
    	// One callback per star; the float score 1..5 against the integer counter gives exactly
    	// that many iterations.
    	for (i=1;i<=comp_zodiaco;i++){
        	new Handler().postDelayed(new Runnable() {
        		public void run() {	
        			Itemp=(ImageView) findViewById(R.id.Izodiaco);
        			// The callbacks fire in posting order, so incrementing here makes the n-th one
        			// show star n.
        			stelle0++;
        			String[] stringa0;
        			// Splitting "R.drawable.s3" on dots yields type "drawable" and name "s3" for
        			// getIdentifier.
        			stringa0=("R.drawable.s"+stelle0).split("\\.");
            		// Relies on drawables s1 to s5 in package ellero.love.calculator;
            		// getIdentifier returns 0 for a name it cannot find.
            		int prova = getResources().getIdentifier(stringa0[2], stringa0[1], "ellero.love.calculator");
            		 Itemp.setImageResource(prova); 	
            		 soundPool2.play(soundID, volume, volume, 1, 0, 1f);
        		    		}
        	}, (long)(RITARDO*(moltiplicazione)));
        	moltiplicazione+=0.5;
    	}
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			// Score times 20, truncated to int: 4 gives "80%".
    			Tzodiaco.setText((int) (comp_zodiaco*20)+"%");
				soundPool3.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	// The longer 1.2 step leaves a pause before the next section begins.
    	moltiplicazione+=1.2;

    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			Ttemp=(TextView) findViewById(R.id.TVcinese);
    			Ttemp.setVisibility(View.VISIBLE);
    			Ttemp.setTypeface(normal);
				soundPool.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=0.5;
		
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			LLtemp=(LinearLayout) findViewById(R.id.LLcinese);
    			LLtemp.setVisibility(View.VISIBLE);	
    			soundPool.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=0.5;

    	stelle1=0;
    	// Same star stepping as the zodiac section, driven by stelle1 and the Chinese score.
    	for (i=1;i<=comp_cinese;i++){
        	new Handler().postDelayed(new Runnable() {
        		public void run() {
        			Itemp=(ImageView) findViewById(R.id.Icinese);
        			stelle1++;
        			String[] stringa1;
        			stringa1=("R.drawable.s"+stelle1).split("\\.");
            		int prova = getResources().getIdentifier(stringa1[2], stringa1[1], "ellero.love.calculator");
            		 Itemp.setImageResource(prova); 	
            		 soundPool2.play(soundID, volume, volume, 1, 0, 1f);
		    		}
        	}, (long)(RITARDO*(moltiplicazione)));
        	moltiplicazione+=0.5;
        	}
    	
    	new Handler().postDelayed(new Runnable() {

    		public void run() {	
    			// Chinese score as a percentage: 3 gives "60%".
    			Tcinese.setText((int) (comp_cinese*20)+"%");
				soundPool3.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=1.2;
    	
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			Ttemp=(TextView) findViewById(R.id.TVnome);
    			Ttemp.setVisibility(View.VISIBLE);
    			Ttemp.setTypeface(normal);
    			soundPool.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=0.5;
    	
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			LLtemp=(LinearLayout) findViewById(R.id.LLnome);
    			LLtemp.setVisibility(View.VISIBLE);
    			soundPool.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=0.5;

    	stelle2=0;    	
    	// Rounds affinity/20 to the nearest star count, capped at 5: 70 gives 4.0, four stars; 69
    	// gives 3.95, three; 100 gives 5.5, capped to five; anything below 10 gives none.
    	for (i=1;i<=VariabiliGlobali.affinita/20f+0.5 && i<=5 ;i++){
        	new Handler().postDelayed(new Runnable() {

        		public void run() {
        			Itemp=(ImageView) findViewById(R.id.Inome);
        			stelle2++;
        			String[] stringa2;
        			stringa2=("R.drawable.s"+stelle2).split("\\.");
            		int prova = getResources().getIdentifier(stringa2[2], stringa2[1], "ellero.love.calculator");
            		 Itemp.setImageResource(prova);   	
            		 soundPool2.play(soundID, volume, volume, 1, 0, 1f);
		    		}
        	}, (long)(RITARDO*(moltiplicazione)));
        	moltiplicazione+=0.5;
	    	}
    	new Handler().postDelayed(new Runnable() {

    		public void run() {			

    			// Shows the shared affinity as read, without rounding.
    			Tnome.setText(VariabiliGlobali.affinita+"%");
				soundPool3.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=1.2;

    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			Ttemp=(TextView) findViewById(R.id.TVtotale);
    			Ttemp.setVisibility(View.VISIBLE);
    			Ttemp.setTypeface(normal);
    			soundPool.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
		moltiplicazione+=0.5;
		
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			LLtemp=(LinearLayout) findViewById(R.id.LLtotale);
    			LLtemp.setVisibility(View.VISIBLE);
    			soundPool.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione+=0.5;

    	stelle3=0;    	
    	// Same rounding for the total: 70.67 gives 3.53 + 0.5 = 4.03, four stars.
    	for (i=1;i<=comp_totale/20f+0.5 && i<=5 ;i++){
        	new Handler().postDelayed(new Runnable() {
        		public void run() {	
        			Itemp=(ImageView) findViewById(R.id.Itotale);
        			stelle3++;
        			String[] stringa3;
        			stringa3=("R.drawable.s"+stelle3).split("\\.");
            		int prova = getResources().getIdentifier(stringa3[2], stringa3[1], "ellero.love.calculator");
            		Itemp.setImageResource(prova); 	
            		soundPool2.play(soundID, volume, volume, 1, 0, 1f);
		    		}
        	}, (long)(RITARDO*(moltiplicazione)));
        	moltiplicazione+=0.5;
    	}
    	
    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			// The cast truncates, so 70.67 prints as "70%".
    			Ttotale.setText((int)comp_totale+"%");
    			soundPool3.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	// The last steps are spaced a full RITARDO apart instead of 0.5 or 1.2.
    	moltiplicazione++;

    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
    			// The button becomes visible only after the total has been printed.
    			pulsante.setVisibility(View.VISIBLE);
    			soundPool3.play(soundID, volume, volume, 1, 0, 1f);
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	moltiplicazione++;

    	new Handler().postDelayed(new Runnable() {
    		public void run() {	
		    		}
    	}, (long)(RITARDO*(moltiplicazione)));
    	}

	/**
	 * Maps a birth date to a Chinese sign index 0..11 and its label, writing Icinese1 and Tcinese1
	 * when sesso is true and Icinese2 and Tcinese2 otherwise.
	 */
	private void Segno_cinese(int Year, int Month, int Day, Boolean sesso) {
		// The caller passes a zero-based month, shifted here to 1..12 like in Segno_zodiacale.
		Month++;
		// Java's remainder keeps the dividend's sign, so x ranges over -11..11 and each sign
		// matches one positive and one negative value: 1990 gives -89 % 12 = -5, cavallo.
		int x = (1901 - Year) % 12;

		// The bounds keep Year - 1900 inside capodanno_cinese; years outside 1901..2029 get no
		// new-year adjustment.
		if (Year < 2030 && Year > 1900)		{
			if (Month == 1 || Month == 2)	{				
		         // Same (month-1)*31+day encoding as the table, so the two compare directly:
		         // January 20 gives 20.
		         int temp = ((Month - 1) * 31) + Day;
					// A birth before that year's new-year day counts as the previous year, so x
					// rises by one, matching Year - 1: 1990 goes from -5 (cavallo) to -4
					// (serpente); the modulo turns 12 back into 0.
					if (capodanno_cinese[Year - 1900] > temp)		{
						x++;
						x %= 12;
					}
			}
		}
		  // Each value in -11..11 matches exactly one of the following branches, so every call
		  // writes one index and one label.
		  if (x == 1 || x == -11){
			  if (sesso){
			  VariabiliGlobali.Icinese1 = 0;//topo
			  VariabiliGlobali.Tcinese1=getString(R.string.topo);
			  }else{
			  VariabiliGlobali.Icinese2 = 0;//topo
			  VariabiliGlobali.Tcinese2=getString(R.string.topo);
			  }
		  }
		  if (x == 0){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 1;//bue
				  VariabiliGlobali.Tcinese1=getString(R.string.toro);
				  }else{
				  VariabiliGlobali.Icinese2 = 1;//bue
				  VariabiliGlobali.Tcinese2=getString(R.string.toro);
				  }        
		  }
		  if (x == 11 || x == -1){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 2;//tigre
				  VariabiliGlobali.Tcinese1=getString(R.string.tigre);
				  }else{
				  VariabiliGlobali.Icinese2 = 2;//tigre
				  VariabiliGlobali.Tcinese2=getString(R.string.tigre);
				  }            
		  }
		  if (x == 10 || x == -2){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 3;//coniglio
				  VariabiliGlobali.Tcinese1=getString(R.string.coniglio);
				  }else{
				  VariabiliGlobali.Icinese2 = 3;//coniglio
				  VariabiliGlobali.Tcinese2=getString(R.string.coniglio);
				  }
       
		  }
		  if (x == 9 || x == -3){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 4;//drago
				  VariabiliGlobali.Tcinese1=getString(R.string.drago);
				  }else{
				  VariabiliGlobali.Icinese2 = 4;//drago
				  VariabiliGlobali.Tcinese2=getString(R.string.drago);
				  }
        
		  }if (x == 8 || x == -4){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 5;//serpente
				  VariabiliGlobali.Tcinese1=getString(R.string.serpente);
				  }else{
				  VariabiliGlobali.Icinese2 = 5;//serpente
				  VariabiliGlobali.Tcinese2=getString(R.string.serpente);
				  }           
		  }
		  if (x == 7 || x == -5){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 6;//cavallo
				  VariabiliGlobali.Tcinese1=getString(R.string.cavallo);
				  }else{
				  VariabiliGlobali.Icinese2 = 6;//cavallo
				  VariabiliGlobali.Tcinese2=getString(R.string.cavallo);
				  }
      
		  }
		  if (x == 6 || x == -6){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 7;//capra
				  VariabiliGlobali.Tcinese1=getString(R.string.capra);
				  }else{
				  VariabiliGlobali.Icinese2 = 7;//capra
				  VariabiliGlobali.Tcinese2=getString(R.string.capra);
				  }
       
		  }
		  if (x == 5 || x == -7){
			  if (sesso){
					  VariabiliGlobali.Icinese1 = 8;//scimmia
					  VariabiliGlobali.Tcinese1=getString(R.string.scimmia);
				  }else{
					  VariabiliGlobali.Icinese2 = 8;//scimmia
					  VariabiliGlobali.Tcinese2=getString(R.string.scimmia);
				  }            
		  }
		  if (x == 4 || x == -8){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 9;//gallo
				  VariabiliGlobali.Tcinese1=getString(R.string.gallo);
				  }else{
				  VariabiliGlobali.Icinese2 = 9;//gallo
				  VariabiliGlobali.Tcinese2=getString(R.string.gallo);
				  }		           
		  }
		  if (x == 3 || x == -9){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 10;//cane
				  VariabiliGlobali.Tcinese1=getString(R.string.cane);
				  }else{
				  VariabiliGlobali.Icinese2 = 10;//cane
				  VariabiliGlobali.Tcinese2=getString(R.string.cane);
				  }
        
		  }
		  if (x == 2 || x == -10){
			  if (sesso){
				  VariabiliGlobali.Icinese1 = 11;//maiale
				  VariabiliGlobali.Tcinese1=getString(R.string.maiale);
				  }else{
				  VariabiliGlobali.Icinese2 = 11;//maiale
				  VariabiliGlobali.Tcinese2=getString(R.string.maiale);
				  }           
		  }
 
     }
	
	/**
	 * Maps a day and zero-based month to a zodiac index 0..11 and its label, writing the first
	 * person's slots when sesso is true and the second's otherwise. The else-if chain takes the
	 * first match; Capricorno is tested last and spans the year boundary, December 23 to January
	 * 20. Example: day 15, month 2 becomes March and lands in Pesci, index 11.
	 */
	private void Segno_zodiacale (int giorno, int mese, Boolean sesso){
		 mese++;		
	        // Together these ranges cover every day of months 1 to 12, each day in one range only.
	        // A month outside 1..12 matches nothing and leaves the previous Isegno and Tsegno
	        // values unchanged.
	        if ((mese == 1 && giorno > 20)||(mese == 2 && giorno < 19)) { // Acquario
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 10;
	        	VariabiliGlobali.Tsegno1=getString(R.string.acquario);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 10;
	            	VariabiliGlobali.Tsegno2=getString(R.string.acquario);
	        	}
	    	}
	        else if ((mese == 2 && giorno > 18)||(mese == 3 && giorno < 21)) { // Pesci
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 11;
	        	VariabiliGlobali.Tsegno1=getString(R.string.pesci);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 11;
	            	VariabiliGlobali.Tsegno2=getString(R.string.pesci);
	        	}
	    	}
	        else if ((mese == 3 && giorno  > 20)||(mese == 4 && giorno < 21)) { // Ariete
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 0;
	        	VariabiliGlobali.Tsegno1=getString(R.string.ariete);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 0;
	            	VariabiliGlobali.Tsegno2=getString(R.string.ariete);
	        	}
	    	}
	        else if ((mese == 4 && giorno > 20)||(mese == 5 && giorno < 22)) { // Toro
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 1;
	        	VariabiliGlobali.Tsegno1=getString(R.string.toro);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 1;
	            	VariabiliGlobali.Tsegno2=getString(R.string.toro);
	        	}
	    	}
	        else if ((mese == 5 && giorno > 21)||(mese == 6 && giorno < 22)) { // Gemelli
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 2;
	        	VariabiliGlobali.Tsegno1=getString(R.string.gemelli);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 2;
	            	VariabiliGlobali.Tsegno2=getString(R.string.gemelli);
	        	}
	    	}
	        else if ((mese == 6 && giorno > 21)||(mese == 7 && giorno < 24)) { // Cancro
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 3;
	        	VariabiliGlobali.Tsegno1=getString(R.string.cancro);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 3;
	            	VariabiliGlobali.Tsegno2=getString(R.string.cancro);
	        	}
	    	}
	        else if ((mese == 7 && giorno > 23)||(mese == 8 && giorno < 24)) { // Leone
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 4;
	        	VariabiliGlobali.Tsegno1=getString(R.string.leone);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 4;
	            	VariabiliGlobali.Tsegno2=getString(R.string.leone);
	        	}
	    	}
	        else if ((mese == 8 && giorno > 23)||(mese == 9 && giorno < 24)) { // Vergine
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 5;
	        	VariabiliGlobali.Tsegno1=getString(R.string.vergine);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 5;
	            	VariabiliGlobali.Tsegno2=getString(R.string.vergine);
	        	}
	    	}
	        else if ((mese == 9 && giorno > 23)||(mese == 10 && giorno < 24)) { // Bilancia
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 6;
	        	VariabiliGlobali.Tsegno1=getString(R.string.bilancia);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 6;
	            	VariabiliGlobali.Tsegno2=getString(R.string.bilancia);
	        	}
	    	}
	        else if ((mese == 10 && giorno > 23)||(mese == 11 && giorno < 23)) { // Scorpione
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 7;
	        	VariabiliGlobali.Tsegno1=getString(R.string.scorpione);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 7;
	            	VariabiliGlobali.Tsegno2=getString(R.string.scorpione);
	        	}
	    	}
	        else if ((mese == 11 && giorno > 22)||(mese == 12 && giorno < 23)) { // Sagittario
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 8;
	        	VariabiliGlobali.Tsegno1=getString(R.string.sagittario);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 8;
	            	VariabiliGlobali.Tsegno2=getString(R.string.sagittario);
	        	}
	    	}
	        else if ((mese == 12 && giorno > 22)||(mese == 1 && giorno < 21)) { // Capricorno
	        	if (sesso){	        	VariabiliGlobali.Isegno1 = 9;
	        	VariabiliGlobali.Tsegno1=getString(R.string.capricorno);
	        	}else{
	            	VariabiliGlobali.Isegno2 = 9;
	            	VariabiliGlobali.Tsegno2=getString(R.string.capricorno);
	        	}
	        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	       // The settings item opens the Preferences screen and reports the event as handled; any
	       // other item is passed to the superclass.
	       boolean eseguito = false;
	       switch (item.getItemId()) {
	       case R.id.menu_settings:	    	 
	           Intent settingsActivity = new Intent(getBaseContext(),
	                   Preferences.class);
	           startActivity(settingsActivity);
	           eseguito = true;
	           break;
	       default:
	           eseguito = super.onOptionsItemSelected(item);
	           break;
	       }
	       return eseguito;
	   }
}
