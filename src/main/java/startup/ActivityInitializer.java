/*
 * Replaces any registered BC security provider with a newly created Bouncy Castle provider.
 */
package startup;

public class ActivityInitializer {
    public static void initialize(android.app.Activity activity) {
        java.security.Security.removeProvider("BC");
        java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
    }
}
