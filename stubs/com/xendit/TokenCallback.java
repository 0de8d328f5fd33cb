// Stand-in for com.xendit:xendit-android, which is not served here: only the members this app calls.
package com.xendit;

import com.xendit.Models.Token;
import com.xendit.Models.XenditError;

/** Answer of a tokenisation request. */
public abstract class TokenCallback {
    public abstract void onSuccess(Token token);

    public abstract void onError(XenditError error);
}
