// Stand-in for the maker's activity registry: nothing to refresh here.
package com.FLLibrary.registry;

public class ActivityRegistry {
	public static void refresh() {
	}
}
