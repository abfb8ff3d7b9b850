/*
 * Static getters and setters for trade-related flags and the remembered account name, all stored
 * through the PrefsManager singleton under the string keys declared here.
 */
package com.ixrelor.trade.utils;

import com.ixrelor.base.prefs.PrefsManager;

public class TradePrefs {

    public static String rememberedAccountKey = "trade-account-remember";
    public static String rememberedPasswordKey = "trade-account-password-remember";
    public static String complianceLetterKey = "compliance_commitment_letter";
    /**
     * This key differs from complianceLetterKey, so the two signed flags are stored and read
     * independently.
     */
    public static String complianceLetterAltKey = "compliance_commitment_letter——1";

    public static String rememberPasswordKey = "is_remember_trade_account_password";

    public static boolean isComplianceLetterSigned() {
        // Reads false (unsigned) until the setter stores true.
        return PrefsManager.getInstance().getBoolean(complianceLetterKey, false);
    }

    public static void setComplianceLetterSigned(boolean signed){
        PrefsManager.getInstance().putBoolean(complianceLetterKey,signed);
    }

    public static boolean isComplianceLetterAltSigned() {
        return PrefsManager.getInstance().getBoolean(complianceLetterAltKey, false);
    }

    public static void setComplianceLetterAltSigned(boolean signed){
        PrefsManager.getInstance().putBoolean(complianceLetterAltKey,signed);
    }

    public static boolean isRememberPassword(){
        // Defaults to true, so password remembering stays on until it is explicitly turned off.
        return PrefsManager.getInstance().getBoolean(rememberPasswordKey, true);
    }

    public static void setRememberPassword(boolean isRember){
        PrefsManager.getInstance().putBoolean(rememberPasswordKey,isRember);
    }

    public static void setRememberedAccount(String accountName) {
        PrefsManager.getInstance().putString(rememberedAccountKey,accountName);
    }

    public static String getRememberedAccount() {
        // Returns an empty string when no account has been stored.
        return PrefsManager.getInstance().getString(rememberedAccountKey, "");
    }
}
