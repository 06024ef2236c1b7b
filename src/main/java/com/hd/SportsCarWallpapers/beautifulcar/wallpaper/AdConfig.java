/*
 * Holds ad settings that Gson parses from the JSON string stored under the "anton" preference; the
 * activity in direction.java reads psycho11, psycho12 and psycho13 and hands each to AdManager
 * next to a slot key.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

public class AdConfig {
    public long foreman;
    public String huntington;
    public String shaistakhan;
    public String psycho11;
    public String psycho21;
    public String psycho31;
    public String psycho12;
    public String psycho24;
    public String psycho22;
    public String psycho15;
    public String psycho34;
    public String bonus;
    public long screwed;
    public String psycho16;
    public long monica;
    public String psycho26;
    public long mukut;
    public String allergy;
    public String psycho14;
    public String psycho13;
    public String psycho32;
    public String psycho33;
    public String psycho36;
    public long hoover;
    public String psycho23;
    public String psycho25;
    public String psycho35;
}
