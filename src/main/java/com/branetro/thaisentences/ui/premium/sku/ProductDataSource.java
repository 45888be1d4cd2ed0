/*
 * Returns the ProductInfo shown at a list position, so a tapped adapter position can be mapped
 * back to its product.
 */
package com.branetro.thaisentences.ui.premium.sku;

public interface ProductDataSource {
    ProductInfo getData(int position);
}
