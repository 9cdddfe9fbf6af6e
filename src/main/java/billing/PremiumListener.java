/*
 * It passes no arguments; a receiver that needs details must look them up itself.
 */
package billing;

/**
 * Told when the premium state changes to active, after a purchase or a restore.
 */
public interface PremiumListener {
    void onPremiumStatusChanged();
}
