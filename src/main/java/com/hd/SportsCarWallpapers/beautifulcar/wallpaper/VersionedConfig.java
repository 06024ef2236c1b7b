package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

/**
 * Plain holder pairing a long value with an AdConfig object.
 */
public class VersionedConfig {
    public long gadin;
    public AdConfig licensee;
}
