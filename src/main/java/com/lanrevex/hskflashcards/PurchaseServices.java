package com.lanrevex.hskflashcards;

/*
 *  Description : Interface between LibGDX and platform-specific android code
 *                Purchase IAP services
 */

public interface PurchaseServices
{
    public void initiatePurchase();

}
