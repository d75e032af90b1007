/* Stand-in for the ad networks' SDKs (AMoAd, adcrops, i-mobile, LiveAid): a placeholder dialog titled
 * with the network and the ad format, and a plain banner bar. No ad is fetched. */
package adnetwork;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdNetwork {
    /** Shows the network's ad in the format; with onQuit it is an exit ad that offers Quit and Cancel. */
    public static AlertDialog show(Context context, String network, String format, DialogInterface.OnClickListener onQuit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(network + " " + format).setMessage("(ad placeholder)");
        if (onQuit == null) {
            builder.setPositiveButton("Close", null);
        } else {
            builder.setPositiveButton("Quit", onQuit).setNegativeButton("Cancel", null);
        }
        return builder.show();
    }

    /** A banner placeholder: a solid bar with the network's name, marked while paused. */
    public static class Banner extends TextView {
        private final String network;

        public Banner(Context context, String network) {
            super(context);
            this.network = network;
            setBackgroundColor(Color.DKGRAY);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            setHeight((int) (50 * getResources().getDisplayMetrics().density));
            pause();
        }

        public void resume() {
            setText(network + " banner");
        }

        public void pause() {
            setText(network + " banner (paused)");
        }
    }
}
