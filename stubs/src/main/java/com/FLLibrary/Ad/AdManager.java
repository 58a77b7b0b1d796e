// Stand-in for the maker's ad manager: no ad network here, nothing to destroy.
package com.FLLibrary.Ad;

public class AdManager {
	public static void destroy() {
	}
}
