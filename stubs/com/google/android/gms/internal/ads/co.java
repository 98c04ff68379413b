package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad library's own component type that ProviderFactory hands on; it holds
 * nothing.
 */
public class co {
}
