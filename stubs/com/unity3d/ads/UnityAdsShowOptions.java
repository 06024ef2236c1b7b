// Stand-in for Unity Ads, which no registry here serves.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
