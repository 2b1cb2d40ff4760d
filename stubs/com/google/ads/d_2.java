package com.google.ads;

/**
 * Stand-in for the ad service's ad request. The stand-in ad loads without it asking anything.
 */
public class d_2 {
}
