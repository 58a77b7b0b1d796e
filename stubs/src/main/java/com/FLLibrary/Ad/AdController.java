// Stand-in for the maker's ad controller: no ad network here, nothing to release.
package com.FLLibrary.Ad;

public class AdController {
	private static final AdController instance = new AdController();

	public static AdController getInstance() {
		return instance;
	}

	public void destroy() {
	}
}
