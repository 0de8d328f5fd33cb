// Stand-in for com.xendit:xendit-android, which is not served here: only the members this app calls.
package com.xendit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xendit.Models.Card;
import com.xendit.Models.XenditError;

import java.util.Calendar;

/**
 * Card tokenisation client with no payment service behind it: it checks the card the way a client
 * can (number, expiry, CVN, amount) and then always answers with an XenditError. No token and no
 * authentication is ever issued, so nothing can be paid through it. Callbacks run on the main thread.
 */
public class Xendit {
    public static final String ERROR_VALIDATION = "VALIDATION_ERROR";
    public static final String ERROR_UNAVAILABLE = "PAYMENT_SERVICE_UNAVAILABLE";
    private static final String UNAVAILABLE_MESSAGE = "Card payments are not available in this build";

    private final Context context;
    private final String publishableKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Xendit(Context context, String publishableKey) {
        this.context = context;
        this.publishableKey = publishableKey;
    }

    public void createSingleUseToken(Card card, int amount, boolean shouldAuthenticate, TokenCallback callback) {
        createToken(card, amount, callback);
    }

    public void createSingleUseToken(Card card, int amount, TokenCallback callback) {
        createToken(card, amount, callback);
    }

    public void createMultipleUseToken(Card card, TokenCallback callback) {
        createToken(card, 0, callback);
    }

    public void createAuthentication(String tokenId, int amount, AuthenticationCallback callback) {
        final XenditError error;
        if (tokenId == null || tokenId.trim().isEmpty()) {
            error = new XenditError(ERROR_VALIDATION, "Token id is required");
        } else if (amount < 0) {
            error = new XenditError(ERROR_VALIDATION, "Amount must not be negative");
        } else {
            error = new XenditError(ERROR_UNAVAILABLE, UNAVAILABLE_MESSAGE);
        }
        mainHandler.post(() -> callback.onError(error));
    }

    private void createToken(Card card, int amount, TokenCallback callback) {
        final XenditError error;
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            error = new XenditError(ERROR_VALIDATION, "Publishable key is required");
        } else if (card == null || !isCardNumberValid(card.getCreditCardNumber())) {
            error = new XenditError(ERROR_VALIDATION, "Card number is invalid");
        } else if (!isExpiryValid(card.getCardExpirationMonth(), card.getCardExpirationYear())) {
            error = new XenditError(ERROR_VALIDATION, "Card expiration date is invalid");
        } else if (!isCvnValid(card.getCreditCardCVN())) {
            error = new XenditError(ERROR_VALIDATION, "Card CVN is invalid");
        } else if (amount < 0) {
            error = new XenditError(ERROR_VALIDATION, "Amount must not be negative");
        } else {
            error = new XenditError(ERROR_UNAVAILABLE, UNAVAILABLE_MESSAGE);
        }
        mainHandler.post(() -> callback.onError(error));
    }

    /** 12 to 19 digits (spaces and dashes ignored) passing the Luhn check. */
    public static boolean isCardNumberValid(String number) {
        if (number == null) return false;
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /** Month 1..12 and a four-digit year, not before the current month. */
    public static boolean isExpiryValid(String month, String year) {
        try {
            int m = Integer.parseInt(month.trim());
            int y = Integer.parseInt(year.trim());
            if (m < 1 || m > 12 || year.trim().length() != 4) return false;
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            int thisMonth = now.get(Calendar.MONTH) + 1;
            return y > thisYear || (y == thisYear && m >= thisMonth);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Three or four digits. */
    public static boolean isCvnValid(String cvn) {
        return cvn != null && cvn.trim().matches("\\d{3,4}");
    }
}
