package ir.galnemex.daal.components.views.binding;

import android.widget.TextView;

public class DateTextBinder {

	public void setDateText(TextView textView, long timestamp, int formatId){
		// A zero or negative timestamp leaves the existing text as it is instead of showing a
		// date.
		if(timestamp <= 0)
			return;
		b.a.a.a_2 date = new b.a.a.a_2(Long.valueOf(timestamp));
    	b.a.a.b_2 formatter = new b.a.a.b_2("y/m/d");
    	textView.setText(textView.getResources().getString(formatId, formatter.a(date)));
	}
}
