// Stand-in for the sign-in hub screen of an outside library that no registry here serves; it signs nobody in.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * Unlike the Play services activity, which runs a sign-in flow when launched, this stub adds no
 * lifecycle code, and nothing in it reads c0 or d0.
 */
public class SignInHubActivity extends Activity {
    /** The result code to return. */
    public int c0;
    /** The result data to return. */
    public Intent d0;
}
