/*
 * Lets the user pick a character set for a text file, preview the file decoded with it, and return
 * the choice to the caller. onCreate wires eleven radio buttons and an OK button, then immediately
 * opens FileChooser with request code 1. onActivityResult stores the chosen file's name and path
 * and shows a first preview, or closes this screen as cancelled if the chooser was cancelled. Each
 * radio click calls setCharset, which copies the checked button's label into sCHAR_SET, and then
 * Preview, which rereads the whole file with that charset. OK sends FILE_NAME, FILE_PATH and
 * CHAR_SET back with RESULT_OK.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class set_charset extends Activity {

	TextView tvPreview;
	/**
	 * Each button's label is used directly as the charset name passed to Charset.forName, so the
	 * layout labels must be charset names Java recognises.
	 */
	RadioButton rdo1,rdo2,rdo3,rdo4,rdo5,rdo6,rdo7,rdo8,rdo9,rdo10,rdo11;
	Button btnOk;
	
	/**
	 * Both are filled from the FileChooser result in onActivityResult and are returned unchanged
	 * when OK is pressed.
	 */
	String sFILE_NAME		= "";
	String sFILE_PATH		= "";
	/**
	 * Current charset name, read by Preview and convertStreamToString and rewritten by setCharset.
	 */
	String sCHAR_SET		= "";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.set_charset);
    		
    		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    		int iWidth = wm.getDefaultDisplay().getWidth();
    		Util.mainActivity = this;
    		Util.SetDeviceSize(iWidth);
    		DataAccess.mainActivity = this;
    		DataAccess.initDB();
    		
    		tvPreview 	= (TextView)findViewById(R.id.tvPreview);
    		rdo1		= (RadioButton)findViewById(R.id.rdo1);
    		rdo2		= (RadioButton)findViewById(R.id.rdo2);
    		rdo3		= (RadioButton)findViewById(R.id.rdo3);
    		rdo4		= (RadioButton)findViewById(R.id.rdo4);
    		rdo5		= (RadioButton)findViewById(R.id.rdo5);
    		rdo6		= (RadioButton)findViewById(R.id.rdo6);
    		rdo7		= (RadioButton)findViewById(R.id.rdo7);
    		rdo8		= (RadioButton)findViewById(R.id.rdo8);
    		rdo9		= (RadioButton)findViewById(R.id.rdo9);
    		rdo10		= (RadioButton)findViewById(R.id.rdo10);
    		rdo11		= (RadioButton)findViewById(R.id.rdo11);

    		// Starts from the first option's label so that the first preview in onActivityResult
    		// has a charset before any radio button is clicked.
    		sCHAR_SET	= rdo1.getText().toString();
    		
    		
    		// Every radio listener runs the same two steps in this order: setCharset must update
    		// sCHAR_SET before Preview decodes with it.
    		rdo1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo10.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		rdo11.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCharset();
					Preview();
				}
			});
    		
    		
    		btnOk = (Button)findViewById(R.id.btnOk);
    		btnOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
						// Reads the checked button again so the returned CHAR_SET reflects the
						// current selection.
						setCharset();
						
						Intent message = new Intent();
						message.putExtra("FILE_NAME", sFILE_NAME);
						message.putExtra("FILE_PATH", sFILE_PATH);
						message.putExtra("CHAR_SET", sCHAR_SET);
						// The caller gets these three extras with RESULT_OK, and finish() then
						// hands control back to it.
						set_charset.this.setResult(Activity.RESULT_OK, message);
						set_charset.this.finish();
				}
			});
    		
    		// The chooser opens on every onCreate, so this screen relies on its request-code-1
    		// result to learn which file to preview.
    		Intent i = new Intent(getApplicationContext(),FileChooser.class);
			startActivityForResult(i,1);
    }

	private void setCharset()
	{
		// The first checked button in order wins; if none is checked, sCHAR_SET keeps its previous
		// value, which is initially rdo1's label.
		if(rdo1.isChecked()) sCHAR_SET = rdo1.getText().toString();
		else if(rdo2.isChecked()) sCHAR_SET = rdo2.getText().toString();
		else if(rdo3.isChecked()) sCHAR_SET = rdo3.getText().toString();
		else if(rdo4.isChecked()) sCHAR_SET = rdo4.getText().toString();
		else if(rdo5.isChecked()) sCHAR_SET = rdo5.getText().toString();
		else if(rdo6.isChecked()) sCHAR_SET = rdo6.getText().toString();
		else if(rdo7.isChecked()) sCHAR_SET = rdo7.getText().toString();
		else if(rdo8.isChecked()) sCHAR_SET = rdo8.getText().toString();
		else if(rdo9.isChecked()) sCHAR_SET = rdo9.getText().toString();
		else if(rdo10.isChecked()) sCHAR_SET = rdo10.getText().toString();
		else if(rdo11.isChecked()) sCHAR_SET = rdo11.getText().toString();
		
		Charset.isSupported(sCHAR_SET);
	}
	
	
	/**
	 * Decodes the file one char at a time with the current charset; any exception, such as an
	 * unknown charset or a missing file, is swallowed and leaves tvPreview as it was.
	 */
	private void Preview2()
	{
		StringBuilder sb = new StringBuilder();
		InputStreamReader inputStreamReader;
		
		File file = new File(sFILE_PATH);
		
		try {
            // Wrap our FileInputStream around an InputStreamReader
            inputStreamReader = new InputStreamReader(new FileInputStream(file), Charset.forName(sCHAR_SET));
            int b;
            // Read until end of stream
            while ((b = inputStreamReader.read()) != -1) {
                // Append to string builder
                sb.append((char) b);
            }
            // Close input stream
            inputStreamReader.close();
            tvPreview.setText(sb);
        } catch (Exception e) {
        	
        }
	}
	
	
	/**
	 * Reads the whole file at sFILE_PATH and shows it; on any failure, such as a bad path or an
	 * unsupported charset name, the exception's text is shown in place of the file.
	 */
	private void Preview()
	{
		try {
			File file = new File(sFILE_PATH);
			FileInputStream fis = new FileInputStream(file);
			
			String fileContent = convertStreamToString(fis);
	
		    tvPreview.setText(fileContent);
		    fis.close();
		    
		} catch (Exception e) {
			tvPreview.setText(e.toString());
		}
	}
	
	/**
	 * Decodes the stream with sCHAR_SET line by line; readLine drops the line terminators and each
	 * line gets a single "\n", so "a\r\nb" becomes "a\nb\n", and an empty stream gives "". Closing
	 * the reader also closes the stream.
	 */
	public String convertStreamToString(InputStream is) throws Exception {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName(sCHAR_SET)));
	    StringBuilder               sb = new StringBuilder();
	    String line      = null;
	    while ((line = reader.readLine()) != null) {
	      sb.append(line).append("\n");
	    }
	    reader.close();
	    return sb.toString();
	  }
	
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		
		// Only request code 1, the FileChooser, is handled; any other result passes through the
		// switch untouched.
		switch( requestCode ) {
        	case 1:
		        if( resultCode == RESULT_OK) {
		        	// On success the chosen file is previewed at once with whatever charset is
		        	// currently selected.
		        	sFILE_NAME	= data.getStringExtra("FILE_NAME");
		        	sFILE_PATH	= data.getStringExtra("FILE_PATH");
		        	Preview();
		        }
		        // Cancelling the chooser also cancels this screen, passing RESULT_CANCELED with an
		        // empty Intent to the caller; any other result code leaves the screen open.
		        if( resultCode == RESULT_CANCELED ) {
		        	setResult( RESULT_CANCELED, new Intent() );
					finish();
		        }
		        break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Passes the root of the view tree to RecycleUtils before the activity is torn down;
		// System.gc only requests a collection.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}
	
}
