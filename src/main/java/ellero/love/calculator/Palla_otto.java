/*
 * Runs a short reveal on the love result screen: a text view flashes three random numbers from 1
 * to 99, then shows the affinity value, while a ring image spins and a bubble sound plays at each
 * step. onCreate sizes the ring from the display width and sets the sound volume from a
 * preference. It then calls carica_immagine, which chains the four text animations through nested
 * end listeners, starting 300 ms after the first animation begins. Only when the last fade ends do
 * the instructions appear and flag_dettagli turn true, so until then a tap on the number does
 * nothing. The options menu opens the Preferences screen.
 */
package ellero.love.calculator;

import android.app.Activity;
import android.content.Context;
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
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class Palla_otto extends Activity{
	
	
	
	int i=0;
	int oldwidth, oldheight;
	float width,height;
	/**
	 * flag_dettagli starts false and is set true only by the last animation listener;
	 * CheckboxPreference is reused for two different preference values in onCreate.
	 */
	boolean CheckboxPreference,flag_dettagli;
	String ListPreference;
	private Random mRnd = new Random();
	Typeface normal;
	TextView Tnumero_cuore,titolo,istruzioni;
	Animation a1,a2,a3,a_finale,gira;
	ImageView contorno;
	SharedPreferences prefs ;
	/**
	 * A 0 to 1 ratio passed as both left and right volume to every play call; it is read each time
	 * play runs, so changing it affects sounds not yet played.
	 */
	float volume;
	private SoundPool soundPool;
	private int soundID;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		flag_dettagli=false;
        setContentView(R.layout.love_ball);
        
		Display disp=getWindowManager().getDefaultDisplay();
		width = disp.getWidth();
		height=disp.getHeight();
		
		
		contorno =(ImageView) findViewById(R.id.Icontorno);
		// The cast binds to width before the arithmetic, so this is integer math: a 720 px wide
		// display gives 720*95/100 = 684. Width is used for both sides so the ring stays square.
		contorno.getLayoutParams().width = (int)width*95/100;
		contorno.getLayoutParams().height = (int)width*95/100;
		
		Tnumero_cuore = (TextView) findViewById(R.id.Tnumero_love);
		istruzioni = (TextView) findViewById(R.id.TistruzioniP8);
		// Hidden until the final fade ends.
		istruzioni.setVisibility(View.GONE);
		
		
		normal=Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANS300.ttf");
		titolo = (TextView) findViewById (R.id.Ttitolo);
		titolo.setText(VariabiliGlobali.Name1.toUpperCase()+" & "+VariabiliGlobali.Name2.toUpperCase());
		titolo.setTypeface(normal);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The pool allows up to 10 streams at once on the music stream, which matches the stream
		// the volume keys control above.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// The load listener does nothing.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool sp, int sampleId, int status) {
			}
		});
		
		soundID = soundPool.load(this, R.raw.bolle, 1);
		AudioManager mgrAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both indices are turned into floats so the division below gives a fraction, for example
		// 7 of 15 gives about 0.47, instead of integer 0.
		float currentVolumeIndex = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolumeIndex  = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume=0;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        CheckboxPreference = prefs.getBoolean("checkbox_sonoro_suono", true);	
		// The preference defaults to true; when it is false, volume stays 0 and every play call is
		// silent.
		if (CheckboxPreference) volume = (currentVolumeIndex / maxVolumeIndex);
		// Called after volume is set, because the delayed runnable and the listeners read volume
		// when they play.
		carica_immagine(VariabiliGlobali.affinita);
		
		
        CheckboxPreference = prefs.getBoolean("checkbox_sonoro_vibrazione", true);
		
		Tnumero_cuore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps before the sequence ends are ignored.
				if (flag_dettagli) {
			    	istruzioni.setVisibility(View.GONE);
					Intent intent_dettagli = new Intent(Palla_otto.this.getApplicationContext(), DettagliAffinita.class);
			    	startActivity(intent_dettagli);
				}
				
			}
		});
        
        
	}
	
	@Override
    public void onBackPressed() {
		
		// Volume is zeroed before finishing so that any play call still made by a pending listener
		// is silent.
		volume=0;
		finish();
	}

	@Override
	protected void onDestroy() {
		// Frees the pool's native sound resources when the activity goes away.
		soundPool.release();
		super.onDestroy();
	}
	
	/**
	 * affinita is final so the nested listeners can read it when the last stage runs.
	 */
	protected void carica_immagine(final int affinita){
  
    // nextInt(99) returns 0 to 98, so adding 1 gives 1 to 99.
    int num= mRnd.nextInt(99)+1;
  	Tnumero_cuore.setText(num+"");
	a1 = AnimationUtils.loadAnimation(this,R.anim.entra_esci);
	// The first number animates at once; its sound and the listener that starts the next stage are
	// only added after the 300 ms delay below.
	Tnumero_cuore.startAnimation(a1);
 			
	gira = AnimationUtils.loadAnimation(this, R.anim.gira);
	contorno.startAnimation(gira);
    
 			Handler handler3 = new Handler();
 			// The listener on a1 is attached while a1 may still be running, so its end callback
 			// still fires and moves on to the second number.
 			handler3.postDelayed(new Runnable() {
 				@Override
 				public void run() {
 					
 						soundPool.play(
						soundID, // Sound ID
		                volume, // Left Volume
		                volume, // Right Volume
		                1, // Priority
		                0, // Loop
		                1.0f // Rate
				);
 						
 	 					
 						// Each stage's end starts the next one: a1 leads to a2, then a3, then
 						// a_finale. Each of the first three stages shows a fresh random number and
 						// plays the bubble sound.
 						a1.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
									}// Non userò questo metodo.
									@Override
									public void onAnimationRepeat(Animation animation) {
								}// Non userò questo metodo.
		
									@Override
									public void onAnimationEnd(Animation animation) {
										
										
							         
										int num= mRnd.nextInt(99)+1;
										Tnumero_cuore.setText(num+"");
										// Each stage loads a fresh Animation object so it can get
										// its own listener.
										a2 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.entra_esci);
										Tnumero_cuore.startAnimation(a2);
										soundPool.play(
												soundID, // Sound ID
								                volume, // Left Volume
								                volume, // Right Volume
								                1, // Priority
								                0, // Loop
								                1.0f // Rate
										);
						 						
						 	 					
						 						a2.setAnimationListener(new AnimationListener() {
														@Override
														public void onAnimationStart(Animation animation) {
														}// Non userò questo metodo.
														@Override
														public void onAnimationRepeat(Animation animation) {
													}// Non userò questo metodo.
										
														@Override
														public void onAnimationEnd(Animation animation) {
															
												         
															int num= mRnd.nextInt(99)+1;
															Tnumero_cuore.setText(num+"");
															a3 = AnimationUtils.loadAnimation(getBaseContext(),R.anim.entra_esci);
															Tnumero_cuore.startAnimation(a3);
															soundPool.play(
																	soundID, // Sound ID
													                volume, // Left Volume
													                volume, // Right Volume
													                1, // Priority
													                0, // Loop
													                1.0f // Rate
															);
											 						
											 	 					
											 						a3.setAnimationListener(new AnimationListener() {
																			@Override
																			public void onAnimationStart(Animation animation) {
																			}// Non userò questo metodo.
																			@Override
																			public void onAnimationRepeat(Animation animation) {
																		}// Non userò questo metodo.
														
																			@Override
																			public void onAnimationEnd(Animation animation) {
																				
																				
																				
																				// The last stage replaces the random numbers with
																				// the real affinity value.
																				Tnumero_cuore.setText(affinita+"");
																				
		
																				// The fade animation, not entra_esci, marks the
																				// final value.
																				a_finale = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fade);
																				Tnumero_cuore.startAnimation(a_finale);
																				soundPool.play(
																						soundID, // Sound ID
																		                volume, // Left Volume
																		                volume, // Right Volume
																		                1, // Priority
																		                0, // Loop
																		                1.0f // Rate
																				);
																 						
																 	 					
																 						a_finale.setAnimationListener(new AnimationListener() {
																								@Override
																								public void onAnimationStart(Animation animation) {
																								}// Non userò questo metodo.
																								@Override
																								public void onAnimationRepeat(Animation animation) {
																							}// Non userò questo metodo.
																				
																								@Override
																								public void onAnimationEnd(Animation animation) {
																									// Showing the instructions and setting the flag here
																									// means the details screen opens only after the
																									// whole sequence has played.
																									istruzioni.setVisibility(View.VISIBLE);
																									flag_dettagli=true;
																								}
																						});// chiudo ascoltatore fade
																 						
																 					
																			}
																		});// chiudo ascoltatore 3 
											 								
											 	
														}
													});// chiudo ascoltatore 2 
						 								
						 					
												}
											});// chiudo ascoltatore 1 

 					
 				}
 			}, 300);
 		
		
		
		
	}
	
	
	
	
	
	
	
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		// Uses the main activity's menu layout, whose settings item is handled below.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	// quando premo tasto menu android
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for the settings item; any other item is passed to the superclass, which
		// supplies the result.
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.menu_settings:
			Intent settingsActivity = new Intent(getBaseContext(), Preferences.class);
			startActivity(settingsActivity);
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
}
