/*
 * Test screen that fills the title bar with a blue gradient whose four corners each have their own
 * radius.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.jaltelin.incrediblenote.common.Util;

public class activity_main_test extends Activity {
    
	LinearLayout lyTitleBar2;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main_test);
		
		lyTitleBar2 = (LinearLayout) findViewById(R.id.lyTitleBar2);

		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {0xFF4C99E7, 0xFF1F6CBA}); // 파란색 그라데이션

		// Eight values give x and y radii for each corner in turn: top-left, top-right,
		// bottom-right, bottom-left. Each value is scaled through Util.PXtoDP.
		gd.setCornerRadii(new float[] { 
				Util.PXtoDP(getResources(), 155), 
                Util.PXtoDP(getResources(), 55), 
				Util.PXtoDP(getResources(), 155), 
                Util.PXtoDP(getResources(), 55), 
                Util.PXtoDP(getResources(), 60), 
                Util.PXtoDP(getResources(), 60), 
                Util.PXtoDP(getResources(), 60), 
                Util.PXtoDP(getResources(), 20)
                });
		
		// Switches the gradient from linear top-to-bottom to radial.
		gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        
		lyTitleBar2.setBackgroundDrawable(gd);
		
	}
}
