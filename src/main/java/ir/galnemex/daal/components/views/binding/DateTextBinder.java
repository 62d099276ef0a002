/*
 * Renders a timestamp as a Persian calendar date in year/month/day pattern, inserted into a string
 * resource.
 */
package ir.galnemex.daal.components.views.binding;

import android.widget.TextView;

public class DateTextBinder {

	public void setDateText(TextView textView, long timestamp, int formatId){
		// Zero or negative timestamps leave the current text untouched.
		if(timestamp <= 0)
			return;
		saman.zamani.persiandate.PersianDate date = new saman.zamani.persiandate.PersianDate(Long.valueOf(timestamp));
    	saman.zamani.persiandate.PersianDateFormat formatter = new saman.zamani.persiandate.PersianDateFormat("y/m/d");
    	textView.setText(textView.getResources().getString(formatId, formatter.format(date)));
	}
}
