/*
 * Builds a plain dialog with an icon above a help text, and keeps what a state observer needs to
 * restyle it. It stores the theme's error colour, the help text's starting colour, a main-thread
 * handler for delayed work and a view model holding the current fingerprint state; resetRunnable
 * feeds state 1 back through an observer over this dialog.
 */
package biometric;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import app.bridge.DispatchHolder;

import com.google.android.material.color.MaterialColors;

public class FingerprintDialog extends Dialog {
    public final ImageView iconView;
    public final TextView helpView;
    public final int errorColor;
    public final int normalColor;
    /**
     * Bound to the main looper, so runnables posted here, such as resetRunnable, run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ViewModel viewModel = new ViewModel();
    /** Hands state 1 to this dialog's own observer. */
    public final e0_2 resetRunnable = new e0_2(new DispatchHolder(this, 0), 1);

    public FingerprintDialog(Context context) {
        super(context);
        iconView = new ImageView(getContext());
        helpView = new TextView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(iconView);
        content.addView(helpView);
        setContentView(content);
        // Falls back to Color.RED when the theme doesn't define colorError.
        errorColor = MaterialColors.getColor(getContext(), android.R.attr.colorError, Color.RED);
        // Read before any state change recolours the text, so it is the colour to go back to after
        // an error.
        normalColor = helpView.getCurrentTextColor();
    }

    public static class ViewModel {
        /**
         * Starts at 0 until an observer sets it.
         */
        public int fingerprintState;
    }
}
