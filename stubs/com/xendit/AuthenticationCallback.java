// Stand-in for com.xendit:xendit-android, which is not served here: only the members this app calls.
package com.xendit;

import com.xendit.Models.Authentication;
import com.xendit.Models.XenditError;

/** Answer of a 3DS authentication request. */
public abstract class AuthenticationCallback {
    public abstract void onSuccess(Authentication authentication);

    public abstract void onError(XenditError error);
}
