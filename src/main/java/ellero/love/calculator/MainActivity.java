/*
 * Main screen of a name-and-birthdate affinity calculator. Button handlers copy the two names into
 * the static holder VariabiliGlobali, compute a score with calcola_affinita and open a result
 * activity chosen by simple or advanced mode. Names and dates persist in SharedPreferences as one
 * string joined by "ç": onCreate reads it back, and the back key writes it, asking first when a
 * different value is already saved. Both date buttons share one picker listener, so flag_data must
 * be set before the dialog is shown. A one-time cookie notice and a counter-gated interstitial ad
 * run in onStart and onResume.
 */
package ellero.love.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import io.presage.Presage;
import io.presage.utils.IADHandler;

import java.util.Calendar;

public class MainActivity extends Activity {
	
	EditText Enome1,Enome2, Edata1,Edata2;
	Button Bdata1,Bdata2, cerca, Bumore;
	RadioButton radioButton_avanzato, radioButton_semplice;
	 String textData ;
	SharedPreferences prefs;
	LinearLayout linear;
	/**
	 * Key and file name of the single SharedPreferences entry holding the saved dates and names.
	 */
	private static final String TEXT_DATA_KEY_DATI = "textData";
	private static final String MY_PREFERENCES_DATI = "MyPref";
	Typeface base, normal;
	TextView temp;
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID2 = 1;
	/**
	 * True routes the picked date to the first person (day1/month1/year1), false to the second;
	 * set by the date buttons just before showDialog.
	 */
	Boolean flag_data=true;
	/**
	 * Resume counter for ads. It starts at 3, so the first onResume only bumps it to 4 and the
	 * next one requests an ad; it advances only when an ad is found, so a miss retries on every
	 * later resume.
	 */
	private int pubb_vista=3;
	@Override
	public void onStart() {
		super.onStart();
		final SharedPreferences settings = getSharedPreferences( "localPreferences", MODE_PRIVATE );

		// The flag defaults to true and is cleared only by the neutral button, so a notice
		// dismissed another way shows again on the next onStart.
		if( settings.getBoolean( "isFirstRun", true ) ) {
			new AlertDialog.Builder(this)
			.setTitle( "Cookies" )
			.setMessage(getString(R.string.cookies_body))
			.setNeutralButton(getString(R.string.cookies_close), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					settings.edit().putBoolean( "isFirstRun", false ).commit();
					
					
				}
			})
			.show();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		 // The ad library gets its context and starts before any view setup, because onResume may
		 // request an ad right after onCreate.
		 Presage.getInstance().setContext(getBaseContext());
	        Presage.getInstance().start();
		base = Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANS500.ttf");
		normal=Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANS300.ttf");
		temp = (TextView) findViewById(R.id.T11);
		temp.setTypeface(base);
		temp = (TextView) findViewById(R.id.T12);
		temp.setTypeface(base);
		temp = (TextView) findViewById(R.id.T21);
		temp.setTypeface(base);
		temp = (TextView) findViewById(R.id.T22);
		temp.setTypeface(base);
		radioButton_semplice = (RadioButton) findViewById(R.id.radioButton1);
		radioButton_semplice.setTypeface(base);
		radioButton_semplice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Simple mode hides both date rows and sets the global flag that the calculate and
				// mood buttons read to pick their path.
				linear = (LinearLayout) findViewById(R.id.LLdata_lei);
				linear.setVisibility(View.GONE);
				linear = (LinearLayout) findViewById(R.id.LLdata_lui);
				linear.setVisibility(View.GONE);
				VariabiliGlobali.semplice=true;
			}
		});
		radioButton_avanzato=(RadioButton) findViewById(R.id.radioButton2);
		radioButton_avanzato.setTypeface(base);
		radioButton_avanzato.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				linear = (LinearLayout) findViewById(R.id.LLdata_lei);
				linear.setVisibility(View.VISIBLE);
				linear = (LinearLayout) findViewById(R.id.LLdata_lui);
				linear.setVisibility(View.VISIBLE);
				VariabiliGlobali.semplice=false;
			}
		});
		Enome1=(EditText) findViewById(R.id.Elui);
		Enome2=(EditText) findViewById(R.id.Elei);
		cerca=(Button) findViewById(R.id.Bcalcolo);
		cerca.setTypeface(base);
		cerca.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both names must be non-blank after trimming; otherwise dialog 2 asks for them.
				if(Enome1.getText().toString().trim().compareTo("")!=0 && Enome2.getText().toString().trim().compareTo("")!=0){
					
					// Both branches store the untrimmed names and compute the score before
					// launching, since the target activity reads them from VariabiliGlobali; only
					// the target class differs.
					if(VariabiliGlobali.semplice==true){
							
						VariabiliGlobali.Name1=Enome1.getText().toString();
						VariabiliGlobali.Name2=Enome2.getText().toString();
						calcola_affinita();
						Intent intent_dettagli = new Intent(getApplicationContext(), Palla_otto.class);
						startActivity(intent_dettagli);
					}else{
						
						 
						VariabiliGlobali.Name1=Enome1.getText().toString();
						VariabiliGlobali.Name2=Enome2.getText().toString();
						calcola_affinita();
						Intent intent_dettagli = new Intent(getApplicationContext(), DettagliAffinitaAvanzato.class);
						startActivity(intent_dettagli);
					}
					
				}else{
					showDialog(2);
				}
			}
		});
		Bumore=(Button) findViewById(R.id.Bumore);
		Bumore.setTypeface(base);
		Bumore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Enome1.getText().toString().trim().compareTo("")!=0 && Enome2.getText().toString().trim().compareTo("")!=0){
					// The daily mood screen needs the dates, so in simple mode dialog 3 explains
					// the error instead.
					if(VariabiliGlobali.semplice==true){
						showDialog(3);
					}else{
						VariabiliGlobali.Name1=Enome1.getText().toString();
						VariabiliGlobali.Name2=Enome2.getText().toString();
						calcola_affinita();
						Intent intent_umore = new Intent(getApplicationContext(), UmoreGiornaliero.class);
						startActivity(intent_umore);
					}
					
				}else{
					
					showDialog(2);
				}
			}
		});
		Edata1=(EditText) findViewById(R.id.Edata_lui);
		Bdata1=(Button) findViewById(R.id.button_data_lui);
		Bdata1.setTypeface(base);
		Bdata1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tells the shared mDateSetListener to write the result into the first date.
				flag_data=true;
				showDialog(DATE_DIALOG_ID);
			}
		});
		Edata2=(EditText) findViewById(R.id.Edata_lei);
		Bdata2=(Button) findViewById(R.id.button_data_lei);
		Bdata2.setTypeface(base);
		Bdata2.setOnClickListener(new OnClickListener() {
			
			
			
			@Override
			public void onClick(View v) {
				flag_data=false;
				showDialog(DATE_DIALOG_ID2);	
			}
		});
		String temp_dati;
		// Saved layout is day1ç month1ç year1ç day2ç month2ç year2ç Name1ç Name2 (without spaces),
		// with months 0-based as Calendar gives them, so indexes 0–5 are dates and 6–7 are names.
		temp_dati=LeggiFileDate_Oroscopi_Nomi();
		//i dati sono in questo ordine: day1, month1, year1, day2, month2, year2, Name1, Name2
		if(temp_dati.compareTo("non presenti")!=0){
			String[] dati_divisi = temp_dati.split("ç");
			VariabiliGlobali.year1=Integer.parseInt(dati_divisi[2]);
			VariabiliGlobali.month1=Integer.parseInt(dati_divisi[1]);
			VariabiliGlobali.day1=Integer.parseInt(dati_divisi[0]);
			VariabiliGlobali.year2=Integer.parseInt(dati_divisi[5]);
			VariabiliGlobali.month2=Integer.parseInt(dati_divisi[4]);
			VariabiliGlobali.day2=Integer.parseInt(dati_divisi[3]);
			Enome1.setText(dati_divisi[6]);
			Enome2.setText(dati_divisi[7]);
		}else{
			// With nothing saved ("non presenti"), both dates start at today.
			final Calendar c = Calendar.getInstance();
			VariabiliGlobali.year1 = c.get(Calendar.YEAR);
			VariabiliGlobali.month1 = c.get(Calendar.MONTH);
			VariabiliGlobali.day1 = c.get(Calendar.DAY_OF_MONTH);
			VariabiliGlobali.year2 = c.get(Calendar.YEAR);
			VariabiliGlobali.month2 = c.get(Calendar.MONTH);
			VariabiliGlobali.day2 = c.get(Calendar.DAY_OF_MONTH);
		}
		// If filling the date fields throws, both dates fall back to today and the fields are
		// filled again.
		try{
		updateDisplay();
		}catch(Exception e){
			final Calendar c = Calendar.getInstance();
			VariabiliGlobali.year1 = c.get(Calendar.YEAR);
			VariabiliGlobali.month1 = c.get(Calendar.MONTH);
			VariabiliGlobali.day1 = c.get(Calendar.DAY_OF_MONTH);
			VariabiliGlobali.year2 = c.get(Calendar.YEAR);
			VariabiliGlobali.month2 = c.get(Calendar.MONTH);
			VariabiliGlobali.day2 = c.get(Calendar.DAY_OF_MONTH);
			updateDisplay();
		}
	}
	
	
	@Override
	protected void onResume() {
	    super.onResume();

	    // Only every fourth counted resume tries an ad, and at most three found interstitials are
	    // counted overall through the global counter.
	    if(pubb_vista%4==0){
	    if(VariabiliGlobali.interstatial_visto<3){
	    Presage.getInstance().adToServe("interstitial", new IADHandler() {
			
			@Override
			public void onAdNotFound() {
				
				
			}
			
			@Override
			public void onAdFound() {
				VariabiliGlobali.interstatial_visto++;
				pubb_vista++;
			}

			@Override
			public void onAdClosed() {
				
			}
		});
	    }
	    }else{
	    	pubb_vista++;
	    }
	}
	
	
	/**
	 * Score from names only. Name1's letter sum ('a'=1 … 'z'=26) is reduced by digit sums while
	 * above 10, and the same is done for Name2. A rolling value t = ((t+1)*c - 96) % 10 is also
	 * taken over each name. Each person's rolling value is compared with the other's letter sum to
	 * make the tens and units digits. Any exception is swallowed, leaving
	 * VariabiliGlobali.affinita at its previous value.
	 */
	private void calcola_affinita(){
		try{
		int differenza1,differenza2;
		int totale;

		char[] temp_name = VariabiliGlobali.Name1.toLowerCase().toCharArray();
		int i=0;
		totale=0;
		for(i=0; i<temp_name.length;i++){
			totale=temp_name[i]+totale-96;
		}
		// A sum of exactly 10 is kept as 10, not reduced to 1; subtracting 48 turns each digit
		// character into its value.
		while(totale>10){
			String num=String.valueOf(totale);
			temp_name = num.toCharArray();
			i=0;
			totale=0;
			for(i=0; i<temp_name.length;i++){
				totale=temp_name[i]+totale-48;
			}
		}
		//totale è il valore del nome dell'uomo
		differenza1=totale;
		
		temp_name = VariabiliGlobali.Name1.toLowerCase().toCharArray();
		i=0;
		totale=0;
		for(i=0; i<temp_name.length;i++){
			// Precedence gives ((t+1)*c - 96) % 10. For "anna" the values are 1, 4, 4, 9, so the
			// result is 9.
			totale=(((totale+1)*temp_name[i]-96) % 10);
			
		}
		differenza2=totale;
		
		temp_name = VariabiliGlobali.Name2.toLowerCase().toCharArray();
		i=0;
		totale=0;
		for(i=0; i<temp_name.length;i++){
			totale=(((totale+1)*temp_name[i]-96) % 10);
			
		}
		// Tens digit: 9 minus the distance between Name1's reduced sum and Name2's rolling value.
		// For "anna" and "luca": the sum 30 reduces to 3, the rolling value is 7, so 9-4=5.
		differenza1=9-Math.abs(differenza1-totale);
		//il ragionamento è che l'affinità maggiore si ha quando la differenza è nulla, ma a noi interessa il contrario
		//quindi inverto i fattori
		
		temp_name = VariabiliGlobali.Name2.toLowerCase().toCharArray();
		i=0;
		totale=0;
		for(i=0; i<temp_name.length;i++){
			totale=temp_name[i]+totale-96;
		}
		while(totale>10){
			String num=String.valueOf(totale);
			temp_name = num.toCharArray();
			i=0;
			totale=0;
			for(i=0; i<temp_name.length;i++){
				totale=temp_name[i]+totale-48;
			}
		}
		//totale è il valore del nome della donna
		differenza2=10-Math.abs(differenza2-totale);
		
		// The expression groups as (|d1|%11)*10 + |d2|%11, so the example gives 50+9=59. Results
		// of 0 or above 99 (such as 9*10+10) become 100.
		VariabiliGlobali.affinita=Math.abs(differenza1) % 11 * 10 + Math.abs(differenza2) % 11;
		if(VariabiliGlobali.affinita>99 || VariabiliGlobali.affinita<1){
			
			VariabiliGlobali.affinita=100;
		}
		}catch(Exception e){
			
			
		}
		
	}
	//aggiorno la data
	private void updateDisplay() {
		
		// Shows day-month-year with the month index shifted by one and a trailing space, so day 5
		// with month index 0 reads "5-1-…".
		Edata1.setText(
		new StringBuilder()
				// Month is 0 based so add 1
				 .append(VariabiliGlobali.day1).append("-")
				.append(VariabiliGlobali.month1 + 1).append("-")
				.append(VariabiliGlobali.year1).append(" "));
		Edata2.setText(
				new StringBuilder()
						// Month is 0 based so add 1
						 .append(VariabiliGlobali.day2).append("-")
						.append(VariabiliGlobali.month2 + 1).append("-")
						.append(VariabiliGlobali.year2).append(" "));
		
	}
	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, 
						int monthOfYear, int dayOfMonth) {
				// The same listener serves both pickers, so flag_data, set by the button that
				// opened the dialog, selects which date is updated.
				if(flag_data==true){
				VariabiliGlobali.year1 = year;
	            VariabiliGlobali.month1 = monthOfYear;
	            VariabiliGlobali.day1 = dayOfMonth;
				}else{
					VariabiliGlobali.year2 = year;
		            VariabiliGlobali.month2 = monthOfYear;
		            VariabiliGlobali.day2 = dayOfMonth;
				}
	            updateDisplay();
			}
	};
	
	
	/**
	 * Dialogs are managed by id: this runs only the first time an id is shown, and the activity
	 * reuses that dialog afterwards. Each picker therefore starts from the global date as it was
	 * at that first showing. Ids 2 and 3 are warnings, and 4 asks whether to overwrite saved data.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
	            mDateSetListener,
	            VariabiliGlobali.year1, VariabiliGlobali.month1, VariabiliGlobali.day1);
			break;
		case DATE_DIALOG_ID2:
			dialog = new DatePickerDialog(this,
		            mDateSetListener,
		            VariabiliGlobali.year2, VariabiliGlobali.month2, VariabiliGlobali.day2);
			break;
		case 2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle(getString(R.string.attenzione_title));
			builder2.setMessage(getString(R.string.inserire_nome));
			builder2.setCancelable(false);
			builder2.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int id) {

			        dialog.dismiss();
			    }
			});
			dialog=builder2.create();

			break;
		case 3:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setTitle(getString(R.string.attenzione_title));
			builder3.setMessage(getString(R.string.umore_errore));
			builder3.setCancelable(false);
			builder3.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int id) {

			        dialog.dismiss();
			    }
			});
			dialog=builder3.create();

			break;
		// Both buttons close the activity; only Ok saves first, using the names onKeyDown has
		// already lowercased and trimmed.
		case 4:
			AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
			builder4.setTitle(getString(R.string.salvare_dati_title));
			builder4.setMessage(getString(R.string.salvare_dati_body));
			builder4.setCancelable(false);
			builder4.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int id) {
			    	// Each date is pre-joined with "ç" so the stored string has the same
			    	// eight-part layout onCreate splits.
			    	ScriviFileDate_Oroscopi_Nomi(VariabiliGlobali.day1+"ç"+VariabiliGlobali.month1+"ç"+VariabiliGlobali.year1, VariabiliGlobali.day2+"ç"+VariabiliGlobali.month2+"ç"+VariabiliGlobali.year2, VariabiliGlobali.Name1, VariabiliGlobali.Name2);
			    	dialog.dismiss();
			        finish();
			    }
			});
			
			builder4.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int id) {
			    	
			    	dialog.dismiss();
				        finish();
			    }
			});
			
			dialog=builder4.create();

			break;
			
		}
		return dialog;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean handled = false;
	        switch (item.getItemId()) {
	            case R.id.menu_settings:
	                Intent settingsActivity = new Intent(getBaseContext(),
	                        Preferences.class);
	                startActivity(settingsActivity);
	                handled = true;
	                break;
	        }

	        if (!handled) {
	            handled = super.onOptionsItemSelected(item);
	        }

	        return handled;
	    }
	 /**
	  * On the first back press (repeat count 0), names are lowercased and trimmed and compared
	  * with the saved string built in the same layout. The activity just finishes when nothing
	  * changed or a name is empty, saves silently when nothing was saved before, and otherwise
	  * shows dialog 4. Any exception finishes without saving.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			  if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			     
			     try{
			    	 
			    	 String temp=LeggiFileDate_Oroscopi_Nomi();
			    	 VariabiliGlobali. Name1 = Enome1.getText().toString().toLowerCase().trim();
			    	 VariabiliGlobali. Name2 = Enome2.getText().toString().toLowerCase().trim();
			    	 String temp2=VariabiliGlobali. day1+"ç"+VariabiliGlobali. month1+"ç"+VariabiliGlobali. year1+"ç"+VariabiliGlobali. day2+"ç"+VariabiliGlobali. month2+"ç"+VariabiliGlobali. year2+"ç"+VariabiliGlobali. Name1+"ç"+VariabiliGlobali. Name2;
			    	// Exact string comparison, so an identical saved value skips both saving and
			    	// the prompt.
			    	if(temp.compareTo(temp2)==0 || VariabiliGlobali. Name1.length()==0 || VariabiliGlobali. Name2.length()==0){
			    		 finish(); 
			    	}else{
				    	 if(temp.compareTo("non presenti")==0){
				    			
				    		 ScriviFileDate_Oroscopi_Nomi(VariabiliGlobali.day1+"ç"+VariabiliGlobali.month1+"ç"+VariabiliGlobali.year1, VariabiliGlobali.day2+"ç"+VariabiliGlobali.month2+"ç"+VariabiliGlobali.year2, VariabiliGlobali.Name1, VariabiliGlobali.Name2);
				    		 finish(); 
				        	}else{
						    	 
				        		// The activity stays open until a button in dialog 4 calls finish.
				        		showDialog(4);
						    }
			    	}
			   
			     }catch(Exception e){
			    	 
			    	 finish();  
			     }
			     
			     
			  }
			 
			  
			  return super.onKeyDown(keyCode, event);
			}
	 /**
	  * Joins the two pre-joined dates and the two names with "ç" and writes them synchronously
	  * with commit, replacing any earlier value.
	  */
	 protected void ScriviFileDate_Oroscopi_Nomi(String data1, String data2,String nome1,String nome2){
		
		 prefs = getSharedPreferences( MY_PREFERENCES_DATI, MODE_PRIVATE );
		 Editor editor = prefs.edit();
		 editor.putString( TEXT_DATA_KEY_DATI,data1+"ç"+data2+"ç"+nome1+"ç"+nome2);
		 editor.commit();
		
	 }
	 /**
	  * Returns the sentinel "non presenti" when no value is saved; callers compare against that
	  * exact text. Also caches the result in textData and prefs.
	  */
	 private  String LeggiFileDate_Oroscopi_Nomi(){
		 prefs = getSharedPreferences( MY_PREFERENCES_DATI, MODE_PRIVATE );
		 textData=prefs.getString( TEXT_DATA_KEY_DATI,"non presenti" );
		 return textData;
	 }
}
