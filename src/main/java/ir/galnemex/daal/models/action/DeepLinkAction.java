package ir.galnemex.daal.models.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link inside this app, falling back to whatever handles it.
 */
public class DeepLinkAction extends LinkAction {

    @Override
    public void doIt(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl()));
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        activity.startActivity(intent);
    }
}
