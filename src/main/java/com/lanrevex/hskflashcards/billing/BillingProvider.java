package com.lanrevex.hskflashcards.billing;

/**
 * Indicates that the implementer provides an instance of {@link BillingManager}.
 */
public interface BillingProvider {
    BillingManager getBillingManager();
}
