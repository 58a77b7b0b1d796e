// Stand-in for the maker's ad loader: no ad network here, nothing to release.
package com.FLLibrary.Ad;

public class AdLoader {
	public static void release() {
	}
}
