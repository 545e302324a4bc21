package com.lanrevex.hskflashcards.billing;

import java.util.Arrays;
import java.util.List;

/**
 * Defines application constants, including in-app items.
 */
public final class BillingConstants {

    // Product identifiers

    public static final String SKU_1 = "com.lanrevex.hskflashcards.unlock";


    private static final String[] IN_APP_SKUS;


    static {
        IN_APP_SKUS = new String[]{ // MANAGED PRODUCTS
                BillingConstants.SKU_1
        };
    }

    public static final List<String> sku_list = Arrays.asList(

            SKU_1  );





    private BillingConstants() {}

    /*
     * Returns the in-app SKUs regardless of the billing type
     */
    public static final List<String> getSkuList(String billingType) {
        return Arrays.asList(IN_APP_SKUS);
    }
}
