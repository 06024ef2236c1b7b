package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

/**
 * Plain holder pairing a long value with a niagara object.
 */
public class sudeep {
    public long gadin;
    public niagara licensee;
}
