package com.velmedor.StallSavior;

/**
 * The possible origins of a launch; NONE covers a direct start with no link.
 */
enum IntentSource {
	NATIVE_APP_INTENT, // Straight from Barcode Scanner
	PRODUCT_SEARCH_LINK, // From ZXing search site, for retail products
	ZXING_LINK, // From any other page in the ZXing site
	NONE, // None; the application was launched directly
}
